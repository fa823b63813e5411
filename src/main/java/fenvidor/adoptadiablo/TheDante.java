/*
 * Runs a shop and account screen. It loads the saved player and fonts, sends every button to one
 * click handler, and keeps an on-screen HUD of level, XP, health, wallet and brimstone up to date.
 * Clicks lead to games sign-in and sign-out, rewarded video ads, four in-app products, store and
 * share intents, and a shake listener that speaks text aloud. Product buttons record the chosen id
 * in pendingProduct, and the override a(String, h) later reads that field to decide which balance
 * to credit. Every balance change is written through the player's editors and committed, then a
 * fresh HudUpdater is built so the labels match the saved values.
 */
package fenvidor.adoptadiablo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.a.a.h;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.common.SignInButton;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * The activity is its own click listener and ad listener, and it is the third argument given to
 * the billing object, so callbacks from all three arrive on the methods below.
 */
public class TheDante extends Activity implements View.OnClickListener, com.b.a.a.a.c.b, RewardedVideoAdListener
{

    ///////////GLOBAL VARIABLES///////////
    //Player
    PlayerSaveState player;
    /**
     * Holds typefaces loaded in onCreate; the HUD and the buttons read its fields, so it must be
     * loaded before any HudUpdater is built.
     */
    FontManager fonts;
    //UI
    LinearLayout signedInLayout;
    SignInButton signInButton;
    Button signOutButton;
    //Leagues
    Button leagueButton;
    Button achievementsButton;

    //Play Store
    String pendingProduct;
    /**
     * The product id chosen by the last purchase click; a(String, h) switches on it to pick the
     * amount to credit, then replaces it with defaultProduct.
     */
    String defaultProduct;
    Boolean purchasing;

    //UI
    //Menu Buttons
    Button earnButton;
    Button buy100BrimstoneButton;
    Button buy2000BrimstoneButton;
    Button buy2000DaemonsButton;
    Button buy30000DaemonsButton;
    Button rateButton;
    Button shareButton;
    Button oldAgathaButton;
    TextView welcomeLabel;

    private com.b.a.a.a.c billingProcessor;
    private com.google.android.gms.common.api.GoogleApiClient apiClient;
    /**
     * Preference key under which the sign-in and sign-out handlers store a boolean through
     * player.levelEditor.
     */
    public String signedInKey = "Player Signed In";

    //Rewarded ADS
    private RewardedVideoAd mAd;

    //Amounts granted by each purchase
    int price100Brimstone = 200;
    int price2000Daemons = 2000;
    int price2000Brimstone = 5000;
    int price30000Daemons = 50000;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, otherwise they find no
        // views.
        setContentView(R.layout.activity_the_dante);

        ///////////LOAD PLAYER & FONTS///////////
        player = new PlayerSaveState();
        // Player state is loaded first because the HUD, the purchases and the rewards all read and
        // write its fields.
        player.loadPreferences(this);
        fonts = new FontManager();
        fonts.loadFonts(this);

        ///////////GOOGLE PLAY SERVICES///////////
        //For the Player Sign In
        signedInLayout = findViewById(R.id.gPS_UserSignedInArge);
        signInButton = findViewById(R.id.sign_in_button);
        signInButton.setOnClickListener(this);
        signOutButton = findViewById(R.id.sign_out_button);
        signOutButton.setTypeface(fonts.comicSansFont);
        signOutButton.setOnClickListener(this);

        //Leagues
        leagueButton = findViewById(R.id.gPS_LBFilthyRichLeague);
        leagueButton.setTypeface(fonts.comicSansFont);
        leagueButton.setOnClickListener(this);
        achievementsButton = findViewById(R.id.gPS_Achievements);
        achievementsButton.setTypeface(fonts.comicSansFont);
        achievementsButton.setOnClickListener(this);

