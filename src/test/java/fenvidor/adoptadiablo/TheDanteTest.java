/*
 * Drives the TheDante activity in Robolectric and checks what its buttons do to the screen, to the
 * stored money and to the intents it starts. Each test builds its own activity and reads stored
 * values through the helpers shared with MainActivityTest. Purchases go through one helper that
 * answers the store's purchase request with OK. The last test also builds EdensGroceries to check
 * that signing in is seen outside TheDante.
 */
package fenvidor.adoptadiablo;

import static fenvidor.adoptadiablo.MainActivityTest.level;
import static fenvidor.adoptadiablo.MainActivityTest.prefs;
import static fenvidor.adoptadiablo.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.b.a.a.a.c;
import com.google.android.gms.common.api.GoogleApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TheDanteTest {

    /**
     * setup() runs the whole start of the lifecycle through to a visible activity, so its views
     * are laid out and take clicks.
     */
    private static TheDante inn() {
        return Robolectric.buildActivity(TheDante.class).setup().get();
    }

    /**
     * The default of -1 marks a key that was never written, unlike a stored 0.
     */
    private static int money(String key) {
        return prefs("User's Stored Money").getInt(key, -1);
    }

    /** Presses a buy button and answers the store's purchase screen with OK. */
    private static void purchase(TheDante inn, int button, String product) {
        inn.findViewById(button).performClick();
        // The click must have started an activity for a result; the store request is taken from
        // the shadow so it can be checked and answered.
        ShadowActivity.IntentForResult store = shadowOf(inn).getNextStartedActivityForResult();
        assertEquals("com.android.vending.billing.PURCHASE", store.intent.getAction());
        assertEquals(product, store.intent.getStringExtra(c.PRODUCT_ID));
        // The reply carries only the product id; whether anything is credited is left to the
        // activity and the state set up before the call.
        shadowOf(inn).receiveResult(store.intent, Activity.RESULT_OK, new Intent().putExtra(c.PRODUCT_ID, product));
    }

    @Test
    public void theInnShowsTheHudAndTheFourPurchases() {
        TheDante inn = inn();
        assertEquals("Wallet: 500 ", text(inn, R.id.lbl_myDHUDplayerWallet));
        // The labels differ from the products the buttons ask for: "Buy 200" requests
        // 100_brimstone, as purchase() below shows.
        assertEquals("Buy 200", text(inn, R.id.btn_danteBuy100Brimstone));
        assertEquals("Buy 5000", text(inn, R.id.btn_danteBuy2000Brimstone));
        assertEquals("Buy 2000", text(inn, R.id.btn_danteBuy2000Daemons));
        assertEquals("Buy 50000", text(inn, R.id.btn_danteBuy30000Daemons));
        assertEquals(View.GONE, inn.findViewById(R.id.gPS_UserSignedInArge).getVisibility());
    }

    @Test
    public void anUnpaidPurchaseCreditsNothing() {
        TheDante inn = inn();
        purchase(inn, R.id.btn_danteBuy100Brimstone, "100_brimstone");
        purchase(inn, R.id.btn_danteBuy30000Daemons, "30000_daemons");
        // Both keys still read -1, so neither purchase stored anything, not even a zero.
        assertEquals(-1, money("The Brimstone Balanced Stored"));
        assertEquals(-1, money("The Wallet Balance Stored"));
        assertEquals("Brimstone: 0 ", text(inn, R.id.lbl_myDHUDplayerBrimstone));
        assertFalse(ShadowToast.showedToast("Thank you for your purchase"));
    }

    @Test
    public void aPaidPurchaseCreditsTheAmountOnce() {
        TheDante inn = inn();
        // markPaid is called before the purchase; the brimstone balance then goes from nothing to
        // 5000, though the product id says 2000.
        c.markPaid("2000_brimstone");
        purchase(inn, R.id.btn_danteBuy2000Brimstone, "2000_brimstone");
        assertEquals(5000, money("The Brimstone Balanced Stored"));
        assertEquals("Brimstone: 5000 ", text(inn, R.id.lbl_myDHUDplayerBrimstone));
        assertEquals("Thank you for your purchase", ShadowToast.getTextOfLatestToast());

        c.markPaid("2000_daemons");
        purchase(inn, R.id.btn_danteBuy2000Daemons, "2000_daemons");
        // The wallet starts at 500, so 2000 daemons bring it to 500 + 2000 = 2500.
        assertEquals(2500, money("The Wallet Balance Stored"));

        purchase(inn, R.id.btn_danteBuy2000Daemons, "2000_daemons");
        // A repeat purchase without a new markPaid call leaves the wallet at 2500.
        assertEquals("a consumed purchase is paid for again", 2500, money("The Wallet Balance Stored"));
    }

    @Test
    public void watchingTheVideoEarnsFiftyDemons() {
        TheDante inn = inn();
        // The first click credits at once: 500 + 50 = 550.
        inn.findViewById(R.id.btn_danteEarnFreeBrimstone).performClick();
        assertEquals("Thank you. You've earnt 50D", ShadowToast.getTextOfLatestToast());
        assertEquals(550, money("The Wallet Balance Stored"));
        assertEquals("Wallet: 550 ", text(inn, R.id.lbl_myDHUDplayerWallet));

        inn.findViewById(R.id.btn_danteEarnFreeBrimstone).performClick();
        // A second click straight after only shows the loading toast and credits nothing.
        assertEquals("Loading Advert... Please Wait...", ShadowToast.getTextOfLatestToast());
        assertEquals(550, money("The Wallet Balance Stored"));

        // Running the main looper's pending work lets the next click credit again: 550 + 50 = 600.
        shadowOf(Looper.getMainLooper()).idle();
        inn.findViewById(R.id.btn_danteEarnFreeBrimstone).performClick();
        assertEquals(600, money("The Wallet Balance Stored"));
    }

    @Test
    public void rateOpensTheStoreListingAndShareOffersTheGame() {
        TheDante inn = inn();
        inn.findViewById(R.id.btn_danteRateGame).performClick();
        Intent rate = shadowOf(inn).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The whole Uri is compared, so the hl query parameter must match too.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=fenvidor.adoptadiablo&hl=en_GB"), rate.getData());

        inn.findViewById(R.id.btn_danteShareGame).performClick();
        Intent chooser = shadowOf(inn).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the share intent itself under EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Try out this awesome game"));
    }

    @Test
    public void signingInAndOutOfPlayGames() {
        TheDante inn = inn();
        // The private field is read through reflection so the test can check its connected state
        // after each click.
        GoogleApiClient client = ReflectionHelpers.getField(inn, "apiClient");
        inn.findViewById(R.id.sign_in_button).performClick();

        assertTrue(client.connected);
        assertEquals(View.VISIBLE, inn.findViewById(R.id.gPS_UserSignedInArge).getVisibility());
        assertEquals(View.GONE, inn.findViewById(R.id.sign_in_button).getVisibility());
        assertTrue(level().getBoolean("Player Signed In", false));
        // EdensGroceries is built only after sign-in, and its own client must already report
        // connected.
        EdensGroceries groceries = Robolectric.buildActivity(EdensGroceries.class).setup().get();
        assertTrue(((GoogleApiClient) ReflectionHelpers.getField(groceries, "googleApiClient")).connected);

        inn.findViewById(R.id.gPS_Achievements).performClick();
        // While signed in, the achievements click starts no activity here.
        assertNull(shadowOf(inn).getNextStartedActivity());
        inn.findViewById(R.id.sign_out_button).performClick();

        assertFalse(client.connected);
        assertEquals(View.GONE, inn.findViewById(R.id.gPS_UserSignedInArge).getVisibility());
        assertEquals(View.VISIBLE, inn.findViewById(R.id.sign_in_button).getVisibility());
        assertFalse(level().getBoolean("Player Signed In", true));
    }
}
