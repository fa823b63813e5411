/*
 * Robolectric tests for the dojo's fitness, attack and defence training games and for the timed
 * fight against the sensei. dojo() stores a player name, builds the activity and keeps its
 * controller so the @After hook can pause and stop it. Tests place targets through the dojo's
 * public coordinate fields, pass MotionEvents straight to onTouchEvent, and then call the view's
 * hit handler themselves to apply the score. idle() runs main-looper work due in the next 100 ms,
 * while tick() sleeps in real time so the fight timer can post its results before they are run.
 * The fixed screen qualifier keeps the pixel positions used in touches the same on every run.
 */
package fenvidor.adoptadiablo;

import static fenvidor.adoptadiablo.MainActivityTest.battle;
import static fenvidor.adoptadiablo.MainActivityTest.imageOf;
import static fenvidor.adoptadiablo.MainActivityTest.level;
import static fenvidor.adoptadiablo.MainActivityTest.prefs;
import static fenvidor.adoptadiablo.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp")
public class DojoTest {
    private ActivityController<Dojo> controller;

    private Dojo dojo() {
        level().edit().putString("Player's Name", "Bob").commit();
        controller = Robolectric.buildActivity(Dojo.class).setup();
        return controller.get();
    }

    /** The render threads spin until the activity stops. */
    @After
    public void stopTheRenderThreads() {
        if (controller != null) {
            // Pause comes before stop, following the activity lifecycle; the step is skipped when
            // a test built no activity.
            controller.pause().stop();
        }
    }

