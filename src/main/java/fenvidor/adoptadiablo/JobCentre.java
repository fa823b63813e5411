/*
 * Runs the job board screen, where the player picks one of nine timed jobs, waits for it to finish
 * and then collects its pay and XP. A job start saves the finish time, job type and a started flag
 * to the wallet preferences, then sets a system alarm whose receiver posts a "Job Done"
 * notification. While the screen is resumed, a Timer ticks once a second and posts UI updates
 * through a main-thread Handler: the countdown runs until the finish time passes, and then the
 * collect button appears. Collecting adds the reward to the wallet and XP, saves both and redraws
 * the HUD. It then runs the level-up loop. The inner classes are non-static and read and write the
 * activity's fields directly, so onCreate must load those fields before building them.
 */
package fenvidor.adoptadiablo;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.sql.Timestamp;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Every field below is loaded or wired in onCreate before the inner classes PlayerHud and JobBoard
 * are built, because their constructors read these fields and views immediately.
 */
public class JobCentre extends Activity {

    /**
     * Typefaces for the HUD and board labels; loadFonts must run before any label is styled, or
     * the font fields would not yet be loaded.
     */
    FontManager fonts;
    SoundEffectPlayer soundPlayer;
    PlayerSaveState playerSave;
    /**
     * Preferences file named by walletKey; besides the wallet, bank and brimstone balances it also
     * stores the three job keys, so one editor commit persists money and job state together.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public SharedPreferences battlePrefs;
    public SharedPreferences.Editor battlePrefsEditor;
    public SharedPreferences levelPrefs;
    public SharedPreferences.Editor levelPrefsEditor;
    // SharedPreferences for wallet money details
    public String walletKey = "User's Stored Money";
    /**
     * Key strings are the storage names in their preference files; renaming one makes later reads
     * miss the saved value and fall back to the default.
     */
    public String walletBalanceKey = "The Wallet Balance Stored";
    /**
     * Used only when the wallet key has never been written, so a fresh install starts with 500.
     */
    public int defaultWallet = 500;
    public int wallet = defaultWallet;

    public String bankBalanceKey = "The Bank Balanced Stored";
    public int defaultBank = 1000;
    public int bankBalance = defaultBank;
    public String brimstoneKey = "The Brimstone Balanced Stored";
    public int defaultBrimstone = 0;
    public int brimstone = defaultBrimstone;
    // SharedPreferences for battle stuff
    public String battleStatsKey = "User's Stored Battle Statistics";
    public String healthKey = "The Current Health Points Level";
    public int defaultHealth = 100;
    public int health = defaultHealth;
    public String maxHealthKey = "The Max Health Points Level";
    public int defaultMaxHealth = 100;
    public int maxHealth = defaultMaxHealth;
    // SharedPreferences for Level & XP stuff
    public String levelProgressKey = "User's Stored Level and XP Progress";
    public String levelKey = "The Player's Level Stored";
    public int defaultLevel = 1;
    public int level = defaultLevel;
    public String xpKey = "The Current XP Progress Stored";
    public int defaultXp = 0;
    public int xp = defaultXp;
    public String neededXpKey = "The Needed XP Progress Stored";
    public int defaultNeededXp = 100;
    public int neededXp = defaultNeededXp;
    public String lostSoulsKey = "The Player's Lost Souls Stored";
    public int defaultLostSouls = 0;
    public int lostSouls = defaultLostSouls;
    public String salamandersKey = "Salamanders To Add to Lost Souls";
    public int defaultSalamanders = 3;
    public int salamandersPerLevel = defaultSalamanders;
    // SharedPreferences for Job Details
    public String jobTimeKey = "Details on Job Time Started or Not Stored";
    public long defaultJobTime = 0;
    public String jobStartedKey = "Details on Job Boolean Started or Not Stored";
    /**
     * Also the default passed to getBoolean in onCreate, so with no saved flag the screen starts
     * with no job running.
     */
    public Boolean jobStarted = false;
    /**
     * Boxed flag, null until onCreate assigns it; the timer task unboxes it, which is fine because
     * onResume, where the timer starts, always follows onCreate.
     */
    public Boolean jobInProgress;
    public String jobTypeKey = "Details on Which Job Started or Not Details Stored";
    /**
     * Job types run from 0 (soup) to 8 (bouncer) and select the case in showJobDetails.
     */
    public int defaultJobType = 0; // default  = 0
    public int jobType;
    /**
     * Wall-clock milliseconds at which the current job ends, computed as
     * System.currentTimeMillis() plus the job duration; 0 when nothing was saved.
     */
    public long jobFinishTime;
    /**
     * Holds only the finish instant; getTime() hands back the same milliseconds it was built from.
     */
    Timestamp jobTimestamp;

// Job Centre STUFF
    RelativeLayout newPlayerOverlay;
    /**
     * The saved town tutorial stage, playerSave.visits. The value 3 triggers the new player
     * overlay in onCreate.
     */
    int townStage;
    Button newPlayerOkButton,
// Board VIEW Start the Job! Buttons
    startSoupButton, startLitterPickingButton, startWashingCarsButton, startShoppingButton, startDogButton, startLeafletButton, startPackageButton, startToiletsButton, startBouncerButton;
    TextView checkNoticeboardLabel, jobDetails, payCheckLabel, timeRemaining, jobInProgressTitle,
// Board VIEW Job description labels
    soupDescription, litterDescription, washingCarsDescription, shoppingDescription, dogDescription, leafletDescription, packageDescription, toiletsDescription, bouncerDescription,
// Board VIEW Job time labels
    soupTime, litterTime, washingCarsTime, shoppingTime, dogTime, leafletTime, packageTime, toiletsTime, bouncerTime,
// Board VIEW Job pay labels
    soupPayment, litterPayment, washingCarsPayment, shoppingPayment, dogPayment, leafletPayment, packagePayment, toiletsPayment, bouncerPayment,
// Board VIEW Job XP reward labels
    soupXp, litterPickingXp, washingCarsXp, shoppingXp, dogXp, leafletXp, packageXp, toiletsXp, bouncerXp;
    Button collectPayButton;
    LinearLayout jobInProgressLayout;
    ScrollView jobListScroll;