        ///////////PLAY STORE///////////
        billingProcessor = new com.b.a.a.a.c(this, "YOUR_GOOGLE_PLAY_LICENSE_KEY", this);
        apiClient = new com.google.android.gms.common.api.GoogleApiClient.Builder(this).build();

        // The signed-in area starts hidden on every create, whatever signedInKey holds; only
        // onSignInClicked makes it visible.
        signedInLayout.setVisibility(View.GONE);

        ///////////UI///////////
        //Welcome & Story
        welcomeLabel = findViewById(R.id.lbl_danteWelcome);
        welcomeLabel.setTypeface(fonts.rioGrandeFont);
        //Menu Buttons
        earnButton = findViewById(R.id.btn_danteEarnFreeBrimstone);
        earnButton.setTypeface(fonts.comicSansFont);
        earnButton.setOnClickListener(this);
        buy100BrimstoneButton = findViewById(R.id.btn_danteBuy100Brimstone);
        buy100BrimstoneButton.setTypeface(fonts.comicSansFont);
        buy100BrimstoneButton.setText("Buy " + price100Brimstone);
        buy100BrimstoneButton.setOnClickListener(this);
        buy2000BrimstoneButton = findViewById(R.id.btn_danteBuy2000Brimstone);
        buy2000BrimstoneButton.setTypeface(fonts.comicSansFont);
        buy2000BrimstoneButton.setText("Buy " + price2000Brimstone);
        buy2000BrimstoneButton.setOnClickListener(this);
        buy2000DaemonsButton = findViewById(R.id.btn_danteBuy2000Daemons);
        buy2000DaemonsButton.setTypeface(fonts.comicSansFont);
        buy2000DaemonsButton.setText("Buy " + price2000Daemons);
        buy2000DaemonsButton.setOnClickListener(this);
        buy30000DaemonsButton = findViewById(R.id.btn_danteBuy30000Daemons);
        buy30000DaemonsButton.setTypeface(fonts.comicSansFont);
        buy30000DaemonsButton.setText("Buy " + price30000Daemons);
        buy30000DaemonsButton.setOnClickListener(this);
        rateButton = findViewById(R.id.btn_danteRateGame);
        rateButton.setTypeface(fonts.comicSansFont);
        rateButton.setOnClickListener(this);
        shareButton = findViewById(R.id.btn_danteShareGame);
        shareButton.setTypeface(fonts.comicSansFont);
        shareButton.setOnClickListener(this);
        oldAgathaButton = findViewById(R.id.btn_danteOldAgatha);
        oldAgathaButton.setOnClickListener(this);
        oldAgathaButton.setTypeface(fonts.comicSansFont);
        // The button is hidden here; its click handler would create a ShakeSpeaker.
        oldAgathaButton.setVisibility(View.GONE);

        //Refresh the HUD
        new HudUpdater();

        // Use an activity context to get the rewarded video instance.
        MobileAds.initialize(this, getResources().getString(R.string.admob_appid));
        this.mAd = MobileAds.getRewardedVideoAdInstance(this);
        this.mAd.setRewardedVideoAdListener(this);