    private static void idle() {
        // Runs main-thread tasks due within the next 100 ms of simulated time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void touch(Dojo dojo, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Calls onTouchEvent directly, with the down time and event time both set to now, so the
        // activity's own hit logic handles the touch.
        dojo.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Waits for the fight timer to tick and runs what it posted. */
    private static void tick(long millis) throws InterruptedException {
        // The sleep is in real time rather than looper time, so the timer can tick before idle()
        // runs what it posted.
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void enteringShowsTheHudTheStatsAndTheClothes() {
        // Defence is left unset and shows as 0 in the stats line.
        battle().edit().putInt("The Fitness Level", 2).putInt("The Attack Level", 1).commit();
        level().edit().putString("The Player's Clothing Choice Stored", "WearingRedGui").commit();
        Dojo dojo = dojo();
        // The double space after "Fitness:" is part of the expected format.
        assertEquals("Fitness:  2   Attack: 1   Defence: 0", text(dojo, R.id.lbl_dojoStatsLog));
        assertEquals("HP: 100/100", text(dojo, R.id.lbl_myDHUDplayerHP));
        assertEquals(R.drawable.myddressinggui_red, imageOf(dojo, R.id.myDClothingLevelGuis));
    }

    @Test
    public void fitnessTrainingScoresAlternateFeetAndLevelsUp() {
        // Fitness statistics at 98 leave the player two foot hits from a fitness level, and XP at
        // 95 leaves the player one level-up reward from a new player level.
        battle().edit().putInt("The Fitness Statistics Stored", 98).commit();
        level().edit().putInt("The Current XP Progress Stored", 95).commit();
        Dojo dojo = dojo();
        dojo.findViewById(R.id.btn_beginFitnessTraining).performClick();
        idle();
        // The left foot is placed so the touch at (60,250) lands on it.
        dojo.leftFootX = 50;
        dojo.leftFootY = 200;

        // The touch marks the left foot and sets the combo to 1; resetFeetIfTouched then applies
        // the score, moving the foot off screen to -500 and raising statistics from 98 to 99.
        touch(dojo, MotionEvent.ACTION_UP, 60, 250);
        assertTrue(dojo.leftFootTouched);
        assertEquals(1, dojo.fitnessCombo);
        dojo.fitnessView.resetFeetIfTouched();
        assertEquals(-500f, dojo.leftFootX, 0);
        assertEquals(99, battle().getInt("The Fitness Statistics Stored", -1));

        // Touching the right foot next raises the combo to 2 and statistics to the threshold, so
        // the fitness level becomes 1, statistics reset to 0 and the next threshold is 120.
        touch(dojo, MotionEvent.ACTION_UP, dojo.rightFootX + 5, dojo.rightFootY + 5);
        dojo.fitnessView.resetFeetIfTouched();
        assertEquals(2, dojo.fitnessCombo);
        assertEquals(1, battle().getInt("The Fitness Level", -1));
        assertEquals(0, battle().getInt("The Fitness Statistics Stored", -1));
        assertEquals(120, battle().getInt("The Fitness Points Needed", -1));
        // Idling lets the level-up toast show, and its custom view carries the text.
        idle();
        TextView toast = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().get(0).getView()
                .findViewById(R.id.lbl_LevelledUpTraining);
        assertEquals("Fitness Levelled up: \tXP: +10", toast.getText().toString());
        // XP of 95+10=105 raises the player to level 2 with 5 XP left over.
        assertEquals(2, level().getInt("The Player's Level Stored", -1));
        assertEquals(5, level().getInt("The Current XP Progress Stored", -1));

        // A touch at (5,5) hits no foot and resets the combo to 0.
        touch(dojo, MotionEvent.ACTION_UP, 5, 5);
        assertEquals(0, dojo.fitnessCombo);

        // Pressing back during training returns to the training options.
        dojo.onBackPressed();
        assertEquals(View.VISIBLE, dojo.findViewById(R.id.arge_TrainingOptions).getVisibility());
    }

    @Test
    public void attackTrainingGainsByTheRareNinjaStarTier() {
        // With an attack value of 5 and rare ninja star tier 2 seeded, one hit stores 40 attack
        // statistics.
        battle().edit().putInt("The Attack Value", 5).putInt("The Level Of Rare Ninja Star", 2).commit();
        Dojo dojo = dojo();
        // Captures the thread started in onResume to check that starting training reuses it rather
        // than starting another.
        Thread renderer = dojo.attackView.thread;
        dojo.findViewById(R.id.btn_beginAttackTraining).performClick();
        assertSame("the thread that onResume started draws the game alone", renderer, dojo.attackView.thread);
        idle();
        // The dummy is placed so the touch at (60,150) lands on it.
        dojo.dummyX = 50;
        dojo.dummyY = 100;

        // ACTION_MOVE counts as a strike: it sets attackHit and a combo of 1, and handleHit then
        // applies the gain.
        touch(dojo, MotionEvent.ACTION_MOVE, 60, 150);
        assertTrue(dojo.attackHit);
        assertEquals(1, dojo.attackCombo);
        dojo.attackView.handleHit();
        assertEquals(40, battle().getInt("The Attack Statistics Stored", -1));

        // A touch at (400,5) is off the dummy and clears attackHit.
        touch(dojo, MotionEvent.ACTION_MOVE, 400, 5);
        assertFalse(dojo.attackHit);
    }

    @Test
    public void defenceTrainingHitsTheWholeGlove() {
        battle().edit().putInt("The Defence Value", 2).commit();
        Dojo dojo = dojo();
        dojo.findViewById(R.id.btn_beginDefenceTraining).performClick();
        idle();
        // The right glove's top edge is at y 100, yet the touch at y 200 still counts as a hit on
        // the glove.
        dojo.rightGloveX = 50;
        dojo.rightGloveY = 100;

        touch(dojo, MotionEvent.ACTION_UP, 60, 200);
        assertTrue("the lower part of a tall glove is on the glove", dojo.rightGloveHit);
        assertEquals(1, dojo.defenceCombo);
        // handleGloveHit stores the defence value of 2 as the statistics gained.
        dojo.defenceView.handleGloveHit();
        assertEquals(2, battle().getInt("The Defence Statistics Stored", -1));

        dojo.leftGloveX = 50;
        dojo.leftGloveY = 100;
        // The left glove sits at the same spot, but y 230 falls below it, so the touch misses and
        // the combo drops to 0.
        touch(dojo, MotionEvent.ACTION_UP, 60, 230);
        assertFalse(dojo.leftGloveHit);
        assertEquals(0, dojo.defenceCombo);
    }

    @Test
    public void theMenuShownAfterTrainingIsTheOneTheCodeWorksOn() {
        level().edit().putString("The Player's Clothing Choice Stored", "WearingRedGui").commit();
        Dojo dojo = dojo();
        dojo.findViewById(R.id.btn_beginDefenceTraining).performClick();
        idle();
        // After leaving training, the clothing must be drawn again, and the dojo's unlockedLayout
        // and statsScroll must be the views now on screen.
        dojo.onBackPressed();

        assertEquals(R.drawable.myddressinggui_red, imageOf(dojo, R.id.myDClothingLevelGuis));
        assertSame(dojo.findViewById(R.id.arge_dojoGuiUnlocked), dojo.unlockedLayout);
        assertSame(dojo.findViewById(R.id.playerMoneyArrangementMA), dojo.statsScroll);
    }

    @Test
    public void theSenseiNeedsHealthAGiAndOnlyFightsOncePerVisit() {
        // Zero health is tried first while the sensei level is set, so the refusal comes from the
        // health check.
        battle().edit().putInt("The Current Health Points Level", 0).putInt("The Game's Saved Sensei Level", 1).commit();
        dojo().findViewById(R.id.btn_openFightSensei).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.dojo_health_to_low_to_fight_sensei), ShadowToast.getTextOfLatestToast());
        // Each scenario stops its own activity before dojo() builds the next one, because the
        // @After hook stops only the last controller.
        controller.pause().stop();

        // With health full but sensei level 0, the needs-a-Gi message is shown.
        battle().edit().putInt("The Current Health Points Level", 100).putInt("The Game's Saved Sensei Level", 0).commit();
        dojo().findViewById(R.id.btn_openFightSensei).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.dojo_player_needs_a_Gui), ShadowToast.getTextOfLatestToast());
        controller.pause().stop();

        // Health stays at 100 from the previous commit, so sensei level 1 opens the fight panel
        // with the sensei at level 1 and 100/100.
        battle().edit().putInt("The Game's Saved Sensei Level", 1).commit();
        Dojo dojo = dojo();
        dojo.findViewById(R.id.btn_openFightSensei).performClick();
        assertEquals(View.VISIBLE, dojo.findViewById(R.id.arge_FightTheSensei).getVisibility());
        assertEquals("Level: 1", text(dojo, R.id.tbl_fTSSenseiLevel));
        assertEquals("100/100", text(dojo, R.id.tbl_fTSSenseiHealthPoints));
        // A second attempt in the same visit is refused.
        dojo.findViewById(R.id.btn_openFightSensei).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.dojo_player_has_already_fought_sensei), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void winningTheFightUnlocksTheNextGi() throws Exception {
        battle().edit().putInt("The Game's Saved Sensei Level", 1).putInt("The Current Health Points Level", 60).commit();
        Dojo dojo = dojo();
        // apiClient is read by reflection so the test can check the achievement calls it receives.
        GoogleApiClient client = ReflectionHelpers.getField(dojo, "apiClient");
        dojo.findViewById(R.id.btn_openFightSensei).performClick();
        dojo.findViewById(R.id.btn_startFightVSensei).performClick();
        // Waiting 1.5 s lets at least one exchange run and be logged.
        tick(1500);
        assertTrue("each exchange is logged", text(dojo, R.id.lbl_fightTheSenseiBattlLog).length() > 0);

        // Forcing the sensei's HP to 0 makes the next tick end the fight as a win, with the player
        // on 40 HP.
        dojo.senseiHp = 0;
        dojo.playerHp = 40;
        tick(2800);
        assertEquals(View.VISIBLE, dojo.findViewById(R.id.arge_battleOver).getVisibility());
        // The win shows 540 XP and a 10-brimstone reward, raises the sensei level to 2 and stores
        // the brimstone.
        assertEquals("Your Experience:  540 XP\nBrimstone Reward: +10", text(dojo, R.id.lbl_postBattleResults));
        assertEquals(2, battle().getInt("The Game's Saved Sensei Level", -1));
        assertEquals(10, prefs("User's Stored Money").getInt("The Brimstone Balanced Stored", -1));

        // A further tick shows the unlocked-Gi panel and makes exactly one achievement call, named
        // Orange Gi Unlocked.
        tick(2800);
        assertEquals(View.VISIBLE, dojo.findViewById(R.id.arge_dojoGuiUnlocked).getVisibility());
        assertEquals(1, client.calls.size());
        assertEquals("Orange Gi Unlocked", ReflectionHelpers.getField(client.calls.get(0), "requestName"));

        // Finishing returns to the training options and hides the fight panel.
        dojo.findViewById(R.id.btn_finishFightVSensei).performClick();
        assertEquals(View.VISIBLE, dojo.findViewById(R.id.arge_TrainingOptions).getVisibility());
        assertEquals(View.GONE, dojo.findViewById(R.id.arge_FightTheSensei).getVisibility());
    }

    @Test
    public void losingTheFightCostsAFifthOfTheWallet() throws Exception {
        battle().edit().putInt("The Game's Saved Sensei Level", 1).commit();
        Dojo dojo = dojo();
        dojo.findViewById(R.id.btn_openFightSensei).performClick();
        dojo.findViewById(R.id.btn_startFightVSensei).performClick();
        // Setting the player's HP to 0 right after the start makes the first tick a loss.
        dojo.playerHp = 0;
        tick(1500);
        assertEquals("You've Lost! Click to finish", text(dojo, R.id.btn_finishFightVSensei));
        // A fifth of the starting 500 wallet is 100, which leaves 400, and the sensei level stays
        // at 1.
        assertEquals(400, prefs("User's Stored Money").getInt("The Wallet Balance Stored", -1));
        assertEquals(1, battle().getInt("The Game's Saved Sensei Level", -1));
    }

    @Test
    public void pullingOutWarnsThenCostsAQuarterOfTheWallet() {
        battle().edit().putInt("The Game's Saved Sensei Level", 1).commit();
        Dojo dojo = dojo();
        dojo.findViewById(R.id.btn_openFightSensei).performClick();
        // The first back press only warns; the default of 500 in getInt shows the wallet is
        // untouched even if it was never written.
        dojo.onBackPressed();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.dojo_is_player_aware_pulling_out_costs_money), ShadowToast.getTextOfLatestToast());
        assertEquals(500, prefs("User's Stored Money").getInt("The Wallet Balance Stored", 500));

        // The second back press pulls out: a quarter of 500 is 125, which leaves 375, and the
        // player returns to the training options.
        dojo.onBackPressed();
        assertEquals("You lost 125D", ShadowToast.getTextOfLatestToast());
        assertEquals(375, prefs("User's Stored Money").getInt("The Wallet Balance Stored", -1));
        assertEquals(View.VISIBLE, dojo.findViewById(R.id.arge_TrainingOptions).getVisibility());
        assertEquals("no Gi is won by pulling out", View.GONE, dojo.findViewById(R.id.arge_dojoGuiUnlocked).getVisibility());
    }
}
