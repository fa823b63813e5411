/*
 * Shows the estate agent screen: on creation it loads the player's saved progress, copies the
 * values it needs into its own int fields, draws a status HUD and sets up three home-purchase
 * buttons. A purchase takes money from the wallet field and saves the new wallet and the chosen
 * home. It then sets pendingXP and builds an XpGain, which adds that XP, hands off to LevelUp to
 * turn any surplus into levels, and rebuilds the Hud. The inner classes do all their work in their
 * constructors and read and write the activity's fields directly, so onCreate must load those
 * fields before any of them is built.
 */
package fenvidor.adoptadiablo;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.text.NumberFormat;

public class EstateAgent extends Activity {

    public SharedPreferences battleStatsPrefs;
    public SharedPreferences.Editor battleStatsEditor;
    public String battleStatsKey = "User's Stored Battle Statistics";
    public SharedPreferences levelPrefs;
    public SharedPreferences.Editor levelEditor;
    public String levelXpKey = "User's Stored Level and XP Progress";
    public String newPlayerKey = "Is this a New Player Stored";
    public boolean adoptedDefault = false;
    /**
     * Starts at the default and is replaced in onCreate by the flag stored in levelPrefs under
     * newPlayerKey.
     */
    public boolean isAdopted = adoptedDefault;
    public SharedPreferences customisationPrefs;
    public SharedPreferences.Editor customisationEditor;
    public String customisationKey = "User's Stored Player Customisation";
    /**
     * Holds the same text as newPlayerKey, but it is only read and written through
     * customisationPrefs, a different preferences file from levelPrefs, so the two entries do not
     * overwrite each other.
     */
    public String homeKey = "Is this a New Player Stored";
    public String defaultHome = "LParkBench";
    /**
     * The one home the player lives in. A new player starts on the park bench, so tapping that
     * option first reports that they already live there. Each purchase replaces this value rather
     * than adding to it.
     */
    public String ownedHome = defaultHome;