        // Load the ad.
        loadRewardedAd();
    }

    @Override
    protected void onResume()
    {
        // Forwards the activity's resume and pause to the ad object so it follows the same
        // lifecycle.
        mAd.resume(this);
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        mAd.pause(this);
        super.onPause();
    }

    @Override
    public void onDestroy()
    {
        // Destroy the rewarded video ad object.
        mAd.destroy(this);
        if(billingProcessor != null)
        {
            billingProcessor.c();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v)
    {
        String product;
        switch(v.getId())
        {
            case R.id.gPS_Achievements:
                return;
            case R.id.gPS_LBFilthyRichLeague:
                return;
            case R.id.sign_in_button:
                onSignInClicked();
                return;
            case R.id.sign_out_button:
                onSignOutClicked();
                return;
            case R.id.btn_danteEarnFreeBrimstone:
                // An ad is shown only once it has loaded; otherwise the user gets a toast, and the
                // next load is started whenever an ad closes.
                if (mAd.isLoaded())
                {
                    mAd.show();
                } else {
                    Toast.makeText(this, "Loading Advert... Please Wait...", Toast.LENGTH_LONG).show();
                }
                return;
            case R.id.btn_danteBuy100Brimstone:
                // pendingProduct is assigned only after billingProcessor.a(this, id) returns, so
                // anything that reads it during that call still sees the previous value.
                billingProcessor.a(this, "100_brimstone");
                product = "100_brimstone";
                break;
            case R.id.btn_danteBuy2000Brimstone:
                billingProcessor.a(this, "2000_brimstone");
                product = "2000_brimstone";
                break;
            case R.id.btn_danteBuy2000Daemons:
                billingProcessor.a(this, "2000_daemons");
                product = "2000_daemons";
                break;
            case R.id.btn_danteBuy30000Daemons:
                billingProcessor.a(this, "30000_daemons");
                product = "30000_daemons";
                break;
            case R.id.btn_danteRateGame:
                openStoreListing();
                return;
            case R.id.btn_danteShareGame:
                // Shares plain text through a chooser so the user picks the receiving app.
                Intent i = new Intent(android.content.Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
                i.putExtra(android.content.Intent.EXTRA_TEXT, "Try out this awesome game, Adopt A Diablo, for Free: https://play.google.com/store/apps/details?id=fenvidor.adoptadiablo&hl=en_GB");

                startActivity(Intent.createChooser(i, "Share via"));
                return;
            case R.id.btn_danteOldAgatha:
                new ShakeSpeaker();
                return;
            default:
                return;
        }
        // Only the four purchase cases reach this line with product assigned; every other path
        // returns before it.
        pendingProduct = product;
    }

    /**
     * Opens the game's store page with ACTION_VIEW; the rate button calls it.
     */
    public void openStoreListing() {
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=fenvidor.adoptadiablo&hl=en_GB");
        Intent rateMyApp = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(rateMyApp);
    }

    @Override
    public void v_() {

    }

    @Override
    public void a(java.lang.String productId, h details)
    {
        switch (pendingProduct)
        {
            case "100_brimstone":
                player.brimstone = player.brimstone + price100Brimstone;
                player.moneyEditor.putInt(player.brimstoneKey, player.brimstone);
                player.moneyEditor.commit();
                purchasing = billingProcessor.c("100_brimstone");
                purchasing = true;
                Toast.makeText(this, "Thank you for your purchase", Toast.LENGTH_LONG).show();
                purchasing = false;
                pendingProduct = defaultProduct;
                new HudUpdater();
                break;
            case "2000_brimstone":
                player.brimstone = player.brimstone + price2000Brimstone;
                player.moneyEditor.putInt(player.brimstoneKey, player.brimstone);
                player.moneyEditor.commit();
                Toast.makeText(this, "Thank you for your purchase", Toast.LENGTH_LONG).show();
                purchasing = billingProcessor.c("2000_brimstone");
                purchasing = true;
                pendingProduct = defaultProduct;
                new HudUpdater();
                break;
            case "2000_daemons":
                // Daemon products credit player.wallet under walletKey, while the brimstone
                // products credit player.brimstone under brimstoneKey.
                player.wallet = player.wallet + price2000Daemons;
                player.moneyEditor.putInt(player.walletKey, player.wallet);
                player.moneyEditor.commit();
                Toast.makeText(this, "Thank you for your purchase", Toast.LENGTH_LONG).show();
                purchasing = billingProcessor.c("2000_daemons");
                purchasing = true;
                pendingProduct = defaultProduct;
                new HudUpdater();
                break;
            case "30000_daemons":
                player.wallet = player.wallet + price30000Daemons;
                player.moneyEditor.putInt(player.walletKey, player.wallet);
                player.moneyEditor.commit();
                Toast.makeText(this, "Thank you for your purchase", Toast.LENGTH_LONG).show();
                purchasing = billingProcessor.c("30000_daemons");
                purchasing = true;
                pendingProduct = defaultProduct;
                new HudUpdater();
                break;
        }
    }

    @Override
    public void a(int i, Throwable throwable)
    {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode)
    {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent intent)
    {
        // When the billing object's a(...) returns false, the result goes to the superclass; when
        // it returns true, the result is not passed on.
        if (!billingProcessor.a(requestCode, responseCode, intent))
        {
            super.onActivityResult(requestCode, responseCode, intent);
        }
    }

    /**
     * Requests a rewarded ad for the unit id in resources. It is called in onCreate and after each
     * close, so the earn button has an ad to show once loading finishes.
     */
    private void loadRewardedAd() {
        mAd.loadAd(getString(R.string.admob_video_advert_daemon_reward),
                new AdRequest.Builder().build());
    }

    @Override
    public void onRewarded(RewardItem reward) {
        Toast.makeText(this, "Thank you. You've earnt 50D",
                Toast.LENGTH_SHORT).show();
        player.wallet = player.wallet + 50;
        player.moneyEditor.putInt(player.walletKey, player.wallet);
        player.moneyEditor.commit();
        new HudUpdater();
    }

    @Override
    public void onRewardedVideoAdLoaded()
    {

    }

    @Override
    public void w_()
    {

    }

    @Override
    public void onRewardedVideoCompleted()
    {

    }

    @Override
    public void onRewardedVideoStarted()
    {

    }

    @Override
    public void onRewardedVideoAdLeftApplication()
    {

    }

    @Override
    public void onRewardedVideoAdClosed()
    {
        // Load the next rewarded video ad.
        loadRewardedAd();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    // Player has clicked "sign out"
    private void onSignOutClicked() {
        com.google.android.gms.games.Games.signOut(apiClient);
        player.levelEditor.putBoolean(signedInKey, false);
        player.levelEditor.commit();
        signedInLayout.setVisibility(View.GONE);
        signInButton.setVisibility(View.VISIBLE);
    }

    // Player has clicked "sign in"
    private void onSignInClicked() {
        apiClient.connect();
        player.levelEditor.putBoolean(signedInKey, true);
        player.levelEditor.commit();
        signedInLayout.setVisibility(View.VISIBLE);
        signInButton.setVisibility(View.GONE);
    }

    /**
     * Each instance looks up the views again and copies the current player fields into them in its
     * constructor, so building one after any change to player refreshes the HUD; its fields only
     * hold the looked-up views.
     */
    class HudUpdater
    {
        TextView walletLabel, brimstoneLabel, levelLabel, xpLabel, healthLabel;
        ProgressBar xpBar, healthBar;
        public HudUpdater()
        {
            //Level
            levelLabel = findViewById(R.id.lbl_myDHUDplayerLevel);
            levelLabel.setTypeface(fonts.actionManFont);
            levelLabel.setText("Lvl: " + player.level);

            //Update Experience
            xpBar = findViewById(R.id.xpProgressBar);
            // The max is set before the progress so the XP bar scales to neededXp; an xp of 30
            // with neededXp 120 fills a quarter of the bar.
            xpBar.setMax(player.neededXp);
            xpBar.setProgress(player.xp);
            xpLabel = findViewById(R.id.lbl_myDHUDplayerXP);
            xpLabel.setTypeface(fonts.actionManFont);
            xpLabel.setText("XP: " + player.xp + "/" + player.neededXp);

            //Health
            healthBar = findViewById(R.id.healthProgressBar);
            healthBar.setMax(player.maxHealth);
            healthBar.setProgress(player.health);
            healthLabel = findViewById(R.id.lbl_myDHUDplayerHP);
            healthLabel.setTypeface(fonts.actionManFont);
            healthLabel.setText("HP: " + player.health + "/" + player.maxHealth);

            //Money
            walletLabel = findViewById(R.id.lbl_myDHUDplayerWallet);
            walletLabel.setTypeface(fonts.actionManFont);
            // Grouped with the default locale's integer format, so 1234567 shows as 1,234,567 in a
            // UK locale.
            String wallet = NumberFormat.getIntegerInstance().format(player.wallet);
            walletLabel.setText("Wallet: " + wallet + " ");

            //Brimstones
            brimstoneLabel = findViewById(R.id.lbl_myDHUDplayerBrimstone);
            brimstoneLabel.setTypeface(fonts.actionManFont);
            brimstoneLabel.setText("Brimstone: " + player.brimstone + " ");
        }
    }

    /**
     * Registers itself for accelerometer updates and sets up text to speech when constructed.
     * onSensorChanged samples at most once per 100 ms, and when the sum of the axes changes fast
     * enough it shows a toast, vibrates for one second and speaks a fixed text.
     */
    class ShakeSpeaker implements SensorEventListener
    {
        /**
         * Time of the last accepted sample, not of the last detected shake; starting at 0 makes
         * the first interval huge, so the first computed speed is near zero.
         */
        private long lastShakeTime = 0;
        private SensorManager sensorManager;
        private Sensor accelerometer;
        /**
         * Axis readings from the previous accepted sample; all start at 0.
         */
        private float lastX;
        private float lastY;
        private float lastZ;

        TextToSpeech tts;
        ShakeSpeaker()
        {
            // Get instances of the SensorManager and Accelerometer
            sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

            // Register this class as a listener for the Accelerometer with the SensorManager
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);

            // The UK language is set only when initialisation does not report ERROR.
            tts=new TextToSpeech (getApplicationContext (), new TextToSpeech.OnInitListener () {
                @Override
                public void onInit (int status) {
                    if (status != TextToSpeech.ERROR) {
                        tts.setLanguage (Locale.UK);
                    }
                }
            });
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {}

        @Override
        public void onSensorChanged(SensorEvent event)
        {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
            {
                //get x, y, and z values
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];
                long currentTime = System.currentTimeMillis();
                // Samples 100 ms or less after the last accepted one are ignored entirely,
                // including the update of the stored axis values below.
                if((currentTime - lastShakeTime) > 100)
                {
                    long timeDifference = (currentTime - lastShakeTime);
                    lastShakeTime = currentTime;
                    // Speed is the change in x+y+z per millisecond, scaled by 10000. A sum that
                    // moves by 6 over 120 ms gives 6/120*10000 = 500, which does not trigger; a
                    // move of 9 over 120 ms gives 750, which does. Changes on different axes can
                    // cancel out in the sum.
                    float speed = Math.abs(x+y+z - lastX - lastY - lastZ) / timeDifference * 10000;
                    if (speed > 600)
                    {
                        Toast.makeText(TheDante.this, "Chatting to Old Agatha", Toast.LENGTH_LONG).show();
                        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        v.vibrate(1000);

                        // QUEUE_FLUSH drops whatever is still being spoken, so a repeated shake
                        // restarts the text.
                        tts.speak(
                                    "This is awesome. " +
                                    "To complete this need to do the following:" +
                                    "1. Design character and the screen when selected as this b-buutton shouldn't open this speech" +
                                    "2. charge to speak e.g. 50 Deamons etc based on old app sample" +
                                    "3. onPause, onResume etc for app and to stop on a given speech" +
                                    "4. programme all remaining Old Agatha Speech on a random (create this in values) ",
                                    TextToSpeech.QUEUE_FLUSH, null);
                    }
                    // Stored only when a sample passes the 100 ms gate, so the next speed is
                    // measured against the last accepted sample.
                    lastX = x;
                    lastY = y;
                    lastZ = z;
                }
            }
        }
    }
}
