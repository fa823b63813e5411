/*
 * Tests the home screen: adopting a new player, the HUD and clothing shown from stored state, the
 * info, level-up, medical, equipment and attire panels, and the exits to town. Its package-private
 * static helpers open the preference files by name and read labels and images. The other screen
 * tests import them so they all use the same file names and keys. Each test seeds only the files
 * it needs, builds a new screen with Robolectric, clicks through it, and checks both the views and
 * what was written back.
 */
package fenvidor.adoptadiablo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Goes through the application context, so values written here are the ones the activities see
     * when they open the same file name.
     */
    static SharedPreferences prefs(String file) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    static SharedPreferences level() {
        return prefs("User's Stored Level and XP Progress");
    }

    static SharedPreferences battle() {
        return prefs("User's Stored Battle Statistics");
    }

    static SharedPreferences custom() {
        return prefs("User's Stored Player Customisation");
    }

    /**
     * Reads a label's current text, assuming the id belongs to a TextView.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the resource id the shadow recorded for the image's drawable, so tests can compare
     * it with R.drawable ids; it only works for images set from a resource.
     */
    static int imageOf(android.app.Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Seeds a player who has already been adopted under the given name, as the first adoption test
     * leaves things after its final step.
     */
    static void adopted(String name) {
        level().edit().putBoolean("Is this a New Player Stored", true).putString("Player's Name", name).commit();
    }

    private static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Sets the text and then fires the keyboard's Done action, which is where the screen checks
     * the name.
     */
    private static void typeName(MainActivity home, String name) {
        EditText input = home.findViewById(R.id.txbx_NewPlayerName);
        input.setText(name);
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    @Test
    public void adoptionNeedsThreeLettersAndSavesTheNameAndTheAdoptedFlag() {
        MainActivity home = home();
        assertEquals(View.VISIBLE, home.findViewById(R.id.arge_welcomeNewPlayerMsg1).getVisibility());

        home.findViewById(R.id.btn_welcomeNewPlayerOne).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.arge_welcomeNewPlayerMsg2).getVisibility());

        // Two letters are rejected on Done with a toast, and pressing adopt afterwards neither
        // saves a name nor moves past the second panel.
        typeName(home, "Bo");
        assertEquals("Please give your Diablo a name at least three letter long", ShadowToast.getTextOfLatestToast());
        home.findViewById(R.id.btn_welcomeNameAdoption).performClick();
        assertFalse(level().contains("Player's Name"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.arge_welcomeNewPlayerMsg2).getVisibility());

        typeName(home, "Bob");
        home.findViewById(R.id.btn_welcomeNameAdoption).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.arge_welcomeNewPlayerMsg3).getVisibility());
        // Finishing writes the name, a non-zero adoption time and the adopted flag.
        home.findViewById(R.id.btn_welcomeFinishAdoption).performClick();

        assertEquals("Bob", level().getString("Player's Name", null));
        assertTrue(level().getLong("Player's Adoption Date", 0) > 0);
        assertTrue(level().getBoolean("Is this a New Player Stored", false));

        MainActivity again = home();
        assertEquals("Welcome Home, \nBob!", text(again, R.id.lbl_myDName));
        // Reopened after adoption, the screen has no view with that id, so the welcome panels are
        // not in its layout at all.
        assertEquals(null, again.findViewById(R.id.arge_welcomeNewPlayerMsg1));
    }

    @Test
    public void buttonsWorkRightAfterAdoption() {
        MainActivity home = home();
        home.findViewById(R.id.btn_welcomeNewPlayerOne).performClick();
        typeName(home, "Bob");
        home.findViewById(R.id.btn_welcomeNameAdoption).performClick();
        home.findViewById(R.id.btn_welcomeFinishAdoption).performClick();

        // This runs on the same screen that did the adoption, so the panel buttons must work
        // without the screen being reopened.
        home.findViewById(R.id.btn_myDFancyAttire).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.arge_myDFancyAttire).getVisibility());
        home.findViewById(R.id.btn_myDInfo).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.arge_myDPlayersGeneralInformation).getVisibility());
        // Opening the info panel hides the attire panel.
        assertEquals(View.GONE, home.findViewById(R.id.arge_myDFancyAttire).getVisibility());
    }

    @Test
    public void homeShowsTheHudTheClothesAndTheOwnedHome() {
        adopted("Bob");
        level().edit().putInt("The Player's Level Stored", 4).putInt("The Current XP Progress Stored", 120)
                .putInt("The Needed XP Progress Stored", 900).putString("The Player's Clothing Choice Stored", "WearingRedGui").commit();
        prefs("User's Stored Money").edit().putInt("The Wallet Balance Stored", 12500).putInt("The Brimstone Balanced Stored", 7).commit();
        custom().edit().putString("Is this a New Player Stored", "LSubwayPass").putString("The players choice of Hat saved", "WearingTopHat").commit();

        MainActivity home = home();

        assertEquals("Welcome Home, \nBob!", text(home, R.id.lbl_myDName));
        assertEquals("Lvl: 4", text(home, R.id.lbl_myDHUDplayerLevel));
        assertEquals("XP: 120/900", text(home, R.id.lbl_myDHUDplayerXP));
        // No health values were seeded, so 100/100 is the starting value.
        assertEquals("HP: 100/100", text(home, R.id.lbl_myDHUDplayerHP));
        // 12500 shows as 12,500, with digits grouped by commas and a trailing space.
        assertEquals("Wallet: 12,500 ", text(home, R.id.lbl_myDHUDplayerWallet));
        assertEquals("Brimstone: 7 ", text(home, R.id.lbl_myDHUDplayerBrimstone));
        // The stored clothing and hat choices select the drawables, and the home choice in the
        // customisation file selects the background.
        assertEquals(R.drawable.myddressinggui_red, imageOf(home, R.id.myDClothingLevelGuis));
        assertEquals(R.drawable.attirehattophat, imageOf(home, R.id.myDClothingLevelHats));
        assertEquals(R.drawable.estalpsubwayunderpass,
                shadowOf(home.findViewById(R.id.MainActivityBackGround).getBackground()).getCreatedFromResId());
    }

    @Test
    public void infoPanelShowsTheStatsWithTheAttackLevelNotItsXp() {
        adopted("Bob");
        // An adoption time of 0 is the epoch, shown below as 01 January 1970.
        level().edit().putLong("Player's Adoption Date", 0L).commit();
        battle().edit().putInt("The Fitness Level", 2).putInt("The Attack Statistics Stored", 250)
                .putInt("The Attack Level", 3).putInt("The Defence Level", 1).commit();

        MainActivity home = home();
        home.findViewById(R.id.btn_myDInfo).performClick();

        assertEquals(View.VISIBLE, home.findViewById(R.id.arge_myDPlayersGeneralInformation).getVisibility());
        assertEquals("Fitness Level: 2  ", text(home, R.id.lbl_myDiabloFitness));
        // Attack statistics of 250 are seeded beside level 3 to show that the label uses the level
        // and not the statistics.
        assertEquals("Attack Level: 3", text(home, R.id.lbl_myDiabloAttack));
        assertEquals("Defence Level: 1", text(home, R.id.lbl_myDiabloDefence));
        assertEquals("   Wallet: 500 ", text(home, R.id.lbl_playerWalletMA));
        // The bank was not seeded, so 1,000 is its starting balance, just as 500 is the wallet's.
        assertEquals("   Bank: 1,000 ", text(home, R.id.lbl_playerBankMA));
        assertEquals("Adoption Date:\n01 January 1970", text(home, R.id.lbl_myDAdoptionDate));
    }

    @Test
    public void lostSoulsAreSharedOutAndSpent() {
        adopted("Bob");
        // Three Lost Souls are available to spend, and attack level 3 is the base the preview adds
        // to.
        level().edit().putInt("The Player's Lost Souls Stored", 3).putInt("The Player's Level Stored", 2).commit();
        battle().edit().putInt("The Attack Statistics Stored", 250).putInt("The Attack Level", 3).commit();
        MainActivity home = home();
        assertEquals(View.VISIBLE, home.findViewById(R.id.btn_myDLevelledUp).getVisibility());

        home.findViewById(R.id.btn_myDLevelledUp).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.arge_myDLevelledUp).getVisibility());
        home.findViewById(R.id.myDaddAtt).performClick();
        // The preview adds one point: 3 + 1 = 4.
        assertEquals("Your current Attack (3) will improve by +1. \nNew Attack Level: 4", text(home, R.id.lbl_myDLevelledUpInformationBar));
        home.findViewById(R.id.myDaddHP).performClick();
        // Max health grows by 20 per soul: 100 + 20 = 120.
        assertEquals("Your current Max Health Points (100) will improve by +20. \n New Max Health: 120 HP.",
                text(home, R.id.lbl_myDLevelledUpInformationBar));
        home.findViewById(R.id.myDaddWallet).performClick();
        // The wallet point takes the last soul, so the fitness click has none left and its counter
        // stays at 0.
        home.findViewById(R.id.myDaddFit).performClick();
        assertEquals("0", text(home, R.id.myDFitnessLSSpent));
        // Subtracting from a stat with nothing spent on it keeps the counter at 0 rather than
        // going negative.
        home.findViewById(R.id.myDsubDef).performClick();
        assertEquals("0", text(home, R.id.myDDefenceLSSpent));
        assertEquals("Congratulations! \nYou have 0 Lost Souls available to spend.", text(home, R.id.lbl_myDLevelledUpLostSoulsAvailable));
        // Taking the point back from the wallet returns one soul to the pool.
        home.findViewById(R.id.myDsubWallet).performClick();
        assertEquals("Congratulations! \nYou have 1 Lost Souls available to spend.", text(home, R.id.lbl_myDLevelledUpLostSoulsAvailable));

        // Spending commits the points still assigned, attack +1 and health +20, using two of the
        // three souls.
        home.findViewById(R.id.btn_myDSpendLevelUp).performClick();

        // The one unspent soul stays stored for later.
        assertEquals(1, level().getInt("The Player's Lost Souls Stored", -1));
        assertEquals(4, battle().getInt("The Attack Level", -1));
        assertEquals(120, battle().getInt("The Max Health Points Level", -1));
        // The wallet point was withdrawn before spending, so the wallet keeps its starting 500 and
        // fitness stays 0.
        assertEquals(500, prefs("User's Stored Money").getInt("The Wallet Balance Stored", -1));
        assertEquals(0, battle().getInt("The Fitness Level", -1));
    }

    @Test
    public void eatingFruitHealsUpToMaxAndNeedsTheFruit() {
        adopted("Bob");
        // Sensei level 1 shows the medical button; health is seeded at 50 against the 100 maximum.
        battle().edit().putInt("The Game's Saved Sensei Level", 1).putInt("The Current Health Points Level", 50).commit();
        prefs("User's Shopping Log").edit().putInt("The Apples Bought Stored", 1).commit();
        MainActivity home = home();
        assertEquals(View.VISIBLE, home.findViewById(R.id.btn_myDMedical).getVisibility());

        home.findViewById(R.id.btn_myDMedical).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.tblR_myDAppleRow).getVisibility());
        // Only fruit the player owns gets a row: one apple and no oranges.
        assertEquals(View.GONE, home.findViewById(R.id.tblR_myDOrangeRow).getVisibility());
        home.findViewById(R.id.btn_myDUseApple).performClick();

        // Eating raises health to the maximum and no higher, and the apple count drops from 1 to
        // 0.
        assertEquals("HP: 100/100", text(home, R.id.lbl_myDHUDplayerHP));
        assertEquals(100, battle().getInt("The Current Health Points Level", -1));
        assertEquals(0, prefs("User's Shopping Log").getInt("The Apples Bought Stored", -1));

        // With no apples left, using one is refused and the count stays at 0 instead of going to
        // -1.
        home.findViewById(R.id.btn_myDUseApple).performClick();
        assertEquals("You can't use what you don't own", ShadowToast.getTextOfLatestToast());
        assertEquals(0, prefs("User's Shopping Log").getInt("The Apples Bought Stored", -1));
    }

    @Test
    public void medicalPanelIsClosedBeforeTheFirstSenseiWin() {
        adopted("Bob");
        battle().edit().putInt("The Game's Saved Sensei Level", 0).commit();
        MainActivity home = home();
        // At sensei level 0 the medical and attire buttons are hidden while the equipment button
        // still shows.
        assertEquals(View.GONE, home.findViewById(R.id.btn_myDMedical).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.btn_myDFancyAttire).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.btn_myDEquipmentDojo).getVisibility());
    }

    @Test
    public void unlockedGisCanBeWornAndTheEquipmentTiersShow() {
        adopted("Bob");
        // Sensei level 3, fitness value 5 and rare gloves tier 1 decide which gi and gear rows
        // show; a T-shirt choice is seeded so the test can check that it gets cleared.
        battle().edit().putInt("The Game's Saved Sensei Level", 3).putInt("The Fitness Value", 5).putInt("The Level Of Rare Boxing Gloves", 1).commit();
        custom().edit().putString("The players choice of T-Shirt saved", "Wearing Shirt Addictas Green").commit();
        MainActivity home = home();
        home.findViewById(R.id.btn_myDEquipmentDojo).performClick();
        home.findViewById(R.id.btn_myDEquipOpenMisc).performClick();

        assertEquals(View.VISIBLE, home.findViewById(R.id.arge_DEquipmentGuiCollection).getVisibility());
        // Only the rows these levels reach are visible: the orange gi but not the yellow, level 3
        // shoes but not level 4, bronze gloves but not silver.
        assertEquals(View.VISIBLE, home.findViewById(R.id.arge_myDEquipmentDojoOrangeGui).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.arge_myDEquipmentDojoYellowGui).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.arge_myDEquipmentDojoRunningShoeLvlThree).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.arge_myDEquipmentDojoRunningShoeLvlFour).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.arge_myDEquipmentDojoBoxingGlovesBrimstoneBronze).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.arge_myDEquipmentDojoBoxingGlovesBrimstoneSilver).getVisibility());

        // Wearing a gi stores it as the clothing choice and resets the T-shirt choice.
        home.findViewById(R.id.btn_myDWearOrangeGui).performClick();

        assertEquals(R.drawable.myddressinggui_orange, imageOf(home, R.id.myDClothingLevelGuis));
        assertEquals("WearingOrangeGui", level().getString("The Player's Clothing Choice Stored", null));
        assertEquals("No T-Shirt Chosen", custom().getString("The players choice of T-Shirt saved", null));
    }

    @Test
    public void boughtAttireShowsAndEveryChoiceIsSaved() {
        adopted("Bob");
        battle().edit().putInt("The Game's Saved Sensei Level", 1).commit();
        // Records three items as bought directly in the attire database; rows show for these, and
        // rows for items not inserted stay hidden.
        AttireDatabase bought = new AttireDatabase(RuntimeEnvironment.getApplication());
        bought.insertAttire("case_200", "outfit_business_suit");
        bought.insertAttire("case_300", "tshirt_addictas_green");
        bought.insertAttire("case_101", "hat_top_hat");
        MainActivity home = home();
        home.findViewById(R.id.btn_myDFancyAttire).performClick();
        home.findViewById(R.id.btn_myDFancyAttireOutfits).performClick();

        assertEquals(View.VISIBLE, home.findViewById(R.id.arge_myDFancyAttireOutfits).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.myDAttireOutfitBusinessSuit).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.myDAttireOutfitGeezerOutfit).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.myDAttireTShirtAddictasGreenArge).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.myDAttirePantsJeansShortBlueArge).getVisibility());

        // The suit is stored as the main clothing choice.
        home.findViewById(R.id.btn_myDFAWearBusinessSuit).performClick();
        assertEquals("WearingBuisnessSuitRedTie", level().getString("The Player's Clothing Choice Stored", null));

        home.findViewById(R.id.btn_myDFATShirtAddictasGreen).performClick();
        // A T-shirt replaces the outfit, so the clothing choice drops to nothing while the shirt
        // key holds a real choice.
        assertEquals("WearingNothing", level().getString("The Player's Clothing Choice Stored", null));
        String shirt = custom().getString("The players choice of T-Shirt saved", null);
        assertFalse("No T-Shirt Chosen".equals(shirt));
        // ClothingSaver reads the saved choices back and resolves a drawable, which shows that the
        // stored shirt value maps to the green shirt.
        ClothingSaver saved = new ClothingSaver();
        saved.applyClothingChoices(RuntimeEnvironment.getApplication());
        assertEquals(R.drawable.attiretshirtaddictasgreen, saved.shirtResId);

        home.findViewById(R.id.btn_myDFAHatTopHat).performClick();
        // The birthday suit clears every choice: hat and shirt return to their none values and the
        // outfit to nothing.
        home.findViewById(R.id.btn_myDFAWearBirthdaySuit).performClick();
        assertEquals("No Hat Chosen", custom().getString("The players choice of Hat saved", null));
        assertEquals("No T-Shirt Chosen", custom().getString("The players choice of T-Shirt saved", null));
        assertEquals("WearingNothing", level().getString("The Player's Clothing Choice Stored", null));
    }

    @Test
    public void goingToTownTakesTheBus() {
        adopted("Bob");
        MainActivity home = home();
        home.findViewById(R.id.btn_myDGoTown).performClick();

        // The bus opens WelcomeTown and closes the home screen.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(WelcomeTown.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());

        MainActivity again = home();
        // For an adopted player, back also goes to town.
        again.onBackPressed();
        assertEquals(WelcomeTown.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backBeforeAdoptionStaysOutOfTown() {
        MainActivity home = home();
        home.onBackPressed();
        // Before adoption, back starts no screen and only closes the home screen.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        assertTrue(home.isFinishing());
    }
}
