/*
 * Robolectric tests that drive the attire shop through its buttons and check the stored balances,
 * the attire database and the toasts. Each test seeds the wallet and brimstone with shop() before
 * the activity is built, so the shop starts with those balances. The Intent extra "Shop" picks the
 * panel: 1 opens attire and 2 opens weapons. Purchases go through buy(), which selects an item and
 * then presses the purchase button. owned() asks the database whether an item name has a row.
 * Shared helpers such as prefs, level and text come from MainActivityTest.
 */
package fenvidor.adoptadiablo;

import static fenvidor.adoptadiablo.MainActivityTest.adopted;
import static fenvidor.adoptadiablo.MainActivityTest.battle;
import static fenvidor.adoptadiablo.MainActivityTest.level;
import static fenvidor.adoptadiablo.MainActivityTest.prefs;
import static fenvidor.adoptadiablo.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AttireShopTest {

    /**
     * Preference file that holds the wallet and brimstone balances read and written in these
     * tests.
     */
    private static SharedPreferences money() {
        return prefs("User's Stored Money");
    }

    private static AttireShop shop(int number, int wallet, int brimstone) {
        money().edit().putInt("The Wallet Balance Stored", wallet).putInt("The Brimstone Balanced Stored", brimstone).commit();
        return Robolectric.buildActivity(AttireShop.class, new Intent().putExtra("Shop", number)).setup().get();
    }

    private static boolean owned(String item) {
        // try-with-resources closes the cursor, and any matching row counts as owned.
        try (Cursor rows = new AttireDatabase(RuntimeEnvironment.getApplication()).queryByItemName(item)) {
            return rows.getCount() > 0;
        }
    }

    private static void buy(AttireShop shop, int item) {
        // The item is selected first so the purchase button acts on it.
        shop.findViewById(item).performClick();
        shop.findViewById(R.id.btn_attireBuyPurchase).performClick();
    }

    @Test
    public void boughtAttireIsRecordedAndShowsAtHome() {
        // A wallet of 500 matches the Green Cap price, so the purchase leaves exactly 0.
        AttireShop shop = shop(1, 500, 0);
        assertEquals(View.VISIBLE, shop.findViewById(R.id.arge_allAttireShoppingOptions).getVisibility());
        assertEquals(View.GONE, shop.findViewById(R.id.arge_allWeaponsShoppingOptions).getVisibility());
        // Opening the hats category shows its item list and hides the outfits list.
        shop.findViewById(R.id.btn_attireHats).performClick();
        assertEquals(View.VISIBLE, shop.findViewById(R.id.arge_attireHatsItems).getVisibility());
        assertEquals(View.GONE, shop.findViewById(R.id.arge_attireOutfitsItems).getVisibility());
        assertEquals("Hats Catalogue", text(shop, R.id.lbl_attireLabelOfShopping));

        shop.findViewById(R.id.btn_attireHatsGreenCap).performClick();
        assertEquals(shop.getString(R.string.Green_Cap), text(shop, R.id.lbl_attireInfoOnPurchaseText));
        assertEquals("Cost: 500", text(shop, R.id.lbl_attireCostofPurchaseText));
        shop.findViewById(R.id.btn_attireBuyPurchase).performClick();

        assertEquals("You've bought the Green Cap: +50XP", ShadowToast.getTextOfLatestToast());
        assertEquals(0, money().getInt("The Wallet Balance Stored", -1));
        // The +50XP reward from the toast is what ends up in the stored XP progress.
        assertEquals(50, level().getInt("The Current XP Progress Stored", -1));
        assertTrue(owned("hat_green_cap"));

        // Adopting a Diablo and setting a sensei level lets the home screen draw its clothing,
        // where the bought cap must be visible.
        adopted("Bob");
        battle().edit().putInt("The Game's Saved Sensei Level", 1).commit();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.myDAttireHatGreenHatArge).getVisibility());
    }

    @Test
    public void anItemThePlayerCannotAffordIsNotSold() {
        AttireShop shop = shop(1, 500, 0);
        shop.findViewById(R.id.btn_attirePants).performClick();
        // Army green pants cost more than the 500 in the wallet, so the price turns red and
        // neither the wallet nor the database changes.
        buy(shop, R.id.btn_attirePantsArmyGreen);
        assertEquals(Color.RED, ((TextView) shop.findViewById(R.id.lbl_attireCostofPurchaseText)).getCurrentTextColor());
        assertEquals(500, money().getInt("The Wallet Balance Stored", -1));
        assertFalse(owned("pants_army_green"));
    }

    @Test
    public void theSantaOutfitCostsBrimstone() {
        // The wallet is empty, so this purchase can only be paid in brimstone: 100 drops to 0 and
        // the wallet stays 0.
        AttireShop shop = shop(1, 0, 100);
        shop.findViewById(R.id.btn_attireOutfits).performClick();
        buy(shop, R.id.btn_attireBuyOufitChristmasSanta);
        assertEquals(0, money().getInt("The Brimstone Balanced Stored", -1));
        assertEquals(0, money().getInt("The Wallet Balance Stored", -1));
        assertTrue(owned("outfit_ChristmasSanta"));
    }

    @Test
    public void anOwnedItemCostsNothingAndIsNotSoldAgain() {
        // A direct database insert marks the shirt as owned before the shop opens, so it shows as
        // owned at cost 0 and nothing is charged.
        new AttireDatabase(RuntimeEnvironment.getApplication()).insertAttire("case_300", "tshirt_addictas_green");
        AttireShop shop = shop(1, 1300, 0);
        shop.findViewById(R.id.btn_attireTShirts).performClick();
        buy(shop, R.id.btn_attireTShirtAddictasGreen);
        assertEquals(shop.getString(R.string.User_Owns_Item), text(shop, R.id.lbl_attireInfoOnPurchaseText));
        assertEquals("Cost: 0", text(shop, R.id.lbl_attireCostofPurchaseText));
        assertEquals(1300, money().getInt("The Wallet Balance Stored", -1));

        // The first click spends 500 (1300 to 800); the second sees the shirt as already owned and
        // charges nothing.
        buy(shop, R.id.btn_attireTShirtFaileyOrange);
        buy(shop, R.id.btn_attireTShirtFaileyOrange);
        assertEquals("bought in this visit, it is owned at once", 800, money().getInt("The Wallet Balance Stored", -1));
        assertEquals(shop.getString(R.string.User_Owns_Item), text(shop, R.id.lbl_attireInfoOnPurchaseText));
    }

    @Test
    public void theWeaponsShopOpensItsOwnPanel() {
        // Shop number 2 announces WEAPONS by toast and shows the weapons panel in place of the
        // attire panel.
        AttireShop shop = shop(2, 0, 0);
        assertEquals("WEAPONS", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, shop.findViewById(R.id.arge_allWeaponsShoppingOptions).getVisibility());
        assertEquals(View.GONE, shop.findViewById(R.id.arge_allAttireShoppingOptions).getVisibility());
    }
}