    /**
     * Creating objects for handling time
     */
    Timer jobTimer;
    TimerTask jobTimerTask;
    final Handler uiHandler = new Handler();
    /**
     * Refreshed on each UI tick; timeRemainingMillis is finish time minus now and goes negative
     * once the job is over.
     */
    long currentTimeMillis, timeRemainingMillis;

    // Alarm Manager variables
    long alarmDelay;

    /**
     * Labels detailing the current time & when your job is to finish, in milliseconds
     */
    TextView currentTimeLabel, finishTimeLabel;

    /**
     * Job values: duration in milliseconds, pay and XP reward for each job.
     */
    int currentJobIndex = 8; // index of the job whose details are shown

    /**
     * Durations are built in int arithmetic and only then widened to long, which holds because the
     * longest one, 86,400,000 ms, is far below the int limit of 2,147,483,647; a duration over
     * about 24.8 days would overflow before widening.
     */
    long soupDuration = 1 * (60 * (1000)); // 1 minute
    int soupPay = 10;
    /**
     * Multiplying before dividing keeps the fraction: 10 * 6 = 60, then 60 / 10 = 6 XP, whereas 10
     * * (6 / 10) would give 0.
     */
    int soupXpReward = soupPay * 6 / 10;

    long litterDuration = 5 * (60 * (1000)); // 5 minutes
    int litterPay = 20;
    /**
     * Integer division first: 20 / 10 = 2, times 4 = 8 XP.
     */
    int litterXpReward = (litterPay / 10) * 4;

    long washingCarsDuration = 30 * (60 * (1000)); // 30 minutes
    int washingCarsPay = 60;
    /**
     * 60 / 10 = 6, times 4 = 24 XP.
     */
    int washingCarsXpReward = (washingCarsPay / 10) * 4;

    long shoppingDuration = 60 * (60 * (1000));  // 60 minutes
    int shoppingPay = 100;
    /**
     * 100 / 10 = 10, times 3 = 30 XP.
     */
    int shoppingXpReward = (shoppingPay / 10) * 3;

    /**
     * 4 * 60 * 60 * 1000 = 14,400,000 ms.
     */
    long dogDuration = 4 * (60 * (60 * (1000)));   //4hrs = 14,400,000 ms
    int dogPay = 300;
    /**
     * The division drops any remainder before the multiply: 300 / 100 = 3, times 26 = 78 XP; a pay
     * of 350 would also give 78.
     */
    int dogXpReward = (dogPay / 100) * 26;

    long leafletDuration = 8 * (60 * (60 * (1000)));  //8hrs = 28,800,000 ms
    int leafletPay = 500;
    /**
     * 500 / 100 = 5, times 26 = 130 XP.
     */
    int leafletXpReward = (leafletPay / 100) * 26;

    long packageDuration = 12 * (60 * (60 * (1000))); //12hrs = 43,200,000 ms
    int packagePay = 800;
    /**
     * 800 / 10 = 80, times 2 = 160 XP.
     */
    int packageXpReward = (packagePay / 10) * 2;

    long toiletsDuration = 16 * (60 * (60 * (1000))); //16hrs = 57,600,000 ms
    int toiletsPay = 920;
    /**
     * 920 / 100 truncates to 9, losing the 20, so the reward is 9 * 24 = 216 XP.
     */
    int toiletsXpReward = (toiletsPay / 100) * 24;

    long bouncerDuration = ((24 * 1) * (60 * (60 * (1000)))) ; //24hrs = 86,400,000 ms
    int bouncerPay = 1400;
    /**
     * 1400 / 100 = 14, times 24 = 336 XP.
     */
    int bouncerXpReward = (bouncerPay / 100) * 24;