    FontManager fonts;
    SoundEffectPlayer soundPlayer;
    TextView agentLabel;
    String playerName;
    PlayerSaveState playerData;
    /**
     * Working copies of the save state. The inner classes change these and write them back through
     * the save-state editors, and the HUD is drawn from these fields rather than from playerData.
     */
    int level, xp, neededXP, health, maxHealth, wallet, brimstone, lifetimeXP, xpBonus, pendingXP;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_estate_agents);
        playerData = new PlayerSaveState();
        playerData.loadPreferences(this);
        fonts = new FontManager();
        fonts.loadFonts(this);
        soundPlayer = new SoundEffectPlayer();
        soundPlayer.loadSounds(this);

        // MODE_PRIVATE opens each preferences file as private to this app. The name of each file is
        // the key string itself.
        battleStatsPrefs = getSharedPreferences(battleStatsKey, MODE_PRIVATE);
        battleStatsEditor = battleStatsPrefs.edit();
        levelPrefs = getSharedPreferences(levelXpKey, MODE_PRIVATE);
        levelEditor = levelPrefs.edit();
        // Falls back to adoptedDefault, which is false, when no flag has been stored yet.
        isAdopted = levelPrefs.getBoolean(newPlayerKey, adoptedDefault);
        customisationPrefs = getSharedPreferences(customisationKey, MODE_PRIVATE);
        customisationEditor = customisationPrefs.edit();
        // Falls back to defaultHome when nothing is stored, so a fresh install counts as owning
        // the park bench.
        ownedHome = customisationPrefs.getString(homeKey, defaultHome);

        agentLabel = findViewById(R.id.lbl_estAParadiseLostAgent);
        agentLabel.setTypeface(fonts.dkFaceYourFearsFont);

        // These copies must be taken before new Hud() below, because the Hud constructor reads
        // them.
        level = playerData.level;
        xp = playerData.xp;
        neededXP = playerData.neededXp;
        health = playerData.health;
        maxHealth = playerData.maxHealth;
        wallet = playerData.wallet;
        brimstone = playerData.brimstone;
        playerName = playerData.playerName;
        // The lostSouls and salamanders values are kept here as lifetimeXP and xpBonus. LevelUp
        // adds xpBonus to lifetimeXP once per level gained and saves the total back under
        // lostSoulsKey.
        lifetimeXP = playerData.lostSouls;
        xpBonus = playerData.salamanders;

        // Both objects are built only for what their constructors do, filling in the views and
        // attaching click listeners; the references are not kept.
        new Hud();
        new HousingOptions();
    }
    /**
     * Refreshes every HUD view from the activity's current fields each time it is constructed, so
     * code that changes level, xp, health, wallet or brimstone calls new Hud() afterwards to
     * redraw.
     */
    class Hud{
        /**
         * This initializer runs before the constructor body, and it relies on the content view set
         * in onCreate already existing.
         */
        TextView levelLabel = findViewById(R.id.lbl_myDHUDplayerLevel);
        ProgressBar xpBar;
        TextView xpLabel;
        ProgressBar healthBar;
        TextView healthLabel;
        TextView walletLabel;
        TextView brimstoneLabel;

        public Hud(){
            levelLabel.setTypeface(fonts.actionManFont);
            levelLabel.setText("Lvl: " + level);

            xpBar = findViewById(R.id.xpProgressBar);
            xpBar.setMax(neededXP);
            xpBar.setProgress(xp);

            xpLabel = findViewById(R.id.lbl_myDHUDplayerXP);
            xpLabel.setTypeface(fonts.actionManFont);
            xpLabel.setText("XP: " + xp + "/" + neededXP);

            healthBar = findViewById(R.id.healthProgressBar);
            healthBar.setMax(maxHealth);
            healthBar.setProgress(health);

            healthLabel = findViewById(R.id.lbl_myDHUDplayerHP);
            healthLabel.setTypeface(fonts.actionManFont);
            healthLabel.setText("HP: " + health + "/" + maxHealth);

            walletLabel = findViewById(R.id.lbl_myDHUDplayerWallet);
            walletLabel.setTypeface(fonts.actionManFont);
            // Groups digits by the default locale, so a wallet of 12345 shows as 12,345 in an
            // English locale. Brimstone below is printed without grouping.
            String walletString = NumberFormat.getIntegerInstance().format(wallet);
            walletLabel.setText("Wallet: " + walletString + " ");

            brimstoneLabel = findViewById(R.id.lbl_myDHUDplayerBrimstone);
            brimstoneLabel.setTypeface(fonts.actionManFont);
            brimstoneLabel.setText("Brimstone: " + brimstone + " ");
        }
    }
    /**
     * Turns surplus XP into levels, one loop pass per level, and saves and announces each level as
     * it is reached. It does nothing when xp is below neededXP.
     */
    class LevelUp{


        public LevelUp(){
            // Example: at level 1 with neededXP 200 and xp 700, the first pass gives level 2, xp
            // 500 and neededXP 400. The second pass gives level 3, xp 100 and neededXP 700, and
            // the loop stops because 100 < 700.
            while (xp >= neededXP){
                level++;
                // pendingXP is reused as scratch here, so after this loop it holds the leftover
                // XP, not the amount XpGain was given.
                pendingXP = xp-neededXP;
                // The threshold grows by 100 times the new level, so each level needs more XP than
                // the last.
                neededXP += level*100;
                xp = pendingXP;
                lifetimeXP += xpBonus;

                // All four values are committed synchronously on every pass, so a multi-level jump
                // saves each intermediate level before its toast is shown.
                playerData.levelEditor.putInt(playerData.levelKey, level);
                playerData.levelEditor.putInt(playerData.neededXpKey, neededXP);
                playerData.levelEditor.putInt(playerData.xpKey, xp);
                playerData.levelEditor.putInt(playerData.lostSoulsKey, lifetimeXP);
                playerData.levelEditor.commit();

                LayoutInflater inflater = getLayoutInflater();
                // The custom toast layout is inflated with the toast root view looked up in this
                // activity as its parent.
                View layout = inflater.inflate(R.layout.levelleduptoast,findViewById(R.id.toast_layout_root));

                TextView lblToast = layout.findViewById(R.id.lbl_LevelledUpNotification);
                lblToast.setText("Congratulations!\n" + "You're now Level " + level + "\n Remember to spend your Lost Souls");

                Toast toast = new Toast(getApplicationContext());
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setView(layout);
                toast.show();
                soundPlayer.playSound("levelup");
                // Redraws the HUD after each level so the bar's maximum matches the new neededXP.
                new Hud();
            }

        }
    }
    /**
     * Precondition: pendingXP must hold the amount to add before this is constructed.
     * HousingOptions sets it to a tenth of the price just paid.
     */
    class XpGain{
        public XpGain(){
            xp = xp+pendingXP;
            // xp is saved here even when no level follows. If LevelUp runs, it saves the reduced
            // xp again.
            playerData.levelEditor.putInt(playerData.xpKey, xp);
            playerData.levelEditor.commit();

            // LevelUp runs before the final Hud so that the redraw shows the values after any
            // level change.
            new LevelUp();
            new Hud();

        }

    }
    /**
     * Shows the three homes with their prices and handles their buy buttons. This object is the
     * click listener of all three.
     */
    class HousingOptions implements View.OnClickListener {
        /**
         * Prices of the three homes. A purchase also grants a tenth of its price as XP: 100, 200
         * or 500.
         */
        int lowABenchCost = 1000, lowBasementCost = 2000, lowFootballPitchCost = 5000;

        /**
         * Found in the field initializer, which runs before the constructor body uses it; the
         * other views are found inside the constructor.
         */
        TextView lowABenchCostText = findViewById(R.id.lbl_estALowBuyABenchInParkCost);
        Button lowABenchButton;
        TextView lowBasementCostText;
        Button lowBasementButton;
        TextView lowFootballPitchCostText;
        Button lowFootballPitchButton;

        HousingOptions() {
            lowABenchCostText.setText("Cost: " + lowABenchCost);
            lowABenchCostText.setTypeface(fonts.comicSansFont);
            lowABenchButton = findViewById(R.id.btn_estALowBuyABenchInPark);
            lowABenchButton.setTypeface(fonts.comicSansFont);
            lowABenchButton.setOnClickListener(this);

            lowBasementCostText = findViewById(R.id.lbl_estALowBuySpotUnderSubWayCost);
            lowBasementCostText.setText("Cost: " + lowBasementCost);
            lowBasementCostText.setTypeface(fonts.comicSansFont);
            lowBasementButton = findViewById(R.id.btn_estALowBuySpotUnderSubWay);
            lowBasementButton.setOnClickListener(this);
            lowBasementButton.setTypeface(fonts.comicSansFont);

            lowFootballPitchCostText = findViewById(R.id.lbl_estALowBuySpotOnFootballPitchCost);
            lowFootballPitchCostText.setText("Cost: " + lowFootballPitchCost);
            lowFootballPitchCostText.setTypeface(fonts.comicSansFont);
            lowFootballPitchButton = findViewById(R.id.btn_estALowBuySpotOnFootballPitch);
            lowFootballPitchButton.setTypeface(fonts.comicSansFont);
            lowFootballPitchButton.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            String toast;
            switch(v.getId()){
                case R.id.btn_estALowBuyABenchInPark:
                    // Example: with wallet 1500 and home LSubwayPass, this branch runs and leaves
                    // wallet 500, home LParkBench and 100 pending XP.
                    if (wallet >= lowABenchCost && !"LParkBench".equals(ownedHome)){
                        toast = "Congratulations, take a cushion";
                        Toast.makeText(EstateAgent.this, toast, Toast.LENGTH_SHORT).show();
                        ownedHome = "LParkBench";

                        // The money is taken before XpGain, so the Hud that XpGain rebuilds
                        // already shows the lower wallet.
                        wallet -= lowABenchCost;
                        playerData.moneyEditor.putInt(playerData.walletKey, wallet);
                        playerData.moneyEditor.commit();
                        // The home is saved under homeKey in the customisation file, where
                        // onCreate reads it back on the next visit.
                        customisationEditor.putString(homeKey, ownedHome);
                        customisationEditor.commit();
                        // Integer division: 1000 / 10 gives 100 XP.
                        pendingXP = lowABenchCost / 10;
                        new XpGain();
                        soundPlayer.playSound("cashregister");
                    }else if("LParkBench".equals(ownedHome)){
                        toast = "You already live here";
                        Toast.makeText(EstateAgent.this, toast, Toast.LENGTH_SHORT).show();
                    }else{
                        toast = "You do not have enough money";
                        Toast.makeText(EstateAgent.this, toast, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.btn_estALowBuySpotUnderSubWay:
                    if (wallet >= lowBasementCost && !"LSubwayPass".equals(ownedHome)){
                        toast = "Great! You'll love it. It's all wet and cold and stuff.";
                        Toast.makeText(EstateAgent.this, toast, Toast.LENGTH_SHORT).show();
                        ownedHome = "LSubwayPass";

                        wallet -= lowBasementCost;
                        playerData.moneyEditor.putInt(playerData.walletKey, wallet);
                        playerData.moneyEditor.commit();
                        customisationEditor.putString(homeKey, ownedHome);
                        customisationEditor.commit();
                        // 2000 / 10 gives 200 XP.
                        pendingXP = lowBasementCost / 10;
                        new XpGain();
                        soundPlayer.playSound("cashregister");
                    }else if ("LSubwayPass".equals(ownedHome)){
                        toast = "You already live here";
                        Toast.makeText(EstateAgent.this, toast, Toast.LENGTH_SHORT).show();
                    }else{
                        toast = "You do not have enough money";
                        Toast.makeText(EstateAgent.this, toast, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.btn_estALowBuySpotOnFootballPitch:
                    if (wallet >= lowFootballPitchCost && !"LFootballPitch".equals(ownedHome)){
                        toast = "Congratulations, here is your yellow sleeping bag. Enjoy";
                        Toast.makeText(EstateAgent.this, toast, Toast.LENGTH_SHORT).show();
                        ownedHome = "LFootballPitch";

                        wallet -= lowFootballPitchCost;
                        playerData.moneyEditor.putInt(playerData.walletKey, wallet);
                        playerData.moneyEditor.commit();
                        customisationEditor.putString(homeKey, ownedHome);
                        customisationEditor.commit();
                        // 5000 / 10 gives 500 XP.
                        pendingXP = lowFootballPitchCost / 10;
                        new XpGain();
                        soundPlayer.playSound("cashregister");
                    }else if("LFootballPitch".equals(ownedHome)){
                        toast = "You already live here";
                        Toast.makeText(EstateAgent.this, toast, Toast.LENGTH_SHORT).show();
                    }else{
                        toast = "You do not have enough money";
                        Toast.makeText(EstateAgent.this, toast, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }

        }
    }
}
