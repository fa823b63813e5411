/*
 * Drives the job centre screen through starting a job, its countdown, the end-of-job alarm and
 * notification, collecting pay and XP, and the tutorial help panel. A job's state lives in the
 * money preference file as a started flag, a job index and a finish time, so a freshly built
 * screen picks up a job already running. Every screen a test builds is kept in a list so that the
 * timer each one starts can be stopped afterwards, and tick() lets that timer advance between
 * checks.
 */
package fenvidor.adoptadiablo;

import static fenvidor.adoptadiablo.MainActivityTest.level;
import static fenvidor.adoptadiablo.MainActivityTest.prefs;
import static fenvidor.adoptadiablo.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JobCentreTest {
    private final List<JobCentre> opened = new ArrayList<>();

    private static SharedPreferences money() {
        return prefs("User's Stored Money");
    }

    private JobCentre jobCentre() {
        JobCentre jobCentre = Robolectric.buildActivity(JobCentre.class).setup().get();
        opened.add(jobCentre);
        return jobCentre;
    }

    /** Lets the job timer tick once and runs what it posted. */
    private static void tick() throws InterruptedException {
        // The timer is not driven by the main looper, so real time has to pass for it to fire;
        // idling the looper then runs the work it queued there before any view is read.
        Thread.sleep(1200);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopTimers() {
        // Stops the timer on every screen, paused ones included, so no countdown keeps running
        // into the next test; the argument is passed as null.
        for (JobCentre jobCentre : opened) {
            jobCentre.stoptimertask(null);
        }
    }

    @Test
    public void aStartedJobCountsDownAndSurvivesLeaving() throws Exception {
        JobCentre jobCentre = jobCentre();
        long before = System.currentTimeMillis();
        jobCentre.findViewById(R.id.btn_jobCStartWashingCars).performClick();

        assertTrue(money().getBoolean("Details on Job Boolean Started or Not Stored", false));
        // Car washing is stored as job 2.
        assertEquals(2, money().getInt("Details on Which Job Started or Not Details Stored", -1));
        long finish = money().getLong("Details on Job Time Started or Not Stored", 0);
        // The stored long is the finish time, at least 30 * 60 * 1000 = 1,800,000 ms after the
        // click.
        assertTrue(finish >= before + 30 * 60 * 1000);
        assertEquals("a new player keeps the 500 in the wallet", 500, money().getInt("The Wallet Balance Stored", -1));
        assertEquals("Pay Check to Recieve: 60 ", text(jobCentre, R.id.lbl_jobCInPayCheckToRecieve));

        tick();
        assertEquals(View.VISIBLE, jobCentre.findViewById(R.id.arge_jobCJobInProgress).getVisibility());
        assertEquals(View.GONE, jobCentre.findViewById(R.id.arge_jobCScruffyDiabloJobList).getVisibility());
        assertEquals(View.GONE, jobCentre.findViewById(R.id.btn_jobCPlayerAcknowldgedJobIsComplete).getVisibility());
        // After about a second the thirty-minute job shows 29 whole minutes left; only the prefix
        // is checked because the seconds depend on how long the test ran.
        assertTrue(text(jobCentre, R.id.lbl_jobCInProgressTimeRemaining).startsWith("Time Remaining: 00h 29m"));

        // A second screen built from the stored state alone must show the job still running and
        // its description.
        JobCentre back = jobCentre();
        assertEquals(View.VISIBLE, back.findViewById(R.id.arge_jobCJobInProgress).getVisibility());
        assertEquals("You're currently washing cars, my friend. I don't accept half jobs.", text(back, R.id.lbl_jobCInProgressJobDetails));

        // The paused instance is added by hand because it was not built through jobCentre();
        // resuming it must create the timer again.
        ActivityController<JobCentre> away = Robolectric.buildActivity(JobCentre.class).setup().pause();
        opened.add(away.get());
        assertNull("the countdown stops while the screen is away", away.get().jobTimer);
        assertNotNull(away.resume().get().jobTimer);
    }

    @Test
    public void theAlarmPostsTheJobDoneNotification() {
        JobCentre jobCentre = jobCentre();
        jobCentre.findViewById(R.id.btn_jobCStartCleanChickenSoupMachines).performClick();

        AlarmManager alarms = (AlarmManager) jobCentre.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
        // Robolectric records alarms instead of firing them, so the test broadcasts the alarm's
        // saved intent itself and idles the main looper so the receiver runs before the
        // notification is read.
        RuntimeEnvironment.getApplication().sendBroadcast(shadowOf(alarm.operation).getSavedIntent());
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager notifications = (NotificationManager) jobCentre.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is read by id 0, and its content intent must reopen JobCentre.
        Notification done = shadowOf(notifications).getNotification(0);
        assertEquals("You've finished your job.", shadowOf(done).getContentTitle().toString());
        assertEquals(JobCentre.class.getName(), shadowOf(done.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void collectingTheFinishedJobPaysAndLevelsUp() throws Exception {
        // Seeds job 1 already under way with a finish time 1 ms after the epoch, long past, so the
        // first tick finds it complete.
        money().edit().putBoolean("Details on Job Boolean Started or Not Stored", true)
                .putInt("Details on Which Job Started or Not Details Stored", 1)
                .putLong("Details on Job Time Started or Not Stored", 1L).commit();
        // 95 XP plus the 8 this job pays is 103; the checks below expect level 2 with 3 XP left,
        // so the level-up consumes 100.
        level().edit().putInt("The Current XP Progress Stored", 95).commit();
        JobCentre jobCentre = jobCentre();
        tick();
        assertEquals(View.VISIBLE, jobCentre.findViewById(R.id.btn_jobCPlayerAcknowldgedJobIsComplete).getVisibility());
        assertEquals("Job Done!", text(jobCentre, R.id.lbl_JobCInProgressTitle));

        jobCentre.findViewById(R.id.btn_jobCPlayerAcknowldgedJobIsComplete).performClick();

        // No wallet was seeded, so 520 is the starting 500 plus 20 for job 1.
        assertEquals(520, money().getInt("The Wallet Balance Stored", -1));
        assertFalse(money().getBoolean("Details on Job Boolean Started or Not Stored", true));
        assertEquals(View.VISIBLE, jobCentre.findViewById(R.id.arge_jobCScruffyDiabloJobList).getVisibility());
        assertEquals(2, level().getInt("The Player's Level Stored", -1));
        assertEquals(3, level().getInt("The Current XP Progress Stored", -1));
        assertEquals(3, level().getInt("The Player's Lost Souls Stored", -1));
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.lbl_LevelledUpNotification);
        assertEquals("Congratulations!\nYou're now Level 2\n Remember to spend your Lost Souls", toast.getText().toString());
        assertTrue(ShadowToast.showedToast("You've Earnt: 8 XP"));
    }

    @Test
    public void theHelpPanelShowsAtTheJobStepOfTheTutorial() {
        // A visit counter of 3 shows the new-player help, and its OK button hides it.
        level().edit().putInt("Player Visits Town", 3).commit();
        JobCentre jobCentre = jobCentre();
        View help = jobCentre.findViewById(R.id.arge_jobCentreNewPlayerOK);
        assertEquals(View.VISIBLE, help.getVisibility());
        jobCentre.findViewById(R.id.btn_jobCentreNewPlayerOK).performClick();
        assertEquals(View.GONE, help.getVisibility());

        level().edit().putInt("Player Visits Town", 8).commit();
        // A newly built screen reads the counter again, so at 8 the help stays hidden.
        assertEquals(View.GONE, jobCentre().findViewById(R.id.arge_jobCentreNewPlayerOK).getVisibility());
    }
}