    /**
     * Static nested receiver, so the system can construct it without a JobCentre instance when the
     * alarm set in scheduleJobAlarm fires, even if the activity is gone.
     */
    public static class TestAlarmReceiver extends BroadcastReceiver {
        /**
         * API 21 and later get one drawable and older releases the other; the receiver calls this
         * once per notification.
         */
        static int notificationIcon() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Use the new notification icon
                return R.drawable.aadnotificationiconlollipopv2;
            } else
                // Use the old notification icon
                return R.drawable.aadnotificationiconlowerthanlollipop;

        }


        /**
         * Builds and shows the finish notification; tapping it opens JobCentre, whose onCreate
         * restores the saved job, and auto-cancel removes the notification after the tap.
         */
        @Override
        public void onReceive(Context context, Intent intent) {

            Log.d(" Alex error", "onReceive Attempted");

            Intent goToPlayerHomeIntent = new Intent(context, JobCentre.class);
            PendingIntent contentIntentToPlayerHome = PendingIntent.getActivity(context, 0, goToPlayerHomeIntent,
                    0);
            // The vibrate pattern {1000, 1000} means wait 1000 ms then vibrate 1000 ms; the light
            // is the RGB value 0xFFFF00, on for 2000 ms and off for 2000 ms.
            Notification notification = new Notification.Builder(context)
                    .setTicker("Job Done!")
                    .setSmallIcon(notificationIcon())
                    .setContentTitle("You've finished your job.")
                    .setContentText("Collect your pay check before that bloke takes it")
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setVibrate(new long[]{1000, 1000})
                    .setLights(0xFFFF00, 2000, 2000)
                    // starts the activity on tap
                    .setContentIntent(contentIntentToPlayerHome)
                    .setAutoCancel(true)
                    .build();

            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
            // A fixed id of 0 means a later job's notification replaces any earlier one still
            // showing, rather than stacking.
            notificationManager.notify(0, notification);
        }


    }

    /**
     * Called from every onResume, so each resume creates a fresh Timer and TimerTask; onPause
     * stops it.
     */
    public void startJobTimer() {
        //set a new Timer
        jobTimer = new Timer();

        TimeZone.getDefault();

        // A TimerTask can be scheduled only once, so each start builds a new task, and it must
        // exist before schedule reads the jobTimerTask field.
        createJobTimerTask();

        //schedule the timer, after the first 10ms the TimerTask will run every 1000ms
        jobTimer.schedule(jobTimerTask, 10, 1000);
    }

    /**
     * The task runs on the Timer's background thread, which may not touch views, so it only checks
     * the flag and hands the real work to uiHandler; that Handler was created while the activity
     * was built on the main thread, so its posts run there.
     */
    public void createJobTimerTask() {
        //initialize the TimerTask's job
        jobTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Read on the timer thread each second; once collection sets the flag false, ticks
                // do nothing until another job starts.
                if (jobInProgress) {

                    /* Views are updated on the UI thread through the handler */
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A job collected after this was posted leaves the list as it is.
                            if (!jobInProgress) {
                                return;
                            }
                            currentTimeLabel.setText("Display Current Time: " + currentTimeMillis);
                            finishTimeLabel.setText("Display Time Job Finishes: " + jobFinishTime);

                            Calendar updateTimeKeeper = Calendar.getInstance();

                            // determine the current date and time in millis, so the time remaining can be worked out
                            currentTimeMillis = updateTimeKeeper.getTimeInMillis();
                            /* work out the time remaining and format it */
                            timeRemainingMillis = jobFinishTime - currentTimeMillis;

                            // The remaining time is formatted as if it were a date at the epoch;
                            // GMT keeps the local zone offset from shifting the hours. HH stays
                            // within 0 to 23, which covers the 24-hour job because the first tick
                            // already shows less than a full day.
                            SimpleDateFormat formatter = new SimpleDateFormat("HH'h' mm'm' ss's'");
                            formatter.setTimeZone(TimeZone.getTimeZone("GMT"));

                            String timeRemainingFormatted = formatter.format(new Date(timeRemainingMillis));
                            timeRemaining.setText("Time Remaining: " + timeRemainingFormatted);
                            // Re-applied on every tick, which is how a newly started job switches
                            // the screen from the board to the progress panel within a second; the
                            // collect button is hidden here and shown again below only once the
                            // job is done.
                            jobListScroll.setVisibility(View.GONE);
                            jobInProgressLayout.setVisibility(View.VISIBLE);
                            collectPayButton.setVisibility(View.GONE);

                            // Strictly greater, so when the clock equals the finish time the job
                            // still counts as running for one more tick; this branch also
                            // overwrites the countdown text, which would otherwise format a
                            // negative value.
                            if (currentTimeMillis > jobFinishTime) {
                                collectPayButton.setVisibility(View.VISIBLE);
                                jobInProgressTitle.setText("Job Done!");
                                timeRemaining.setText("Time Remaining: Job Done");
                                // ARGB colour with alpha 0x82 over yellow; collecting resets it to
                                // the same alpha over white.
                                jobInProgressLayout.setBackgroundColor(Color.parseColor("#82f9ff00"));
                            }
                        }
                    });
                }
            }
        };
    }

    /**
     * Marks a job as running and persists type, started flag, finish time and wallet with a
     * synchronous commit; onClick sets jobType and jobFinishTime first, and onCreate reads these
     * keys back so a relaunched screen resumes the countdown.
     */
    public void saveJobState() {
        this.jobStarted = true;
        jobInProgress = this.jobStarted;
        this.prefsEditor.putInt(this.jobTypeKey, this.jobType);
        this.prefsEditor.putBoolean(this.jobStartedKey, this.jobStarted);
        this.prefsEditor.putLong(this.jobTimeKey, this.jobFinishTime);
        this.prefsEditor.putInt(this.walletBalanceKey, this.wallet);
        this.prefsEditor.commit();
    }

    /**
     * Reads alarmDelay, so callers set it first. ELAPSED_REALTIME_WAKEUP counts from boot
     * including sleep and wakes the device. The fixed request code and identical intent give a
     * matching PendingIntent each time, so setting a new alarm replaces a pending one. The alarm
     * runs on the elapsed clock while the on-screen countdown uses the wall clock; the two agree
     * unless the wall clock is changed.
     */
    public void scheduleJobAlarm() {
        // Set the alarm here.
        Intent intent = new Intent(this, TestAlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 123456789, intent, 0);

        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + alarmDelay,
                pendingIntent);
        Log.d(" Alex error", "Alarm Sender and Set");
    }


    /**
     * Order matters here: fonts before any label is styled, all preferences before PlayerHud reads
     * level, XP, health and money, and the in-progress views before JobBoard, whose showJobDetails
     * writes to them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_centre);
        fonts = new FontManager();
        fonts.loadFonts(this);

        soundPlayer = new SoundEffectPlayer();
        soundPlayer.loadSounds(this);
        playerSave = new PlayerSaveState();
        playerSave.loadPreferences(this); // loads the visits used to decide on the new player help overlay

        // The wallet prefs file also holds the job keys.
        prefs = getSharedPreferences(this.walletKey, MODE_PRIVATE);
        prefsEditor = this.prefs.edit();
        bankBalance = prefs.getInt(this.bankBalanceKey, this.defaultBank);
        wallet = prefs.getInt(this.walletBalanceKey, this.defaultWallet);
        brimstone = prefs.getInt(this.brimstoneKey, this.defaultBrimstone);

        battlePrefs = getSharedPreferences(this.battleStatsKey, MODE_PRIVATE);
        battlePrefsEditor = this.battlePrefs.edit();

        levelPrefs = getSharedPreferences(this.levelProgressKey, MODE_PRIVATE);
        levelPrefsEditor = this.levelPrefs.edit();
        level = levelPrefs.getInt(this.levelKey, this.defaultLevel);
        xp = levelPrefs.getInt(this.xpKey, this.defaultXp);
        neededXp = levelPrefs.getInt(this.neededXpKey, this.defaultNeededXp);
        lostSouls = levelPrefs.getInt(this.lostSoulsKey, this.defaultLostSouls);
        salamandersPerLevel = levelPrefs.getInt(this.salamandersKey, this.defaultSalamanders);

        health = battlePrefs.getInt(this.healthKey, this.defaultHealth);
        maxHealth = battlePrefs.getInt(this.maxHealthKey, this.defaultMaxHealth);

        // Restores the saved job; with nothing saved the finish time is 0, the type is 0 and the
        // flag falls back to jobStarted, which is false here.
        jobFinishTime = prefs.getLong(this.jobTimeKey, this.defaultJobTime);
        jobInProgress = prefs.getBoolean(this.jobStartedKey, this.jobStarted);
        jobType = prefs.getInt(this.jobTypeKey, this.defaultJobType);
        wallet =  prefs.getInt(this.walletBalanceKey,defaultWallet);
        townStage = playerSave.visits;

        // The constructor does all the work of filling the HUD, so the instance itself is not
        // kept.
        new PlayerHud();

        // set thoughtspace label Typeface
        checkNoticeboardLabel = findViewById(R.id.lbl_joCChecktheNoticeboard); // Moms Typewriter Font
        checkNoticeboardLabel.setTypeface(fonts.momsTypewriterFont);

        /* Job In Progress stuff */
        currentTimeLabel = findViewById(R.id.lbl_displayCurrentTime); // Moms Typewriter Font
        currentTimeLabel.setTypeface(fonts.momsTypewriterFont);
        finishTimeLabel = findViewById(R.id.lbl_displayTimeJobFinishes); // newspaper Font
        finishTimeLabel.setTypeface(fonts.newspaperFont);

        jobInProgressLayout = findViewById(R.id.arge_jobCJobInProgress);
        jobInProgressTitle = findViewById(R.id.lbl_JobCInProgressTitle); // Moms Typewriter Font
        jobInProgressTitle.setTypeface(fonts.momsTypewriterFont);
        jobDetails = findViewById(R.id.lbl_jobCInProgressJobDetails); // Comic Sans Font
        jobDetails.setTypeface(fonts.comicSansFont);
        timeRemaining = findViewById(R.id.lbl_jobCInProgressTimeRemaining); // Comic Sans Font
        timeRemaining.setTypeface(fonts.comicSansFont);
        payCheckLabel = findViewById(R.id.lbl_jobCInPayCheckToRecieve); // newspaper Font
        payCheckLabel.setTypeface(fonts.newspaperFont);
        collectPayButton = findViewById(R.id.btn_jobCPlayerAcknowldgedJobIsComplete);
        jobListScroll = findViewById(R.id.arge_jobCScruffyDiabloJobList);


        // Must follow the lookups of jobDetails, payCheckLabel and collectPayButton above, because
        // the constructor uses them at once; it also loads jobPayment and jobXpReward for the
        // restored jobType, which collection later pays out.
        new JobBoard();


        // Picks the initial panel from the restored flag; while a job runs, the timer ticks keep
        // enforcing the progress panel.
        if (jobInProgress) {
            new JobBoard();
            jobListScroll.setVisibility(View.GONE);
            jobInProgressLayout.setVisibility(View.VISIBLE);
        } else if (!jobInProgress) {
            jobListScroll.setVisibility(View.VISIBLE);
            jobInProgressLayout.setVisibility(View.GONE);
        }
        // 3 = Job Centre. Display the new Player Overlay tutorial
        if (townStage == 3) {
            new NewPlayerOverlay();
        }
    }


    /**
     * Paired with onPause, so at most one Timer runs, and only while the screen is in front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        startJobTimer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The View argument is not read, so null is acceptable here.
        stoptimertask(null);
    }

    /**
     * Cancelling discards the scheduled task; nulling the field makes a second call a no-op.
     */
    public void stoptimertask(View v) {
        //stop the timer, if it's not already null
        if (jobTimer != null) {
            jobTimer.cancel();
            jobTimer = null;
        }
    }


    /**
     * Shows the tutorial overlay and hides it on OK; nothing is saved here, so it appears again on
     * each create while the saved town stage is still 3.
     */
    class NewPlayerOverlay {
        NewPlayerOverlay() {
            newPlayerOverlay = findViewById(R.id.arge_jobCentreNewPlayerOK);
            newPlayerOverlay.setVisibility(View.VISIBLE);
            newPlayerOkButton = findViewById(R.id.btn_jobCentreNewPlayerOK);
            newPlayerOkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    newPlayerOverlay.setVisibility(View.GONE);
                }
            });
        }
    }

    //Player Head up Display Information -
    class PlayerHud {
        /**
         * Each new PlayerHud looks up the same HUD views and rewrites their text, which is how
         * callers refresh the display after money, XP or level change.
         */
        TextView levelLabel, xpLabel, healthLabel, walletLabel, brimstoneLabel;
        ProgressBar xpBar, healthBar;

        public PlayerHud() {
            this.levelLabel = findViewById(R.id.lbl_myDHUDplayerLevel);
            this.levelLabel.setTypeface(fonts.actionManFont);
            this.levelLabel.setText("Lvl: " + level);

            this.xpBar = findViewById(R.id.xpProgressBar);
            // Max is set before progress, so the progress value is not clamped to the bar's
            // previous maximum.
            this.xpBar.setMax(neededXp);
            this.xpBar.setProgress(xp);

            this.xpLabel = findViewById(R.id.lbl_myDHUDplayerXP);
            this.xpLabel.setTypeface(fonts.actionManFont);
            this.xpLabel.setText("XP: " + xp + "/" + neededXp);

            this.healthBar = findViewById(R.id.healthProgressBar);
            this.healthBar.setMax(maxHealth);
            this.healthBar.setProgress(health);

            this.healthLabel = findViewById(R.id.lbl_myDHUDplayerHP);

            this.healthLabel.setTypeface(fonts.actionManFont);
            this.healthLabel.setText("HP: " + health + "/" + maxHealth);

            this.walletLabel = findViewById(R.id.lbl_myDHUDplayerWallet);
            this.walletLabel.setTypeface(fonts.actionManFont);
            // Uses the device locale's grouping, for example 1500 shown as "1,500" in an English
            // locale.
            String walletBalanceNumberFormatted = NumberFormat.getIntegerInstance().format(wallet);
            this.walletLabel.setText("Wallet: " + walletBalanceNumberFormatted + " ");

            this.brimstoneLabel = findViewById(R.id.lbl_myDHUDplayerBrimstone);
            this.brimstoneLabel.setTypeface(fonts.actionManFont);
            this.brimstoneLabel.setText("Brimstone: " + brimstone + " ");
        }
    }

    // Level notify class. This checks to see if the player has increased their level if they earn enough xp.
    class LevelUpNotifier {
        int excessXp;

        /**
         * Levels up as many times as the XP covers. Example: level 1, xp 250, neededXp 100 → level
         * 2, xp 150, neededXp 100 + 2*100 = 300; 150 < 300 ends the loop. The loop always ends
         * because each pass lowers xp and raises neededXp by at least 200. Each pass adds
         * salamandersPerLevel lost souls, saves, shows a toast and redraws the HUD.
         */
        public LevelUpNotifier() {
            while (xp >= neededXp) {
                level++;
                excessXp = xp - neededXp;
                neededXp += level * 100;

                //This ensures that if you receive more Xp than you need to reach the next Level, you retain the extra/excess Xp
                xp = excessXp;
                // Players gain more Lost Souls on each level up
                lostSouls += salamandersPerLevel;
                levelPrefsEditor.putInt(levelKey, level);
                levelPrefsEditor.putInt(neededXpKey, neededXp);
                levelPrefsEditor.putInt(xpKey, xp);
                levelPrefsEditor.putInt(lostSoulsKey, lostSouls);
                // Committed on every level gained, so a multi-level jump saves after each step
                // rather than once at the end.
                levelPrefsEditor.commit();

                // Get the layout inflater
                LayoutInflater inflater = getLayoutInflater();

                //  Inflate the layout for the toast
                View layout = inflater.inflate(R.layout.levelleduptoast, findViewById(R.id.toast_layout_root));
                TextView lblLevelledUpNotification = layout.findViewById(R.id.lbl_LevelledUpNotification);
                lblLevelledUpNotification.setText("Congratulations!\nYou're now Level " + level + "\n Remember to spend your Lost Souls");
                //  Create and attach the View to the Toast
                Toast toast = new Toast(getApplicationContext());
                toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0, 0);

                toast.setDuration(Toast.LENGTH_LONG);
                toast.setView(layout);
                toast.show();
                new PlayerHud();
            }
        }
    }

    /**
     * One listener serves all nine start buttons and the collect button; every new JobBoard
     * re-registers itself on all of them, so the latest instance, with jobPayment and jobXpReward
     * for the current jobType, handles the next collect.
     */
    class JobBoard implements View.OnClickListener {

        /**
         * Left at 0 until showJobDetails finds a case for jobType; collection adds whatever these
         * hold.
         */
        int jobPayment;
        int jobXpReward;

        JobBoard() {
            collectPayButton.setOnClickListener(this);
            collectPayButton.setText("Collect Your Pay Check");
            // Runs before the board labels are filled, using whatever jobType the activity
            // currently holds.
            showJobDetails();

            /* Soup variables */
            soupDescription = findViewById(R.id.lbl_jobCCleanChickenSoupMachinesDescription); // Comic Sans Font
            soupDescription.setTypeface(fonts.comicSansFont);

            soupTime = findViewById(R.id.lbl_jobCCleanChickenSoupMachinesTime);
            // This formatter shows only minutes and seconds, in GMT so no zone offset is added.
            SimpleDateFormat formatter = new SimpleDateFormat("m'm' ss's'");
            formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
            String soupTimeFormatted = formatter.format(new Date(soupDuration));
            soupTime.setText("Time:\n" + soupTimeFormatted + "");
            soupPayment = findViewById(R.id.lbl_jobCCleanChickenSoupMachinesPayment);
            soupPayment.setText(soupPay + " ");

            soupXp = findViewById(R.id.lbl_jobCCleanChickenSoupMachinesXPtoAward);
            soupXp.setText("XP: " + soupXpReward);

            startSoupButton = findViewById(R.id.btn_jobCStartCleanChickenSoupMachines);
            startSoupButton.setOnClickListener(this);

            /* Litter Picking variables */
            litterDescription = findViewById(R.id.lbl_jobCPickingLitterDescription);
            litterDescription.setTypeface(fonts.comicSansFont);

            litterTime = findViewById(R.id.lbl_jobCPickingLitterTime);
            SimpleDateFormat timeFormatter = new SimpleDateFormat("m'm' ss's'");
            timeFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
            // 300,000 ms is shown as "5m 00s".
            String litterTimeFormatted = timeFormatter.format(new Date(litterDuration));
            litterTime.setText("Time:\n" + litterTimeFormatted + "");

            litterPayment = findViewById(R.id.lbl_jobCPickingLitterPayment);
            litterPayment.setText(litterPay + " ");
            litterPickingXp = findViewById(R.id.lbl_jobCPickingLitterXPtoAward);
            litterPickingXp.setText("XP: " + litterXpReward);

            startLitterPickingButton = findViewById(R.id.btn_jobCStartLitterPicking);
            startLitterPickingButton.setOnClickListener(this);

            /* Washing cars variables */
            washingCarsDescription = findViewById(R.id.lbl_jobCWashingCarsDescription);
            washingCarsDescription.setTypeface(fonts.comicSansFont);
            washingCarsTime = findViewById(R.id.lbl_jobCWashingCarsTime);

            // mm pads to two digits: 1,800,000 ms is shown as "30m 00s".
            SimpleDateFormat washingCarsFormatter = new SimpleDateFormat("mm'm' ss's'");
            washingCarsFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
            String washingCarsFormatted = washingCarsFormatter.format(new Date(washingCarsDuration));
            washingCarsTime.setText("Time:\n" + washingCarsFormatted + "");
            washingCarsPayment = findViewById(R.id.lbl_jobCWashingCarsPayment);

            washingCarsPayment.setText(washingCarsPay + " ");
            washingCarsXp = findViewById(R.id.lbl_jobCWashingCarsXPtoAward);
            washingCarsXp.setText("XP: " + washingCarsXpReward);

            startWashingCarsButton = findViewById(R.id.btn_jobCStartWashingCars);
            startWashingCarsButton.setOnClickListener(this);

            /* Shopping variables */
            shoppingDescription = findViewById(R.id.lbl_jobCDoPersephoneShoppingDescription);
            shoppingDescription.setTypeface(fonts.comicSansFont);
            shoppingTime = findViewById(R.id.lbl_jobCDoPersephoneShoppingTime);

            // 3,600,000 ms is shown as "1h 00m".
            SimpleDateFormat shoppingFormatter = new SimpleDateFormat("H'h' mm'm'");// H = hour of day (0-23), h = hour in am/pm (1-12)
            shoppingFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
            String shoppingFormatted = shoppingFormatter.format(new Date(shoppingDuration));
            shoppingTime.setText("Time:\n" + shoppingFormatted + "");

            shoppingPayment = findViewById(R.id.lbl_jobCDoPersephoneShoppingPayment);
            shoppingPayment.setText(shoppingPay + " ");

            shoppingXp = findViewById(R.id.lbl_jobCDoPersephoneShoppingXPtoAward);
            shoppingXp.setText("XP: " + shoppingXpReward);

            startShoppingButton = findViewById(R.id.btn_jobCStartDoPersephoneShopping);
            startShoppingButton.setOnClickListener(this);

            /* Walking dogs variables */
            dogDescription = findViewById(R.id.lbl_jobCWalkTheDogDescription);
            dogDescription.setTypeface(fonts.comicSansFont);
            dogTime = findViewById(R.id.lbl_jobCWalkTheDogTime);
            SimpleDateFormat dogTimeFormatter = new SimpleDateFormat("H'h' mm'm'");
            dogTimeFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
            // 14,400,000 ms is shown as "4h 00m".
            String dogTimeFormatted = dogTimeFormatter.format(new Date(dogDuration));
            dogTime.setText("Time:\n" + dogTimeFormatted + "");

            dogPayment = findViewById(R.id.lbl_jobCWalkTheDogPayment);
            dogPayment.setText(dogPay + " ");

            dogXp = findViewById(R.id.lbl_jobCWalkTheDogXPtoAward);
            dogXp.setText("XP: " + dogXpReward);

            startDogButton = findViewById(R.id.btn_jobCStartWalkTheDog);
            startDogButton.setOnClickListener(this);

            /* Leaflet Dropping variables */
            leafletDescription = findViewById(R.id.lbl_jobCLeafletDroppingDescription);
            leafletDescription.setTypeface(fonts.comicSansFont);
            leafletTime = findViewById(R.id.lbl_jobCLeafletDroppingTime);

            SimpleDateFormat leafletTimeFormatter = new SimpleDateFormat("H'h' mm'm'");
            leafletTimeFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
            // 28,800,000 ms is shown as "8h 00m".
            String leafletTimeFormatted = leafletTimeFormatter.format(new Date(leafletDuration));
            leafletTime.setText("Time:\n" + leafletTimeFormatted + "");

            leafletPayment = findViewById(R.id.lbl_jobCLeafletDroppingPayment);
            leafletPayment.setText(leafletPay + " ");
            leafletXp = findViewById(R.id.lbl_jobCLeafletDroppingXPtoAward);
            leafletXp.setText("XP: " + leafletXpReward);

            startLeafletButton = findViewById(R.id.btn_jobCStartLeafletDropping);
            startLeafletButton.setOnClickListener(this);

            /* Delivering a Package/Parcel variables */
            packageDescription = findViewById(R.id.lbl_jobCDeliverAPackageDescription);
            packageDescription.setTypeface(fonts.comicSansFont);

            packageTime = findViewById(R.id.lbl_jobCDeliverAPackageTime);
            // 43,200,000 ms is shown as "12h 00m".
            SimpleDateFormat packageTimeFormatter = new SimpleDateFormat("HH'h' mm'm'");
            packageTimeFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
            String packageTimeFormatted = packageTimeFormatter.format(new Date(packageDuration));
            packageTime.setText("Time:\n" + packageTimeFormatted + "");
            packagePayment = findViewById(R.id.lbl_jobCDeliverAPackagePayment);
            packagePayment.setText(packagePay + " ");

            packageXp = findViewById(R.id.lbl_jobCDeliverAPackageXPtoAward);
            packageXp.setText("XP: " + packageXpReward);

            startPackageButton = findViewById(R.id.btn_jobCStartDeliverAPackage);
            startPackageButton.setOnClickListener(this);

            /* Toilets cleaning variables */
            toiletsDescription = findViewById(R.id.lbl_jobCCleanToiletsDescription);
            toiletsDescription.setTypeface(fonts.comicSansFont);
            toiletsTime = findViewById(R.id.lbl_jobCCleanToiletsTime);
            SimpleDateFormat toiletsTimeFormatter = new SimpleDateFormat("HH'h' mm'm'");
            toiletsTimeFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
            // 57,600,000 ms is shown as "16h 00m".
            String toiletsTimeFormatted = packageTimeFormatter.format(new Date(toiletsDuration));
            toiletsTime.setText("Time:\n" + toiletsTimeFormatted + "");
            toiletsPayment = findViewById(R.id.lbl_jobCCleanToiletsPayment);
            toiletsPayment.setText(toiletsPay + " ");
            toiletsXp = findViewById(R.id.lbl_jobCCleanToiletsXPtoAward);
            toiletsXp.setText("XP: " + toiletsXpReward);

            startToiletsButton = findViewById(R.id.btn_jobCStartCleanToilets);
            startToiletsButton.setOnClickListener(this);

            /* Bouncer variables */
            bouncerDescription = findViewById(R.id.lbl_jobCBouncerDanteDescripton);
            bouncerDescription.setTypeface(fonts.comicSansFont);
            bouncerTime = findViewById(R.id.lbl_jobCBouncerDanteTime);
            // 86,400,000 ms lands on midnight of the next day; H would print "0h 00m", while k
            // renders that hour as 24, giving "24h 00m".
            SimpleDateFormat bouncerTimeFormatter = new SimpleDateFormat("k'h' mm'm'");// k = hour of day (1-24), so a full day shows as 24h
            bouncerTimeFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
            String bouncerTimeFormatted = bouncerTimeFormatter.format(new Date(bouncerDuration));
            bouncerTime.setText("Time:\n" + bouncerTimeFormatted + "");

            bouncerPayment = findViewById(R.id.lbl_jobCBouncerDantePayment);
            bouncerPayment.setText(bouncerPay + " ");
            bouncerXp = findViewById(R.id.lbl_jobCBouncerDanteXPtoAward);
            bouncerXp.setText("XP: " + bouncerXpReward);

            startBouncerButton = findViewById(R.id.btn_jobCStartBouncerDante);
            startBouncerButton.setOnClickListener(this);

        }

        /**
         * Maps jobType to the progress text, the pay label and the reward fields; a value outside
         * 0 to 8 hits default and changes nothing, so a fresh board would then pay 0 and award 0
         * XP.
         */
        public void showJobDetails() {
            currentJobIndex = jobType;
            switch (currentJobIndex){
                case 0:
                    jobDetails.setText("Those soup machines don't clean themselves!");
                    payCheckLabel.setText("Pay Check to Recieve: " + soupPay + " ");
                    // Get the Job Reward Cash & xp reward
                    this.jobPayment = soupPay;
                    this.jobXpReward = soupXpReward;
                    break;
                case 1:
                    jobDetails.setText("You're currently busy doing picking up litter. Remember to wash your hands.");
                    payCheckLabel.setText("Pay Check to Recieve: " + litterPay + " ");
                    // Get the Job Reward Cash & xp reward
                    this.jobPayment = litterPay;
                    this.jobXpReward = litterXpReward;
                    break;
                case 2:
                    jobDetails.setText("You're currently washing cars, my friend. I don't accept half jobs.");
                    payCheckLabel.setText("Pay Check to Recieve: " + washingCarsPay + " ");
                    // Get the Job Reward Cash & xp reward
                    this.jobPayment = washingCarsPay;
                    this.jobXpReward = washingCarsXpReward;
                    break;
                case 3:
                    jobDetails.setText("You're still misssing items off Persephone's List. What did I tell you about half jobs? Shoo.");
                    payCheckLabel.setText("Pay Check to Recieve: " + shoppingPay + " ");
                    // Get the Job Reward Cash & xp reward
                    this.jobPayment = shoppingPay;
                    this.jobXpReward = shoppingXpReward;
                    break;
                case 4:
                    jobDetails.setText("Don't bring that thing in here yet! We're trying to get it to calm down!");
                    payCheckLabel.setText("Pay Check to Recieve: " + dogPay + " ");
                    // Get the Job Reward Cash & xp reward
                    this.jobPayment = dogPay;
                    this.jobXpReward = dogXpReward;
                    break;
                case 5:
                    jobDetails.setText("... Yeah, I can see you've some leaflets left. Go on, finish the job.");
                    payCheckLabel.setText("Pay Check to Recieve: " + leafletPay + " ");
                    // Get the Job Reward Cash & xp reward
                    this.jobPayment = leafletPay;
                    this.jobXpReward = leafletXpReward;
                    break;
                case 6:
                    jobDetails.setText("What are you still doing here? Get going!");
                    payCheckLabel.setText("Pay Check to Recieve: " + packagePay + " ");
                    // Get the Job Reward Cash & xp reward
                    this.jobPayment = packagePay;
                    this.jobXpReward = packageXpReward;
                    break;
                case 7:
                    jobDetails.setText("Yeah, just had a call saying you've not finished yet.");
                    payCheckLabel.setText("Pay Check to Recieve: " + toiletsPay + " ");
                    // Get the Job Reward Cash & xp reward
                    this.jobPayment = toiletsPay;
                    this.jobXpReward = toiletsXpReward;
                    break;
                case 8:
                    jobDetails.setText("Yeah, just had a call saying you've not finished yet.");
                    payCheckLabel.setText("Pay Check to Recieve: " + bouncerPay + " ");
                    // Get the Job Reward Cash & xp reward
                    this.jobPayment = bouncerPay;
                    this.jobXpReward = bouncerXpReward;
                    break;
                default:
                    break;
            }
        }

        /**
         * Each start case follows the same order: compute the finish time, set jobType, build a
         * new JobBoard so the rewards and listeners match the new job, save the state, then set
         * alarmDelay before scheduleJobAlarm reads it. The panel switch itself happens on the next
         * timer tick.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_jobCStartCleanChickenSoupMachines:
                    // Creating a Timestamp for when the job finishes
                    jobTimestamp = new Timestamp(System.currentTimeMillis() + soupDuration);
                    jobFinishTime = jobTimestamp.getTime();
                    jobType = 0;
                    JobBoard job = new JobBoard();

                    // After this, jobInProgress is true, so the next one-second tick hides the
                    // board and starts the countdown.
                    JobCentre.this.saveJobState();


                    //Schedule the alarm
                    alarmDelay = soupDuration;
                    scheduleJobAlarm();
                    return;
                case R.id.btn_jobCStartLitterPicking:
                    jobTimestamp = new Timestamp(System.currentTimeMillis() + litterDuration);
                    jobFinishTime = jobTimestamp.getTime();
                    jobType = 1;
                    new JobBoard();

                    JobCentre.this.saveJobState();


                    //Schedule the alarm & set delay to the job duration
                    alarmDelay = litterDuration;
                    scheduleJobAlarm();
                    return;
                case R.id.btn_jobCStartWashingCars:
                    jobTimestamp = new Timestamp(System.currentTimeMillis() + washingCarsDuration);
                    jobFinishTime = jobTimestamp.getTime();
                    jobType = 2;
                    new JobBoard();

                    JobCentre.this.saveJobState();
                    //Schedule the alarm & set delay to the job duration
                    alarmDelay = washingCarsDuration;
                    scheduleJobAlarm();
                    return;
                case R.id.btn_jobCStartDoPersephoneShopping:
                    jobTimestamp = new Timestamp(System.currentTimeMillis() + shoppingDuration);
                    jobFinishTime = jobTimestamp.getTime();
                    jobType = 3;
                    new JobBoard();

                    JobCentre.this.saveJobState();
                    //Schedule the alarm & set delay to the job duration
                    alarmDelay = shoppingDuration;
                    scheduleJobAlarm();
                    return;
                case R.id.btn_jobCStartWalkTheDog:
                    jobTimestamp = new Timestamp(System.currentTimeMillis() + dogDuration);
                    jobFinishTime = jobTimestamp.getTime();
                    jobType = 4;
                    new JobBoard();

                    JobCentre.this.saveJobState();
                    //Schedule the alarm & set delay to the job duration
                    alarmDelay = dogDuration;
                    scheduleJobAlarm();
                    return;
                case R.id.btn_jobCStartLeafletDropping:
                    jobTimestamp = new Timestamp(System.currentTimeMillis() + leafletDuration);
                    jobFinishTime = jobTimestamp.getTime();
                    jobType = 5;
                    new JobBoard();

                    JobCentre.this.saveJobState();
                    //Schedule the alarm & set delay to the job duration
                    alarmDelay = leafletDuration;
                    scheduleJobAlarm();
                    return;
                case R.id.btn_jobCStartDeliverAPackage:
                    jobTimestamp = new Timestamp(System.currentTimeMillis() + packageDuration);
                    jobFinishTime = jobTimestamp.getTime();
                    jobType = 6;
                    new JobBoard();

                    JobCentre.this.saveJobState();
                    //Schedule the alarm & set delay to the job duration
                    alarmDelay = packageDuration;
                    scheduleJobAlarm();
                    return;
                case R.id.btn_jobCStartCleanToilets:
                    jobTimestamp = new Timestamp(System.currentTimeMillis() + toiletsDuration);
                    jobFinishTime = jobTimestamp.getTime();
                    jobType = 7;
                    new JobBoard();

                    JobCentre.this.saveJobState();
                    //Schedule the alarm & set delay to the job duration
                    alarmDelay = toiletsDuration;
                    scheduleJobAlarm();
                    return;
                case R.id.btn_jobCStartBouncerDante:
                    jobTimestamp = new Timestamp(System.currentTimeMillis() + bouncerDuration);
                    jobFinishTime = jobTimestamp.getTime();
                    jobType = 8;
                    new JobBoard();

                    JobCentre.this.saveJobState();
                    //Schedule the alarm & set delay to the job duration
                    alarmDelay = bouncerDuration;
                    scheduleJobAlarm();
                    return;
                /* Collect your Pay Check Button */
                case R.id.btn_jobCPlayerAcknowldgedJobIsComplete:
                    // Pays out this instance's jobPayment and jobXpReward. It clears the running
                    // flag, resets the panel colour and title for the next job, then saves the
                    // flag and wallet with apply (asynchronous) and the XP with commit
                    // (synchronous). The job type and finish-time keys keep their old values, and
                    // with the flag false they go unused.
                    jobListScroll.setVisibility(View.VISIBLE);
                    jobInProgressLayout.setVisibility(View.GONE);

                    // Add rewards for the finished job
                    JobCentre.this.wallet += this.jobPayment;
                    JobCentre.this.xp += this.jobXpReward;
                    Toast.makeText(JobCentre.this, "You've Earnt: " + this.jobXpReward + " XP", Toast.LENGTH_LONG).show();
                    jobStarted = false;
                    // The next timer tick sees false and stops redrawing the progress panel.
                    jobInProgress = jobStarted;
                    jobInProgressLayout.setBackgroundColor(Color.parseColor("#82ffffff"));
                    jobInProgressTitle.setText("You're Still Working:");
                    prefsEditor.putBoolean(jobStartedKey, jobStarted);
                    levelPrefsEditor.putInt(xpKey, xp);
                    levelPrefsEditor.commit();
                    prefsEditor.putInt(walletBalanceKey, wallet);
                    prefsEditor.apply();


                    // Update the player Hud
                    new PlayerHud();
                    // Runs after the wallet and XP are saved, so a level-up recomputes from the
                    // new XP and persists the leftover XP, level and lost souls itself.
                    new LevelUpNotifier();

                    return;
            }
        }
    }
}
