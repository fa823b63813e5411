/*
 * Robolectric tests for the grocery activity, covering fruit ordered by quantity for demons, rare
 * items bought for brimstone, and an achievement for signed-in players. groceries() seeds the
 * wallet and brimstone before the activity is built. quantity() types a value and then sends
 * IME_ACTION_DONE, which is what prices the line and updates the grand total; a quantity typed
 * without it is not counted, as the cherry step shows. order() selects a rare item and then
 * presses the rare order button. Results are read from the money, shopping log, level and battle
 * preference files.
 */
package fenvidor.adoptadiablo;

import static fenvidor.adoptadiablo.MainActivityTest.battle;
import static fenvidor.adoptadiablo.MainActivityTest.level;
import static fenvidor.adoptadiablo.MainActivityTest.prefs;
import static fenvidor.adoptadiablo.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class EdensGroceriesTest {

    private static SharedPreferences money() {
        return prefs("User's Stored Money");
    }

    private static SharedPreferences shop() {
        return prefs("User's Shopping Log");
    }

    private static EdensGroceries groceries(int wallet, int brimstone) {
        money().edit().putInt("The Wallet Balance Stored", wallet).putInt("The Brimstone Balanced Stored", brimstone).commit();
        return Robolectric.buildActivity(EdensGroceries.class).setup().get();
    }

    private static void quantity(EdensGroceries groceries, int field, String amount) {
        EditText quantity = groceries.findViewById(field);
        quantity.setText(amount);
        // The DONE action recalculates this line's cost and the grand total.
        quantity.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    private static void order(EdensGroceries groceries, int item) {
        groceries.findViewById(item).performClick();
        groceries.findViewById(R.id.btn_edengRareFoodTotalOrder).performClick();
    }

    @Test
    public void fruitIsPricedOrderedAndStocked() {
        EdensGroceries groceries = groceries(500, 0);
        // Before any order, the player already owns 3 apples.
        assertEquals("a new player has three apples", "3", text(groceries, R.id.edengApplePlayerCurrentlyOwns));
        groceries.findViewById(R.id.btn_edengOpenFruitList).performClick();
        assertEquals(View.VISIBLE, groceries.findViewById(R.id.arge_edengFruitStockList).getVisibility());
        assertEquals(View.VISIBLE, groceries.findViewById(R.id.arge_edengGrandTotalOrder).getVisibility());
        assertEquals(View.GONE, groceries.findViewById(R.id.lbl_edenGWelcomeLabel).getVisibility());

        // Three apples at 50 each cost 150; the lemon is entered and then cleared, so its cost
        // returns to 0, and the grand total of 270 leaves 120 for the single orange.
        quantity(groceries, R.id.edengAppleOrderQuantity, "3");
        quantity(groceries, R.id.edengOrangeOrderQuantity, "1");
        quantity(groceries, R.id.edengLemonOrderQuantity, "1");
        quantity(groceries, R.id.edengLemonOrderQuantity, "");
        assertEquals("0", text(groceries, R.id.edengLemonTotalCost));
        assertEquals("150", text(groceries, R.id.edengAppleTotalCost));
        assertEquals("270", text(groceries, R.id.edengGrandTotalCost));
        // The total is black because the 500 wallet covers 270.
        assertEquals(Color.BLACK, ((TextView) groceries.findViewById(R.id.edengGrandTotalCost)).getCurrentTextColor());

        groceries.findViewById(R.id.btn_edengTotalOrder).performClick();

        // The wallet drops to 500-270=230, XP is a tenth of the spend (27), and stock becomes 3
        // owned + 3 ordered = 6 apples plus 1 orange.
        assertEquals(230, money().getInt("The Wallet Balance Stored", -1));
        assertEquals(27, level().getInt("The Current XP Progress Stored", -1));
        assertEquals(6, shop().getInt("The Apples Bought Stored", -1));
        assertEquals(1, shop().getInt("The Oranges Bought Stored", -1));
        assertEquals("You've Earnt: 27 XP", ShadowToast.getTextOfLatestToast());
        assertEquals("Wallet: 230 ", text(groceries, R.id.lbl_myDHUDplayerWallet));
    }

    @Test
    public void onlyPaidOrdersAddFruit() {
        // With a wallet of 200, the first order of 3 apples costs 150, which leaves 50 and raises
        // stock to 6 apples.
        EdensGroceries groceries = groceries(200, 0);
        groceries.findViewById(R.id.btn_edengOpenFruitList).performClick();
        quantity(groceries, R.id.edengAppleOrderQuantity, "3");
        groceries.findViewById(R.id.btn_edengTotalOrder).performClick();
        assertEquals(6, shop().getInt("The Apples Bought Stored", -1));

        // A second order of 3 apples costs 150, more than the 50 left, so the total turns red, the
        // order is refused and the wallet stays at 50.
        quantity(groceries, R.id.edengAppleOrderQuantity, "3");
        assertEquals(Color.RED, ((TextView) groceries.findViewById(R.id.edengGrandTotalCost)).getCurrentTextColor());
        groceries.findViewById(R.id.btn_edengTotalOrder).performClick();
        assertEquals("You can't afford this, cheeky", ShadowToast.getTextOfLatestToast());
        assertEquals(50, money().getInt("The Wallet Balance Stored", -1));

        ((EditText) groceries.findViewById(R.id.edengCherryOrderQuantity)).setText("2");
        // One apple at 50 spends the last 50, leaving a wallet of 0 and 7 apples.
        quantity(groceries, R.id.edengAppleOrderQuantity, "1");
        groceries.findViewById(R.id.btn_edengTotalOrder).performClick();

        assertEquals(0, money().getInt("The Wallet Balance Stored", -1));
        assertEquals(7, shop().getInt("The Apples Bought Stored", -1));
        assertEquals(0, shop().getInt("The Cherrys Bought Stored", -1));
        assertEquals("7", text(groceries, R.id.edengApplePlayerCurrentlyOwns));

        // A huge cherry quantity must still be refused and must add no cherries.
        quantity(groceries, R.id.edengCherryOrderQuantity, "4294968");
        groceries.findViewById(R.id.btn_edengTotalOrder).performClick();
        assertEquals("You can't afford this, cheeky", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shop().getInt("The Cherrys Bought Stored", -1));
    }

    @Test
    public void rareItemsRaiseTheStatsForBrimstone() {
        // 330 brimstone pays for all five rare items and leaves exactly 0.
        EdensGroceries groceries = groceries(0, 330);
        groceries.findViewById(R.id.btn_edengOpenRAREFruitList).performClick();
        assertEquals(View.VISIBLE, groceries.findViewById(R.id.arge_edengRAREFruitStockList).getVisibility());

        // A salamander raises the stored salamander count to 4, and its displayed price then reads
        // 400.
        order(groceries, R.id.btn_edengOrderSalamander);
        assertEquals(4, level().getInt("Salamanders To Add to Lost Souls", -1));
        assertEquals("Cost: 400", text(groceries, R.id.edengSalamanderCost));
        // The snake raises max health to 300; the raven, black cat and Graeae raise the fitness,
        // attack and defence levels to 1 each.
        order(groceries, R.id.btn_edengOrderSnake);
        assertEquals(300, battle().getInt("The Max Health Points Level", -1));
        order(groceries, R.id.btn_edengOrderRaven);
        assertEquals(1, battle().getInt("The Fitness Level", -1));
        order(groceries, R.id.btn_edengOrderBlackCat);
        assertEquals(1, battle().getInt("The Attack Level", -1));
        order(groceries, R.id.btn_edengOrderGraeae);
        assertEquals(1, battle().getInt("The Defence Level", -1));

        assertEquals(0, money().getInt("The Brimstone Balanced Stored", -1));
        assertEquals("Thank You. Come Again.", ShadowToast.getTextOfLatestToast());
        // showedToast searches every toast shown in the test, not just the latest one.
        assertFalse("a paid order is not refused", ShadowToast.showedToast("Hey, it aint free, ya know?"));
        // The rare order total panel is hidden once an order goes through.
        assertEquals(View.GONE, groceries.findViewById(R.id.arge_edengRareFoodGrandTotalOrder).getVisibility());
    }

    @Test
    public void aRareItemTheBrimstoneDoesNotCoverIsRefused() {
        // 150 brimstone does not cover the salamander, so the order is refused; the count keeps
        // its default of 3 and the brimstone stays at 150.
        EdensGroceries groceries = groceries(0, 150);
        order(groceries, R.id.btn_edengOrderSalamander);
        assertEquals("Hey, it aint free, ya know?", ShadowToast.getTextOfLatestToast());
        assertEquals(3, level().getInt("Salamanders To Add to Lost Souls", 3));
        assertEquals(150, money().getInt("The Brimstone Balanced Stored", -1));
    }

    @Test
    public void aSignedInPlayerUnlocksATastyMorsel() {
        // The Player Signed In flag makes the activity connect its client during setup.
        level().edit().putBoolean("Player Signed In", true).commit();
        EdensGroceries groceries = groceries(0, 200);
        GoogleApiClient client = ReflectionHelpers.getField(groceries, "googleApiClient");
        assertTrue(client.connected);

        order(groceries, R.id.btn_edengOrderSalamander);

        // Exactly one unlock call is made, named A Tasty Morsel, and its result carries status
        // code 0, which Play services uses for success.
        assertEquals(1, client.calls.size());
        Games.BaseGamesApiMethodImpl unlock = client.calls.get(0);
        assertEquals("A Tasty Morsel", ReflectionHelpers.getField(unlock, "requestName"));
        assertEquals(0, unlock.result.getStatus().code);
    }

    @Test
    public void aPlayerWhoIsNotSignedInUnlocksNothing() {
        EdensGroceries groceries = groceries(0, 200);
        GoogleApiClient client = ReflectionHelpers.getField(groceries, "googleApiClient");
        order(groceries, R.id.btn_edengOrderSalamander);
        // Without the flag, the client stays disconnected and no unlock is attempted, yet the
        // salamander is still bought.
        assertFalse(client.connected);
        assertTrue(client.calls.isEmpty());
        assertEquals(4, level().getInt("Salamanders To Add to Lost Souls", -1));
    }
}
