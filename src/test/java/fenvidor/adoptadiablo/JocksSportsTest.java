/*
 * Exercises the sports shop through its catalogue, item and buy buttons, with the sensei level,
 * wallet and brimstone seeded before each screen is built. Each purchase is checked by its toast,
 * the stat or tier it writes to the battle file, the money it takes, and the cost label turning
 * red when the balance falls short. The sensei level gates the catalogues: at -1 only the
 * miscellaneous items show, and buying the licence moves it to 0, after which the town's Dojo
 * button no longer refuses. Gear is sold one tier at a time, with rare tiers paid in brimstone.
 */
package fenvidor.adoptadiablo;

import static fenvidor.adoptadiablo.MainActivityTest.battle;
import static fenvidor.adoptadiablo.MainActivityTest.level;
import static fenvidor.adoptadiablo.MainActivityTest.prefs;
import static fenvidor.adoptadiablo.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JocksSportsTest {

    private static SharedPreferences money() {
        return prefs("User's Stored Money");
    }

    /**
     * The seeds are written before the screen is built because its visible catalogues depend on
     * them right after setup; calling this again overwrites the earlier values, so one test can
     * build several shops.
     */
    private static JocksSports shop(int sensei, int wallet, int brimstone) {
        battle().edit().putInt("The Game's Saved Sensei Level", sensei).commit();
        money().edit().putInt("The Wallet Balance Stored", wallet).putInt("The Brimstone Balanced Stored", brimstone).commit();
        return Robolectric.buildActivity(JocksSports.class).setup().get();
    }

    /**
     * Opens the miscellaneous catalogue and returns the same shop so calls can be chained.
     */
    private static JocksSports misc(JocksSports shop) {
        shop.findViewById(R.id.btn_JockSOpenMiscellaneousCatalouge).performClick();
        return shop;
    }

    /**
     * Clicking an item only selects it and fills the cost and info labels; the buy button then
     * attempts the purchase of whatever is selected.
     */
    private static void buy(JocksSports shop, int item) {
        shop.findViewById(item).performClick();
        shop.findViewById(R.id.btn_JocksSBuyPurchase).performClick();
    }

    /**
     * Black means the balance covers the selected cost and red means it does not.
     */
    private static int costColour(JocksSports shop) {
        return ((TextView) shop.findViewById(R.id.lbl_JocksSCostofPurchaseText)).getCurrentTextColor();
    }

    @Test
    public void theLicenceIsSoldOnceAndOpensTheDojo() {
        JocksSports shop = shop(-1, 500, 0);
        assertEquals(View.GONE, shop.findViewById(R.id.btn_JockSOpenFitnessCatalogue).getVisibility());
        assertEquals(View.GONE, shop.findViewById(R.id.btn_JockSOpenRareCatalogue).getVisibility());
        shop.findViewById(R.id.btn_JockSOpenMiscellaneousCatalouge).performClick();
        assertEquals(View.VISIBLE, shop.findViewById(R.id.arge_jocksSpMiscellaneousItems).getVisibility());
        assertEquals(View.VISIBLE, shop.findViewById(R.id.arge_jockSPInformation).getVisibility());
        assertEquals("Miscellaneous:\n Licence and Gui", text(shop, R.id.lbl_jocksSpTitleBar));

        shop.findViewById(R.id.jocksSMisc_buyDojoLicence).performClick();
        assertEquals("Cost: 500", text(shop, R.id.lbl_JocksSCostofPurchaseText));
        // Black with exactly 500 against a cost of 500, so an equal balance counts as enough.
        assertEquals(Color.BLACK, costColour(shop));
        shop.findViewById(R.id.btn_JocksSBuyPurchase).performClick();

        assertEquals("Dojo License Bought: +50XP", ShadowToast.getTextOfLatestToast());
        assertEquals(0, battle().getInt("The Game's Saved Sensei Level", -9));
        assertEquals(0, money().getInt("The Wallet Balance Stored", -1));
        assertEquals(50, level().getInt("The Current XP Progress Stored", -1));
        // Spending the whole 500 leaves 0, so the same selection now shows red.
        assertEquals(Color.RED, costColour(shop));

        // With the visit counter at 8, pressing the Dojo button must not show the licence refusal
        // now that the sensei level is 0.
        level().edit().putInt("Player Visits Town", 8).commit();
        WelcomeTown town = Robolectric.buildActivity(WelcomeTown.class).setup().get();
        town.findViewById(R.id.btn_Dojo).performClick();
        assertFalse(ShadowToast.showedToast("You need a License to enter the Dojo"));

        // Already licensed at sensei level 0 with 1000 in the wallet: the licence is refused and
        // nothing is charged.
        buy(misc(shop(0, 1000, 0)), R.id.jocksSMisc_buyDojoLicence);
        assertEquals("You only need one Licence, kiddo", ShadowToast.getTextOfLatestToast());
        assertEquals(1000, money().getInt("The Wallet Balance Stored", -1));
    }

    @Test
    public void theRedGiIsTheOnlyGiSold() {
        buy(misc(shop(0, 2000, 0)), R.id.jocksSMisc_buyRedGui);
        assertTrue(ShadowToast.showedToast("Red Gui Bought: +150XP"));
        assertEquals(1, battle().getInt("The Game's Saved Sensei Level", -9));
        // 2000 - 500 = 1500 is the Red Gi's price, and the sensei level rises from 0 to 1.
        assertEquals(500, money().getInt("The Wallet Balance Stored", -1));

        // At sensei level 1 the Gi is refused and the wallet is untouched.
        buy(misc(shop(1, 2000, 0)), R.id.jocksSMisc_buyRedGui);
        assertEquals("I've sold you the last Gui, fella.", ShadowToast.getTextOfLatestToast());
        assertEquals(2000, money().getInt("The Wallet Balance Stored", -1));
    }

    @Test
    public void trainingGearTiersAreBoughtInOrderAndSaved() {
        JocksSports shop = shop(0, 6000, 0);
        assertEquals(View.VISIBLE, shop.findViewById(R.id.btn_JockSOpenFitnessCatalogue).getVisibility());
        shop.findViewById(R.id.btn_JockSOpenFitnessCatalogue).performClick();
        assertEquals(View.VISIBLE, shop.findViewById(R.id.arge_jocksSpFitnessItems).getVisibility());
        assertEquals(View.GONE, shop.findViewById(R.id.arge_jocksSpMiscellaneousItems).getVisibility());

        // Level 2 shoes set the fitness value to 2, and a second buy of the same tier is refused.
        buy(shop, R.id.jocksSFit_buyRunningShoesLvlTwo);
        assertTrue(ShadowToast.showedToast("You've bought the Red Running Shoes: +100XP"));
        assertEquals(2, battle().getInt("The Fitness Value", -1));
        buy(shop, R.id.jocksSFit_buyRunningShoesLvlTwo);
        assertEquals("You already own the Red Running Shoes", ShadowToast.getTextOfLatestToast());
        // Level 3 shoes raise fitness to 5 and use up the rest of the 6000; the XP from both buys
        // lifts the player to level 3 with 6 Lost Souls.
        buy(shop, R.id.jocksSFit_buyRunningShoesLvlThree);
        assertEquals(5, battle().getInt("The Fitness Value", -1));
        assertEquals(0, money().getInt("The Wallet Balance Stored", -1));
        assertEquals(3, level().getInt("The Player's Level Stored", -1));
        assertEquals(6, level().getInt("The Player's Lost Souls Stored", -1));

        shop.findViewById(R.id.btn_JockSOpenAttackCatalogue).performClick();
        // With the wallet at 0 the ninja star cannot be bought, so its cost shows red; the default
        // of 1 in the read means an attack value that was never written also passes.
        buy(shop, R.id.jocksSAtt_buyNinjaStarLvlTwo);
        assertEquals(Color.RED, costColour(shop));
        assertEquals(1, battle().getInt("The Attack Value", 1));
        shop.findViewById(R.id.btn_JockSOpenDefenceCatalogue).performClick();
        // The level 4 gloves are refused as well, yet selecting them still fills the info label
        // with their description.
        buy(shop, R.id.jocksSDef_buyBoxingGloveLvlFour);
        assertEquals(1, battle().getInt("The Defence Value", 1));
        assertEquals(shop.getString(R.string.Green_BoxingGloves_Info), text(shop, R.id.lbl_JocksSInfoOnPurchaseText));
    }

    @Test
    public void rareGearIsBoughtWithBrimstoneOneTierAtATime() {
        // Rare ninja star tier 3 is seeded so that item shows as sold out.
        battle().edit().putInt("The Level Of Rare Ninja Star", 3).commit();
        JocksSports shop = shop(0, 1000, 250);
        shop.findViewById(R.id.btn_JockSOpenFitnessCatalogue).performClick();
        // Selects the level 2 shoes without buying them, to check that a later refused rare
        // purchase does not buy the earlier selection.
        shop.findViewById(R.id.jocksSFit_buyRunningShoesLvlTwo).performClick();
        shop.findViewById(R.id.btn_JockSOpenRareCatalogue).performClick();
        assertEquals(View.VISIBLE, shop.findViewById(R.id.arge_jocksSpRareItems).getVisibility());
        assertEquals(R.drawable.dojoninjastarbrimstonegoldsoldout,
                shadowOf(shop.findViewById(R.id.jocksSRare_buyRareNinjaStar).getBackground()).getCreatedFromResId());
        buy(shop, R.id.jocksSRare_buyRareNinjaStar);
        assertEquals("You already own the Gold Ninja Star", ShadowToast.getTextOfLatestToast());
        assertEquals("the shoes picked before are not bought", 1000, money().getInt("The Wallet Balance Stored", 1000));

        buy(shop, R.id.jocksSRare_buyRareRunningShoes);
        assertTrue(ShadowToast.showedToast("You've bought Rare Running Shoes: +200XP"));
        assertEquals(1, battle().getInt("The Level Of Rare Running Shoes", -1));
        // Rare items are paid in brimstone: 250 - 200 = 50 for tier 1, and the button then shows
        // the next tier's image.
        assertEquals(50, money().getInt("The Brimstone Balanced Stored", -1));
        assertEquals(R.drawable.jocksrunningshoebrimstonesilver,
                shadowOf(shop.findViewById(R.id.jocksSRare_buyRareRunningShoes).getBackground()).getCreatedFromResId());

        buy(shop, R.id.jocksSRare_buyRareRunningShoes);
        // Tier 2 costs 400, more than the 50 left, so it is refused and the tier stays at 1.
        assertEquals("Cost: 400", text(shop, R.id.lbl_JocksSCostofPurchaseText));
        assertEquals(Color.RED, costColour(shop));
        assertEquals(1, battle().getInt("The Level Of Rare Running Shoes", -1));

        buy(shop, R.id.jocksSRare_buyRareNinjaStar);
        // The sold-out star is refused again and the brimstone stays at 50.
        assertEquals(50, money().getInt("The Brimstone Balanced Stored", -1));
    }

    @Test
    public void backGoesToTown() {
        JocksSports shop = shop(-1, 0, 0);
        // Back opens the town screen and closes the shop.
        shop.onBackPressed();
        assertEquals(WelcomeTown.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shop.isFinishing());
    }
}
