/*
 * Drives the town screen under Robolectric and checks where its building buttons lead: the
 * tutorial's message steps and the visit counter it saves, which buildings open once the tutorial
 * is over, the licence and level gates, the interstitial ad shown before some buildings, and the
 * confirmation shown when leaving. Each test seeds saved preferences first, then builds a fresh
 * activity so that the screen reads them on creation. The helper opened clicks a button and
 * reports the screen it started, which is how most tests assert a result.
 */
package fenvidor.adoptadiablo;

import static fenvidor.adoptadiablo.MainActivityTest.battle;
import static fenvidor.adoptadiablo.MainActivityTest.level;
import static fenvidor.adoptadiablo.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTownTest {

    /**
     * Runs the activity through setup, so its views exist and it has already read the saved
     * preferences.
     */
    private static WelcomeTown town() {
        return Robolectric.buildActivity(WelcomeTown.class).setup().get();
    }

    /**
     * Eight is the visit count the tutorial test reaches after its last message, so a screen built
     * from it skips the tutorial; commit writes synchronously, before the activity is created.
     */
    private static WelcomeTown townAfterTutorial() {
        level().edit().putInt("Player Visits Town", 8).commit();
        return town();
    }

    /**
     * Returns the class name of the next activity started, or null when the click started none.
     */
    private static String opened(WelcomeTown town, int button) {
        town.findViewById(button).performClick();
        // Runs work posted to the main thread, such as the ad's close callback, which can be what
        // starts the next screen.
        shadowOf(Looper.getMainLooper()).idle();
        // This takes the next recorded intent off the list, so each call only sees what was
        // started since the previous one.
        Intent next = shadowOf(town).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void tutorialStepsThroughItsMessagesAndIsSaved() {
        WelcomeTown town = town();
        assertEquals(View.VISIBLE, town.findViewById(R.id.btn_townOK).getVisibility());
        assertEquals(View.GONE, town.findViewById(R.id.enterHereRedArrowJobCentre).getVisibility());
        // A click during the tutorial must start nothing.
        assertNull("the bank opens after the tutorial", opened(town, R.id.btn_Bank));

        town.findViewById(R.id.btn_townOK).performClick();
        assertEquals(town.getString(R.string.WelcomeParadiseLostLetsGetAJob2), text(town, R.id.lbl_welcomeAdoptADiabloTown));
        assertEquals(View.VISIBLE, town.findViewById(R.id.enterHereRedArrowJobCentre).getVisibility());
        assertEquals(View.GONE, town.findViewById(R.id.btn_townOK).getVisibility());
        // Dismissing the first message advances the saved visit count from its start to 2.
        assertEquals(2, level().getInt("Player Visits Town", 0));

        assertEquals(JobCentre.class.getName(), opened(town, R.id.btn_JobCentre));
        assertEquals(3, level().getInt("Player Visits Town", 0));
        assertEquals(town.getString(R.string.WelcomeParadiseLostLetsGetAJob4), text(town, R.id.lbl_welcomeAdoptADiabloTown));
        assertEquals(View.VISIBLE, town.findViewById(R.id.enterHereRedArrowScrollRight).getVisibility());
        assertEquals(View.GONE, town.findViewById(R.id.enterHereRedArrowJobCentre).getVisibility());

        // A new instance restores the tutorial step from the saved count and does not start over.
        WelcomeTown relaunched = town();
        assertEquals(town.getString(R.string.WelcomeParadiseLostLetsGetAJob4), text(relaunched, R.id.lbl_welcomeAdoptADiabloTown));

        town.findViewById(R.id.btn_townOK).performClick();
        assertEquals(View.VISIBLE, town.findViewById(R.id.enterHereRedArrowDojo).getVisibility());
        town.findViewById(R.id.btn_townOK).performClick();
        assertEquals(View.VISIBLE, town.findViewById(R.id.enterHereRedArrowJocksSports).getVisibility());
        town.findViewById(R.id.btn_townOK).performClick();
        assertEquals(View.VISIBLE, town.findViewById(R.id.enterHereRedArrowLibrary).getVisibility());
        town.findViewById(R.id.btn_townOK).performClick();
        assertEquals(View.GONE, town.findViewById(R.id.lbl_welcomeAdoptADiabloTown).getVisibility());
        assertEquals(View.GONE, town.findViewById(R.id.enterHereRedArrowLibrary).getVisibility());
        assertEquals(8, level().getInt("Player Visits Town", 0));
        assertEquals(Banksters.class.getName(), opened(town, R.id.btn_Bank));

        // After the tutorial ends, a freshly built screen hides the welcome graphic.
        assertEquals(View.GONE, town().findViewById(R.id.arge_welcomeToAdoptADiablo).getVisibility());
    }

    @Test
    public void buildingsOpenAfterTheTutorial() {
        WelcomeTown town = townAfterTutorial();
        assertEquals(View.GONE, town.findViewById(R.id.arge_welcomeToAdoptADiablo).getVisibility());
        assertEquals(Banksters.class.getName(), opened(town, R.id.btn_Bank));
        assertEquals(TheDante.class.getName(), opened(town, R.id.btn_TheDanteInn));
        assertEquals(JobCentre.class.getName(), opened(town, R.id.btn_JobCentre));
        assertEquals(BattleArena.class.getName(), opened(town, R.id.btn_BattleArena));
        assertEquals(AttireShop.class.getName(), opened(town, R.id.btn_WeaponsShop));
        assertEquals(JocksSports.class.getName(), opened(town, R.id.btn_JocksSpEstateA));
        // One of these starts also finishes the town screen.
        assertTrue(town.isFinishing());
    }

    @Test
    public void shopsAndTheDojoAreGatedByTheLicenceAndTheSensei() {
        WelcomeTown town = townAfterTutorial();
        assertNull(opened(town, R.id.btn_Dojo));
        assertEquals("You need a License to enter the Dojo", ShadowToast.getTextOfLatestToast());
        assertNull(opened(town, R.id.btn_EdenGroceries));
        assertEquals("Eden's Out collecting Apples. Come Back Later", ShadowToast.getTextOfLatestToast());
        assertNull(opened(town, R.id.btn_AttireShop));
        assertEquals("Sorry but we're busy killing rats. Come back soon!", ShadowToast.getTextOfLatestToast());
        // The closed shop shows a different background and gives only a message.
        assertEquals(R.drawable.townattireshopclosed,
                shadowOf(town.findViewById(R.id.btn_AttireShop).getBackground()).getCreatedFromResId());

        // Setting the saved level in the battle preferences and building a new screen lifts all
        // three gates at once.
        battle().edit().putInt("The Game's Saved Sensei Level", 1).commit();
        WelcomeTown open = town();
        assertEquals(Dojo.class.getName(), opened(open, R.id.btn_Dojo));
        assertEquals(EdensGroceries.class.getName(), opened(open, R.id.btn_EdenGroceries));
        open.findViewById(R.id.btn_AttireShop).performClick();
        Intent attire = shadowOf(open).getNextStartedActivity();
        assertEquals(AttireShop.class.getName(), attire.getComponent().getClassName());
        // The attire button's intent carries the Shop extra 1.
        assertEquals(1, attire.getIntExtra("Shop", 0));
        assertEquals(R.drawable.townattireshop, shadowOf(open.findViewById(R.id.btn_AttireShop).getBackground()).getCreatedFromResId());
    }

    @Test
    public void theEstateAgentIsBuiltAsThePlayerLevelsUp() {
        WelcomeTown first = townAfterTutorial();
        assertEquals(View.GONE, first.findViewById(R.id.btn_EstateAgent).getVisibility());

        // At level 3 the agent's plot appears under construction and cannot be entered; level 9
        // opens it.
        level().edit().putInt("The Player's Level Stored", 3).commit();
        WelcomeTown building = town();
        assertEquals(View.VISIBLE, building.findViewById(R.id.btn_EstateAgent).getVisibility());
        assertEquals(R.drawable.buildingconstructionleveltwo,
                shadowOf(building.findViewById(R.id.btn_EstateAgent).getBackground()).getCreatedFromResId());
        assertNull(opened(building, R.id.btn_EstateAgent));

        level().edit().putInt("The Player's Level Stored", 9).commit();
        assertEquals(EstateAgent.class.getName(), opened(town(), R.id.btn_EstateAgent));
    }

    @Test
    public void anAdIsShownBeforeTheDojoTheLibraryAndTheBus() {
        battle().edit().putInt("The Game's Saved Sensei Level", 0).commit();
        WelcomeTown town = townAfterTutorial();
        // The ad's shown field counts its show calls, and the screen has loaded an ad before any
        // click.
        InterstitialAd ad = town.interstitialAd;
        assertTrue(ad.isLoaded());

        town.findViewById(R.id.btn_Library).performClick();
        assertEquals(1, ad.shown);
        // Showing the ad only posts its close callback, so nothing starts until the main looper
        // runs.
        assertNull("the library opens when the ad closes", shadowOf(town).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Library.class.getName(), shadowOf(town).getNextStartedActivity().getComponent().getClassName());
        // Show clears the loaded flag, so true here means the screen requested a new ad when the
        // last one closed.
        assertTrue("the next ad is asked for", ad.isLoaded());

        assertEquals(Dojo.class.getName(), opened(town, R.id.btn_Dojo));
        assertEquals(2, ad.shown);

        assertEquals(MainActivity.class.getName(), opened(town, R.id.btn_BusStop));
        assertEquals(3, ad.shown);
        // The bus leads back to the main screen and also ends this one.
        assertTrue(town.isFinishing());
    }

    @Test
    public void backAsksBeforeLeaving() {
        WelcomeTown town = townAfterTutorial();
        town.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Back only opens this dialog; it neither finishes nor leaves the screen.
        assertEquals("Do you want to leave Paradise Lost?", shadowOf(dialog).getTitle().toString());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The dismissal is processed on the main looper, so the looper is idled before the dialog
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Choosing the negative button keeps the player in the town.
        assertFalse(town.isFinishing());
    }
}
