/*
 * Runs the town hub screen. It reads the saved tutorial stage, player level and sensei level,
 * shapes the buttons from them, and routes each building tap to its screen. A numbered stage,
 * townStage, moves forward on OK taps and on the first job centre visit. showStageArrow draws the
 * hint for each stage, and every advance is committed through PlayerSaveState so the tour resumes
 * where it stopped. Bus stop, dojo and library taps may show an interstitial first, and its
 * listener completes the trip once the ad closes.
 */
package fenvidor.adoptadiablo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class WelcomeTown extends Activity implements View.OnClickListener
{
    SoundEffectPlayer soundPlayer;
    FontManager fontManager;
    PlayerSaveState progress;
    /**
     * The stage as loaded at creation. onCreate tests this, not townStage, to decide whether the
     * welcome tour is shown.
     */
    int savedStage;

    public String battleStatsPrefsName = "User's Stored Battle Statistics";
    public SharedPreferences battleStatsPrefs;
    public SharedPreferences.Editor battleStatsEditor;
    public String senseiLevelKey = "The Game's Saved Sensei Level";
    /**
     * Read back when no sensei level was ever saved. The dojo needs 0 or more, and groceries and
     * the attire shop need 1 or more, so -1 locks all three.
     */
    public int defaultSenseiLevel = -1;
    public int senseiLevel = -1;

    public String progressPrefsName = "User's Stored Level and XP Progress";
    public SharedPreferences progressPrefs;
    public SharedPreferences.Editor progressEditor;
    public String levelKey = "The Player's Level Stored";
    /**
     * Used when no level was saved. Level 1 hides the estate agent building in onCreate.
     */
    public int defaultLevel = 1;
    public int level = 1;

    ImageButton bankButton, jobCentreButton, dojoButton, danteInnButton, libraryButton,
    busStopButton, estateAgentButton, groceriesButton, jocksSportsButton, attireShopButton, battleArenaButton, weaponsShopButton;
    ImageView welcomeImage, jobCentreArrow, scrollRightArrow, dojoArrow, jocksSportsArrow, libraryArrow;
    LinearLayout welcomeLayout;
    TextView welcomeLabel;
    Button townOkButton;
    Intent bankIntent, jobCentreIntent, dojoIntent, danteInnIntent, libraryIntent, mainIntent,
            estateAgentIntent, groceriesIntent, jocksSportsIntent, attireShopIntent, battleArenaIntent;
    Animation fadeInAnimation, arrowDownAnimation, arrowRightAnimation, fadeOutAnimation, blinkAnimation;
    /**
     * Stages 1 to 6 are guided steps, and 7 closes the tour, where showStageArrow raises it to 8.
     * The bank, inn, library, bus stop and sports shop open only from stage 7 up, and otherwise
     * ignore the tap silently.
     */
    int townStage = 1;

    InterstitialAd interstitialAd;
    // Where to go once the interstitial is closed: 0 = bus stop, 1 = dojo, 2 = library
    int pendingDestination;

    /**
     * Loads an ad into the single interstitial. This runs once in onCreate and again each time an
     * ad closes, so a fresh ad can be ready for the next tap.
     */
    private void requestAd() {
        // Request a new interstitial ad
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Redraws the hint for the current townStage without changing it, except at 7. There it hides
     * the whole tour, raises the stage to 8 and saves it. Example: OK at stage 3 gives 4, which
     * hides the scroll arrow and points at the dojo. The OK button stays visible from 3 to 6
     * because only cases 2 and 7 hide it. Stages above 7 do nothing.
     */
    public void showStageArrow()
    {
        switch (townStage)
        {
            case 1:
                townOkButton.setVisibility(View.VISIBLE);
                townOkButton.startAnimation(blinkAnimation);
                break;
            case 2:
                welcomeLabel.setText(R.string.WelcomeParadiseLostLetsGetAJob2);
                // OK is hidden here, so the only way past stage 2 is tapping the job centre, which
                // moves the stage to 3 itself.
                jobCentreArrow.setVisibility(View.VISIBLE);
                jobCentreArrow.startAnimation(arrowDownAnimation);
                townOkButton.clearAnimation();
                townOkButton.setVisibility(View.GONE);
                break;
            case 3:
                jobCentreArrow.clearAnimation();
                jobCentreArrow.setVisibility(View.GONE);
                welcomeLabel.setText(R.string.WelcomeParadiseLostLetsGetAJob4);
                townOkButton.startAnimation(blinkAnimation);
                townOkButton.setVisibility(View.VISIBLE);
                scrollRightArrow.setVisibility(View.VISIBLE);
                scrollRightArrow.startAnimation(arrowRightAnimation);
                break;
            case 4:
                scrollRightArrow.clearAnimation();
                scrollRightArrow.setVisibility(View.GONE);
                welcomeLabel.setText(R.string.WelcomeParadiseLostLetsGetAJob5);
                dojoArrow.setVisibility(View.VISIBLE);
                dojoArrow.startAnimation(arrowDownAnimation);
                break;
            case 5:
                dojoArrow.clearAnimation();
                dojoArrow.setVisibility(View.GONE);
                welcomeLabel.setText(R.string.WelcomeParadiseLostLetsGetAJob6);
                jocksSportsArrow.setVisibility(View.VISIBLE);
                jocksSportsArrow.startAnimation(arrowDownAnimation);
                break;
            case 6:
                jocksSportsArrow.clearAnimation();
                jocksSportsArrow.setVisibility(View.GONE);
                welcomeLabel.setText(R.string.WelcomeParadiseLostLetsGetAJob7);
                libraryArrow.setVisibility(View.VISIBLE);
                libraryArrow.startAnimation(arrowDownAnimation);
                break;
            case 7:
                libraryArrow.clearAnimation();
                libraryArrow.setVisibility(View.GONE);
                townOkButton.clearAnimation();
                townOkButton.setVisibility(View.GONE);
                welcomeLabel.setVisibility(View.GONE);
                // With 8 committed, a reopened screen skips the tour, because onCreate only runs
                // it for saved stages below 7.
                welcomeImage.startAnimation(fadeOutAnimation);
                townStage++;
                progress.levelEditor.putInt(progress.visitsKey, townStage);
                progress.levelEditor.commit();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Yes finishes the activity and ends the process with status 10. No only closes the
        // dialog, so the town stays open.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Do you want to leave Paradise Lost?");
        builder.setIcon(R.drawable.aadicon);
        builder.setPositiveButton("Yes, leave Paradise Lost", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
                System.exit(10);
            }
        });

        builder.setNegativeButton("No, I\'m Staying", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onClick(View view)
    {
        // Each building checks its own gate. Failed stage gates give no feedback, while failed
        // sensei gates show a toast.
        switch (view.getId())
        {
            case R.id.btn_Bank:
                if (townStage >= 7)
                {
                    startActivity(bankIntent);
                }
                break;
            case R.id.btn_JobCentre:
                // The first visit at stage 2 advances to 3 and commits before opening the job
                // centre. showStageArrow then redraws the town behind it, so the next hint is
                // waiting on return. Taps at stages 3 to 6 are ignored.
                if (townStage == 2)
                {
                    townStage++;
                    progress.levelEditor.putInt(progress.visitsKey, townStage);
                    progress.levelEditor.commit();
                    startActivity(jobCentreIntent);
                    showStageArrow();
                }
                else if (townStage >= 7)
                {
                    startActivity(jobCentreIntent);
                }
                break;
            case R.id.btn_Dojo:
                // Any saved sensei level, even 0, counts as a licence. Only the default -1 means
                // none.
                if (senseiLevel >= 0)
                {
                    // With an ad ready, the ad is shown and the target recorded, and onAdClosed in
                    // onCreate opens the dojo afterwards. Otherwise the dojo opens at once.
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        pendingDestination = 1;
                    } else {
                        startActivity(dojoIntent);
                    }
                }
                else
                {
                    Toast.makeText(WelcomeTown.this, "You need a License to enter the Dojo", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.btn_TheDanteInn:
                if (townStage >= 7)
                {
                    startActivity(danteInnIntent);
                }
                break;
            case R.id.btn_Library:
                if (townStage >= 7)
                {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        pendingDestination = 2;
                    } else {
                        startActivity(libraryIntent);
                    }
                }
                break;
            case R.id.btn_EstateAgent:
                // There is no check here because onCreate attaches this listener only when level
                // is above 8.
                startActivity(estateAgentIntent);
                break;
            case R.id.btn_BusStop:
                if (townStage >= 7)
                {
                    // Both paths replace the town with MainActivity, finish this activity and play
                    // the bus sound. The ad path does it from onAdClosed, with the sound first.
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        pendingDestination = 0;
                    } else {
                        startActivity(mainIntent);
                        finish();
                        soundPlayer.playSound("busleaving");
                    }
                }
                break;
            case R.id.btn_EdenGroceries:
                if (senseiLevel >= 1)
                {
                    startActivity(groceriesIntent);
                }
                else
                {
                    Toast.makeText(WelcomeTown.this, "Eden's Out collecting Apples. Come Back Later", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_JocksSpEstateA:
                if (townStage >= 7)
                {
                    startActivity(jocksSportsIntent);
                    // Opening the sports shop also finishes the town, so this instance is not kept
                    // behind it.
                    finish();
                }
                break;
            case R.id.btn_townOK:
                // The stage is committed before redrawing, so a restart resumes at the hint now
                // shown. At 7 the commit is followed by showStageArrow's own commit of 8.
                townStage++;
                progress.levelEditor.putInt(progress.visitsKey, townStage);
                progress.levelEditor.commit();
                showStageArrow();
                break;
            case R.id.btn_AttireShop:
                // Open the shop screen as the attire shop
                if (senseiLevel >= 1)
                {
                    // AttireShop serves both shops, and the Shop extra picks one: 1 here, 2 for
                    // weapons. The same Intent is reused, so each branch overwrites the extra
                    // before starting it.
                    attireShopIntent.putExtra("Shop", 1);
                    startActivity(attireShopIntent);
                }
                else
                {
                    Toast.makeText(WelcomeTown.this, "Sorry but we\'re busy killing rats. Come back soon!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_WeaponsShop:
                // Open the shop screen as the weapons shop
                attireShopIntent.putExtra("Shop", 2);
                startActivity(attireShopIntent);
                break;
            case R.id.btn_BattleArena:
                startActivity(battleArenaIntent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_town);

        soundPlayer = new SoundEffectPlayer();
        soundPlayer.loadSounds(WelcomeTown.this);

        fontManager = new FontManager();
        fontManager.loadFonts(WelcomeTown.this);

        progress = new PlayerSaveState();
        // Must be loaded before savedStage is read from progress.visits further down.
        progress.loadPreferences(WelcomeTown.this);

        // Create the interstitial
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // Runs after the user dismisses a shown interstitial. It reloads first, then sends the
        // player where onClick recorded in pendingDestination.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                requestAd();

                // The field starts at 0, but each onClick path that shows an ad sets it first, so
                // this goes where the tap that showed the ad asked.
                switch (pendingDestination) {
                    case 0:
                        soundPlayer.playSound("busleaving");
                        startActivity(mainIntent);
                        finish();
                        return;
                    case 1:
                        startActivity(dojoIntent);
                        return;
                    case 2:
                        startActivity(libraryIntent);
                        return;
                    default:
                        return;
                }
            }
        });

        // Load the first interstitial
        requestAd();

        // This is the ad stuff
        AdView mAdView = findViewById(R.id.adView);
        AdRequest.Builder adBuilder = new AdRequest.Builder();
        AdRequest adRequest = adBuilder.build();
        // A separate banner ad that is independent of the interstitial and its routing.
        mAdView.loadAd(adRequest);

        // This is the player's current level
        progressPrefs = getSharedPreferences(progressPrefsName, MODE_PRIVATE);
        progressEditor = progressPrefs.edit();
        // Defaults to 1 when no level was saved, which hides the estate agent below.
        level = progressPrefs.getInt(levelKey, defaultLevel);
        savedStage = progress.visits;
        // The tour resumes at the last committed step. For example, a saved 4 redraws the dojo
        // arrow.
        townStage = savedStage;

        // This is the player's stats to see if they have a Sensei's License
        battleStatsPrefs = this.getSharedPreferences(battleStatsPrefsName, MODE_PRIVATE);
        battleStatsEditor = battleStatsPrefs.edit();
        // Read once here, so the dojo, groceries and attire gates use the value from when the
        // screen was created.
        senseiLevel = battleStatsPrefs.getInt(senseiLevelKey, defaultSenseiLevel);

        bankButton = findViewById(R.id.btn_Bank);
        bankButton.setOnClickListener(this);

        jobCentreButton = findViewById(R.id.btn_JobCentre);
        jobCentreButton.setOnClickListener(this);

        dojoButton= findViewById(R.id.btn_Dojo);
        dojoButton.setOnClickListener(this);

        danteInnButton= findViewById(R.id.btn_TheDanteInn);
        danteInnButton.setOnClickListener(this);

        libraryButton= findViewById(R.id.btn_Library);
        libraryButton.setOnClickListener(this);

        busStopButton= findViewById(R.id.btn_BusStop);
        busStopButton.setOnClickListener(this);

        estateAgentButton= findViewById(R.id.btn_EstateAgent);
        // Level 1 hides the building. Levels 2 to 8 show a construction picture one step further
        // per level, with level 2 using the first. Only levels above 8 make it tappable, with its
        // layout background. Level 5, for example, shows buildingconstructionlevelfour and ignores
        // taps.
        if (level > 8)
        {
            estateAgentButton.setOnClickListener(this);
        }
        if (level == 1)
        {
            estateAgentButton.setVisibility(View.GONE);
        }
        if (level == 2)
        {
            estateAgentButton.setBackgroundResource(R.drawable.buildingconstructionlevelone);
        }
        if (level == 3)
        {
            estateAgentButton.setBackgroundResource(R.drawable.buildingconstructionleveltwo);
        }
        if (level == 4)
        {
            estateAgentButton.setBackgroundResource(R.drawable.buildingconstructionlevelthree);
        }
        if (level == 5)
        {
            estateAgentButton.setBackgroundResource(R.drawable.buildingconstructionlevelfour);
        }
        if (level == 6)
        {
            estateAgentButton.setBackgroundResource(R.drawable.buildingconstructionlevelfive);
        }
        if (level == 7)
        {
            estateAgentButton.setBackgroundResource(R.drawable.buildingconstructionlevelsix);
        }
        if (level == 8)
        {
            estateAgentButton.setBackgroundResource(R.drawable.buildingconstructionlevelseven);
        }

        groceriesButton= findViewById(R.id.btn_EdenGroceries);
        groceriesButton.setOnClickListener(this);

        jocksSportsButton= findViewById(R.id.btn_JocksSpEstateA);
        jocksSportsButton.setOnClickListener(this);

        attireShopButton= findViewById(R.id.btn_AttireShop);
        attireShopButton.setOnClickListener(this);
        // The closed picture uses the same threshold as the attire shop gate in onClick.
        if (senseiLevel < 1)
        {
            attireShopButton.setBackgroundResource(R.drawable.townattireshopclosed);
        }

        battleArenaButton= findViewById(R.id.btn_BattleArena);
        battleArenaButton.setOnClickListener(this);

        weaponsShopButton= findViewById(R.id.btn_WeaponsShop);
        weaponsShopButton.setOnClickListener(this);

        // Initialise intents
        bankIntent = new Intent(this, Banksters.class);
        jobCentreIntent = new Intent(this, JobCentre.class);
        estateAgentIntent = new Intent(this, EstateAgent.class);
        dojoIntent = new Intent(this, Dojo.class);
        danteInnIntent = new Intent(this, TheDante.class);
        libraryIntent = new Intent(this, Library.class);
        mainIntent = new Intent(this, MainActivity.class);
        groceriesIntent = new Intent(this, EdensGroceries.class);
        jocksSportsIntent = new Intent(this, JocksSports.class);
        attireShopIntent = new Intent(this, AttireShop.class);
        battleArenaIntent = new Intent(this, BattleArena.class);

        fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);

        // Fades the OK button from opaque to invisible in 600 ms after a 1000 ms start offset,
        // then reverses and repeats without end. Out and back takes 1200 ms.
        blinkAnimation = new AlphaAnimation(1, 0);
        blinkAnimation.setDuration(600);
        blinkAnimation.setStartOffset(1000);
        blinkAnimation.setInterpolator(new LinearInterpolator());
        blinkAnimation.setRepeatCount(Animation.INFINITE);
        blinkAnimation.setRepeatMode(Animation.REVERSE);

        arrowDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.moveredarrowdown);
        arrowRightAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.moveredarrowright);
        fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);

        welcomeImage = findViewById(R.id.welcomeAdoptADiabloTown);
        welcomeLayout = findViewById(R.id.arge_welcomeToAdoptADiablo);

        townOkButton = findViewById(R.id.btn_townOK);
        townOkButton.setOnClickListener(this);

        welcomeLabel = findViewById(R.id.lbl_welcomeAdoptADiabloTown);
        // Depends on loadFonts above, since comicSansFont is null until then.
        welcomeLabel.setTypeface(fontManager.comicSansFont);

        jobCentreArrow = findViewById(R.id.enterHereRedArrowJobCentre);
        scrollRightArrow = findViewById(R.id.enterHereRedArrowScrollRight);
        dojoArrow = findViewById(R.id.enterHereRedArrowDojo);
        jocksSportsArrow = findViewById(R.id.enterHereRedArrowJocksSports);
        libraryArrow = findViewById(R.id.enterHereRedArrowLibrary);

        // Every view showStageArrow touches is found above, which is why it runs last. A saved
        // stage of 7 or more means the tour is over, so its layout is hidden.
        if (savedStage < 7)
        {
            showStageArrow();
        }
        else
        {
            welcomeLayout.setVisibility(View.GONE);
       }
    }
}
