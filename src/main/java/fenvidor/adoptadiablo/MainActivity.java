/*
 * Runs the home screen of an adopted pet character. On creation it loads saved player values from
 * PlayerSaveState into this activity's fields, picks a background and clothing images, and builds
 * the HUD and a set of inner panel classes; each panel looks up its own views and registers itself
 * as their click listener. The panels (stats, level-up spending, fruit healing, equipment dojo and
 * attire wardrobe) read and write the activity's shared fields directly, persist changes through
 * the editors exposed by gameState, and rebuild HudUpdater to refresh the header. A top row of
 * buttons switches which panel is visible, and PanelReset first hides all panels and discards
 * pending level-up choices. A player not yet adopted sees an overlaid welcome flow instead, which
 * saves a name and adoption time and only then wires the navigation buttons.
 */
package fenvidor.adoptadiablo;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class MainActivity extends Activity implements View.OnClickListener {

    /**
     * Helpers built in onCreate. The inner panel classes reach them through the enclosing
     * instance, so every one a panel uses must exist before that panel is constructed.
     */
    FontManager fonts;
    AttireDatabase databaseHelper;
    ClothingSaver avatarState;
    SoundEffectPlayer soundPlayer;
    InventoryLoader inventoryLoader;
    AttireShop attireShop;
    FancyAttireMenu fancyAttireMenu;

    /**
     * Source of every saved value copied into the fields below. It also owns the editors
     * (levelEditor, moneyEditor, battleStatsEditor, customEditor, shopEditor) through which
     * changes are written back, and each write in this class commits the editor it used.
     */
    PlayerSaveState gameState;
    int walletMoney, bankMoney, brimstone;
    /**
     * Pending level-up rewards derived from the spent counters: maxHpGain = maxHpSpent ×
     * playerLevel × 10, brimstoneGain = brimstoneSpent × 10, walletGain = walletSpent ×
     * walletPerPoint. They are applied and zeroed when the spend button is pressed, and zeroed by
     * PanelReset.
     */
    int walletGain, brimstoneGain, maxHpGain;
    /**
     * Floor for pointsAvailable. An add button only moves a point while pointsAvailable is greater
     * than this, so with 0 the last point can be spent but the count never goes negative.
     */
    int minimumPoints = 0;
    /**
     * Lost Souls not yet assigned in the level-up panel. LevelUpPanel's constructor copies it from
     * lostSoulsEarned, and PanelReset sets it to 0.
     */
    int pointsAvailable;
    /**
     * Points the player has moved into each reward in the level-up panel but not yet confirmed.
     * They only change stored stats when the spend button is pressed.
     */
    int fitnessSpent = 0;
    int attackSpent = 0;
    int defenceSpent = 0;
    int maxHpSpent = 0;
    int brimstoneSpent = 0;
    int walletSpent = 0;
    /**
     * Wallet money granted per Lost Soul; for example, 3 points give walletGain 3 × 500 = 1500.
     */
    int walletPerPoint = 500;
    int currentHp, maxHp;
    int playerLevel, playerXp, xpForNextLevel, lostSoulsEarned;

    /**
     * False until the welcome flow finishes. It decides whether onCreate shows the welcome overlay
     * or wires the navigation buttons, and whether a back press leads to town.
     */
    boolean isAdopted;
    String playerName, outfitState,
            hatState, tshirtState, pantsState;
    long adoptionTime;
    /**
     * Default background key; onCreate overwrites it with gameState.home before the background
     * switch reads it.
     */
    String home = "LParkBench";

    /**
     * Fruit counts for the medical panel. Each use removes one fruit and writes the new count
     * through shopEditor.
     */
    int applesOwned = 0;
    int orangesOwned = 0;
    int lemonsOwned = 0;
    int cherriesOwned = 0;
    /**
     * Tiers that gate which dojo items are shown. The plain tiers hide level two, three and four
     * items below 2, 5 and 10; the brimstone tiers hide bronze, silver and gold below 1, 2 and 3.
     * equipmentTier gates the coloured gis and the medical and attire buttons.
     */
    int shoeTier = 0;
    int shoeBrimstoneTier = 0;
    int ninjaStarTier = 0;
    int ninjaStarBrimstoneTier = 0;
    int gloveTier = 0;
    int gloveBrimstoneTier = 0;
    int equipmentTier = 0;
    int fitnessLevel = 0;
    int attackLevel = 0;
    int defenceLevel = 0;

    /**
     * Ownership flags for wardrobe items, holding 0 or 1. InventoryLoader sets a flag to 1 when
     * the database has a row for the item, and nothing in this class sets one back to 0.
     */
    int greenCapOwned = 0;
    int topHatOwned = 0;
    int pinkJesterOwned = 0;
    int leprechaunHatOwned = 0;
    int chefHatOwned = 0;
    int martialBandanaOwned = 0;
    int witchesHatOwned = 0;
    int cowboyHatOwned = 0;
    int skullMaskOwned = 0;
    int santaHatOwned = 0;
    int elfHatOwned = 0;
    int reindeerHatOwned = 0;

    int businessSuitOwned = 0;
    int geezerSuitOwned = 0;
    int jumpSuitOwned = 0;
    int deathCapeOwned = 0;
    int ghostSheetOwned = 0;
    int christmasSantaOwned = 0;
    int christmasElfOwned = 0;
    int christmasReindeerOwned = 0;

    int greenAddictasOwned = 0;
    int faileyOrangeOwned = 0;
    int superDiabloOwned = 0;
    int skullTShirtOwned = 0;
    int bleedingHeartOwned = 0;
    int lifeguardOwned = 0;
    int dragonEyeOwned = 0;
    int qprShirtOwned = 0;

    int blackAddictasPantsOwned = 0;
    int jeansOwned = 0;
    int starryPantsOwned = 0;
    int armyPantsOwned = 0;
    int cheerleaderSkirtOwned = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below, including the calls made
        // inside the panel constructors.
        setContentView(R.layout.activity_main);

        // Saved values are loaded first, because every field assignment below reads from
        // gameState.
        gameState =     new PlayerSaveState     ();
        gameState.loadPreferences(this);

        soundPlayer =   new SoundEffectPlayer   ();
        soundPlayer.loadSounds(this);
        fonts =         new FontManager         ();
        fonts.loadFonts(this);
        databaseHelper =    new AttireDatabase      (this);
        attireShop =        new AttireShop          ();
        inventoryLoader =   new InventoryLoader     ();
        avatarState =       new ClothingSaver       ();
        // Fills avatarState's resource ids for body, hat, shirt and pants, which the image views
        // further down display.
        avatarState.applyClothingChoices(this);

        // Money, health and progress are copied into fields once, here. Panels then work on these
        // copies and write back through gameState's editors; nothing reloads them from storage
        // while the activity lives.
        walletMoney =   gameState.wallet;
        bankMoney =     gameState.bank;
        brimstone =     gameState.brimstone;
        currentHp =     gameState.health;
        maxHp =         gameState.maxHealth;

        isAdopted =     gameState.isAdopted;
        playerName =    gameState.playerName;
        adoptionTime =  gameState.adoptionDate;
        playerLevel =   gameState.level;
        playerXp =      gameState.xp;
        xpForNextLevel = gameState.neededXp;
        lostSoulsEarned = gameState.lostSouls;

        // outfitState and the three garment strings hold the last saved choices. saveState writes
        // all of them back, so a click that changes one garment also stores the others unchanged.
        outfitState =   gameState.clothing;
        fitnessLevel =  gameState.fitnessLevel;
        // The saved values sit under different names than these fields. The shoe, ninja star and
        // glove tiers come from fitnessValue, attackValue and defenceValue, the brimstone tiers
        // come from runningShoes, ninjaStar and boxingGloves, and equipmentTier comes from sensei.
        shoeTier =      gameState.fitnessValue;
        shoeBrimstoneTier = gameState.runningShoes;
        attackLevel =   gameState.attackLevel;
        ninjaStarTier = gameState.attackValue;
        ninjaStarBrimstoneTier = gameState.ninjaStar;
        defenceLevel =  gameState.defenceLevel;
        gloveTier =     gameState.defenceValue;
        gloveBrimstoneTier = gameState.boxingGloves;
        equipmentTier = gameState.sensei;

        // These counts feed MedicalPanel, which is constructed below and shows rows only for
        // positive counts.
        applesOwned =   gameState.apples;
        orangesOwned =  gameState.oranges;
        lemonsOwned =   gameState.lemons;
        cherriesOwned = gameState.cherries;

        home = gameState.home;

        hatState = gameState.hat;
        tshirtState = gameState.shirt;
        pantsState = gameState.pants;
        // Looked up here because the home switch below sets its background.
        backgroundLayout = findViewById(R.id.MainActivityBackGround);

        // A home value that matches none of these cases leaves the background set in the layout.
        switch(home){
            case "LParkBench":
                backgroundLayout.setBackgroundResource(R.drawable.estateownabench);
                    break;
            case "LSubwayPass":
                backgroundLayout.setBackgroundResource(R.drawable.estalpsubwayunderpass);
                    break;
            case "LFootballPitch":
                backgroundLayout.setBackgroundResource(R.drawable.estalpfootballpitch);
                    break;
        }

        // Greeting label. It stays blank for a new player and gets the name once the player is
        // adopted or the naming step completes.
        nameText =      findViewById(R.id.lbl_myDName);
        nameText.setTypeface(fonts.sevenSwordsFont);

        // Four stacked image layers for outfit, hat, shirt and pants. The wardrobe handlers change
        // each layer separately and clear one by setting a transparent colour.
        outfitImage =   findViewById(R.id.myDClothingLevelGuis);
        outfitImage.setImageResource(avatarState.bodyResId);
        hatImage =      findViewById(R.id.myDClothingLevelHats);
        hatImage.setImageResource(avatarState.hatResId);
        tshirtImage =   findViewById(R.id.myDClothingLevelTshirts);
        tshirtImage.setImageResource(avatarState.shirtResId);
        pantsImage =    findViewById(R.id.myDClothingLevelPants);
        pantsImage.setImageResource(avatarState.pantsResId);

        // Panel constructors run here, after fonts, helpers and saved fields are ready. StatsPanel
        // must run before WelcomeScreen, which later writes into the adoptionDateText that
        // StatsPanel looks up. FancyAttireMenu needs inventoryLoader, attireShop and
        // databaseHelper already built, because its constructor queries ownership.
        new HudUpdater();
        new StatsPanel();
        new LevelUpPanel();
        new MedicalPanel();
        new EquipmentDojo();
        fancyAttireMenu = new FancyAttireMenu();

        // Blinking effect for the levelled-up button. Opacity fades from full to none over 600 ms
        // after a 1000 ms start delay, then reverses and repeats without end.
        Animation levelUpAnim = new AlphaAnimation(1.0f, 0.0f);
        levelUpAnim.setDuration(600);
        levelUpAnim.setStartOffset(1000);
        levelUpAnim.setInterpolator(new LinearInterpolator());
        levelUpAnim.setRepeatCount(Animation.INFINITE);
        levelUpAnim.setRepeatMode(Animation.REVERSE);

        goTownButton =      findViewById(R.id.btn_myDGoTown);
        goTownButton.setTypeface(fonts.comicSansFont);
        // Built once and reused by the go-town button, NavClickListener and onBackPressed.
        townIntent = new Intent(MainActivity.this, WelcomeTown.class);
        infoButton =        findViewById(R.id.btn_myDInfo);
        infoButton.setTypeface(fonts.comicSansFont);
        infoLayout =        findViewById(R.id.arge_myDPlayersGeneralInformation);
        levelledUpButton =  findViewById(R.id.btn_myDLevelledUp);
        levelledUpButton.setTypeface(fonts.comicSansFont);
        // Tints the button's default background yellow; PanelReset reapplies the same tint after
        // restoring the default drawable.
        levelledUpButton.getBackground().setColorFilter(Color.YELLOW, PorterDuff.Mode.MULTIPLY);
        levelledUpButton.startAnimation(levelUpAnim);

        levelledUpLayout =  findViewById(R.id.arge_myDLevelledUp);
        // With no Lost Souls to spend, the button is hidden and its blinking stops. It still
        // occupies its space, since INVISIBLE keeps the view in the layout.
        if (lostSoulsEarned <= 0){
            levelledUpButton.setVisibility(View.INVISIBLE);
            levelledUpButton.clearAnimation();
        }
        medicalButton =     findViewById(R.id.btn_myDMedical);
        medicalButton.setTypeface(fonts.comicSansFont);
        // Medical and fancy attire are unlocked only when equipmentTier is at least 1. The dojo
        // button is hidden only for a negative tier, so a tier of 0 keeps it.
        if(equipmentTier < 1){medicalButton.setVisibility(View.GONE);}
        medicalLayout =     findViewById(R.id.arge_myDMedical);
        equipmentDojoButton = findViewById(R.id.btn_myDEquipmentDojo);
        equipmentDojoButton.setTypeface(fonts.comicSansFont);
        if(equipmentTier < 0){equipmentDojoButton.setVisibility(View.GONE);}
        equipmentDojoLayout = findViewById(R.id.arge_myDEquipmentDojo);
        fancyAttireButton = findViewById(R.id.btn_myDFancyAttire);
        fancyAttireButton.setTypeface(fonts.comicSansFont);
        if(equipmentTier < 1){fancyAttireButton.setVisibility(View.GONE);}
        fancyAttireLayout = findViewById(R.id.arge_myDFancyAttire);
        weaponsButton =     findViewById(R.id.btn_myDWeaponsAndDefence);
        weaponsButton.setTypeface(fonts.comicSansFont);


        // A new player gets the welcome layout laid over the whole screen and no navigation
        // listeners; NavClickListener attaches those once adoption finishes. An adopted player
        // gets a greeting, and this activity becomes the listener for all seven navigation
        // buttons.
        if(!isAdopted){
            nameText.setText("");
            LayoutInflater layoutInflater = LayoutInflater.from(MainActivity.this);
            View promptView = layoutInflater.inflate(R.layout.welcome_new_player, null);
            addContentView(promptView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            new WelcomeScreen();
        }
        else if (isAdopted){
            nameText.setText("Welcome Home, \n" + playerName + "!");
            goTownButton.setOnClickListener(this);
            infoButton.setOnClickListener(this);
            levelledUpButton.setOnClickListener(this);
            medicalButton.setOnClickListener(this);
            equipmentDojoButton.setOnClickListener(this);
            fancyAttireButton.setOnClickListener(this);
            weaponsButton.setOnClickListener(this);
        }

        if(playerLevel == 3 && gameState.visits == 0){
            onNoOp();
        }
        if(playerLevel == 6 && gameState.visits == 1){
            onNoOp();
        }
        if(playerLevel == 10 && gameState.visits == 2){
            onNoOp();
        }
    }

    @Override
    protected void onStart(){
        super.onStart();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // An adopted player goes to the town screen when leaving. A new player's back press just
        // closes the activity without opening another screen.
        if (isAdopted) {
            startActivity(townIntent);
        }
        finish();
    }

    /**
     * The view fields below are filled by onCreate and the panel classes. PanelReset and the click
     * handlers assume all of them have already been found.
     */
    Button goTownButton;
    Intent townIntent;

    RelativeLayout backgroundLayout;
    TextView nameText, levelText, xpText, hpText, walletText, brimstoneText;
    ProgressBar xpBar, hpBar;
    ImageView outfitImage, hatImage, tshirtImage, pantsImage;

    Button infoButton, levelledUpButton, medicalButton, equipmentDojoButton, fancyAttireButton, weaponsButton;

    ScrollView infoLayout, levelledUpLayout;
    LinearLayout medicalLayout, equipmentDojoLayout, fancyAttireLayout;

    TextView statsLevelText, statsXpText, statsHpText,
            adoptionDateText, statsFitnessText, statsAttackText, statsDefenceText,
            statsWalletText, statsBankText, statsBrimstoneText, levelUpInfoText, lostSoulsText;
    Button spendLevelUpButton;

    TextView fitnessSpentText, attackSpentText, defenceSpentText, maxHpSpentText,
            brimstoneSpentText, walletSpentText;
    Button subFitButton, addFitButton, subAttButton, addAttButton,
            subDefButton, addDefButton, subHpButton, addHpButton,
            subBrimstoneButton, addBrimstoneButton, subWalletButton, addWalletButton;

    /**
     * Navigation handler used when the player was already adopted at launch. Each panel case first
     * runs PanelReset to hide everything and zero pending level-up choices, then highlights its
     * own button and shows its panel. The info and level-up cases also rebuild their panel, so its
     * text reflects current values.
     */
    @Override
        public void onClick(View clicked){
            switch(clicked.getId()){
                case R.id.btn_myDGoTown:
                    // Starts the town screen before finishing this one, and plays the bus sound on
                    // the way out.
                    startActivity(townIntent);
                    soundPlayer.playSound("busleaving");
                    finish();
                    break;
                case R.id.btn_myDInfo:
                    new PanelReset();
                    infoButton.setBackgroundColor(Color.parseColor("#8cffffff"));
                    new StatsPanel();
                    infoLayout.setVisibility(View.VISIBLE);
                        break;

                case R.id.btn_myDLevelledUp:
                    // Opening the level-up panel stops the blinking. Only this handler does so;
                    // the one in NavClickListener leaves the animation running.
                    levelledUpButton.clearAnimation();
                    // PanelReset must come before LevelUpPanel. The reset sets pointsAvailable to
                    // 0, and the new panel then copies lostSoulsEarned back into it.
                    new PanelReset();
                    levelledUpButton.setBackgroundColor(Color.parseColor("#64fff800"));
                    new LevelUpPanel();
                    levelledUpLayout.setVisibility(View.VISIBLE);
                    break;
                case R.id.btn_myDMedical:
                    new PanelReset();
                    medicalButton.setBackgroundColor(Color.parseColor("#64879eff"));
                    new MedicalPanel();
                    medicalLayout.setVisibility(View.VISIBLE);
                    break;
                case R.id.btn_myDEquipmentDojo:
                    new PanelReset();
                    equipmentDojoButton.setBackgroundColor(Color.parseColor("#64ff7570"));
                    equipmentDojoLayout.setVisibility(View.VISIBLE);
                    break;
                case R.id.btn_myDFancyAttire:
                    new PanelReset();
                    fancyAttireButton.setBackgroundColor(Color.parseColor("#643cff00"));
                    fancyAttireLayout.setVisibility(View.VISIBLE);
                    break;
                case R.id.btn_myDWeaponsAndDefence:
                    new PanelReset();
                    weaponsButton.setBackgroundColor(Color.parseColor("#64FFBB00"));
                    weaponsButton.setVisibility(View.VISIBLE);
                    break;
            }
        }

        /**
         * Attaches navigation behaviour after the welcome flow completes, replacing whatever
         * listener each button had. Its cases match the activity's own onClick, except that the
         * level-up case does not clear the blinking animation.
         */
        class NavClickListener implements View.OnClickListener{
            NavClickListener(){
                goTownButton.setOnClickListener(this);
                infoButton.setOnClickListener(this);
                levelledUpButton.setOnClickListener(this);
                medicalButton.setOnClickListener(this);
                equipmentDojoButton.setOnClickListener(this);
                fancyAttireButton.setOnClickListener(this);
                weaponsButton.setOnClickListener(this);
            }

            @Override
            public void onClick(View clicked){
                switch(clicked.getId()){
                    case R.id.btn_myDGoTown:
                        startActivity(townIntent);
                        soundPlayer.playSound("busleaving");
                        finish();
                        break;
                    case R.id.btn_myDInfo:
                        new PanelReset();
                        infoButton.setBackgroundColor(Color.parseColor("#8cffffff"));
                        new StatsPanel();
                        infoLayout.setVisibility(View.VISIBLE);
                        break;
                    case R.id.btn_myDLevelledUp:
                        new PanelReset();
                        levelledUpButton.setBackgroundColor(Color.parseColor("#64fff800"));
                        new LevelUpPanel();
                        levelledUpLayout.setVisibility(View.VISIBLE);
                        break;
                    case R.id.btn_myDMedical:
                        new PanelReset();
                        medicalButton.setBackgroundColor(Color.parseColor("#64879eff"));
                        new MedicalPanel();
                        medicalLayout.setVisibility(View.VISIBLE);
                        break;
                    case R.id.btn_myDEquipmentDojo:
                        new PanelReset();
                        equipmentDojoButton.setBackgroundColor(Color.parseColor("#64ff7570"));
                        equipmentDojoLayout.setVisibility(View.VISIBLE);
                        break;
                    case R.id.btn_myDFancyAttire:
                        new PanelReset();
                        fancyAttireButton.setBackgroundColor(Color.parseColor("#643cff00"));
                        fancyAttireLayout.setVisibility(View.VISIBLE);
                        break;
                    case R.id.btn_myDWeaponsAndDefence:
                        new PanelReset();
                        weaponsButton.setBackgroundColor(Color.parseColor("#64FFBB00"));
                        weaponsButton.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }

        /**
         * Wardrobe panel. Its constructor finds every item button and row, registers itself as
         * their listener, and asks InventoryLoader about each item. A row is made visible only
         * when its ownership flag came back 1, so unowned rows keep whatever visibility the layout
         * gives them. Clicks either switch between four category tabs or put on an item, updating
         * the image layer, the state string and the saved preferences.
         */
        public class FancyAttireMenu implements View.OnClickListener {

            public FancyAttireMenu(){

                // The four tab buttons select one of four item collections, each going through
                // hideOutfitTabs first.
                outfitsTab = findViewById(R.id.btn_myDFancyAttireOutfits);
                outfitsTab.setOnClickListener(this);
                hatsTab = findViewById(R.id.btn_myDFancyAttireHats);
                hatsTab.setOnClickListener(this);
                tshirtsTab = findViewById(R.id.btn_myDFancyAttireTShirts);
                tshirtsTab.setOnClickListener(this);
                pantsTab = findViewById(R.id.btn_myDFancyAttirePants);
                pantsTab.setOnClickListener(this);

                outfitsCollection = findViewById(R.id.arge_myDFancyAttireOutfits);
                // The birthday suit button has no ownership row and is always wired, so the avatar
                // can always be undressed.
                birthdaySuitButton = findViewById(R.id.btn_myDFAWearBirthdaySuit);
                birthdaySuitButton.setOnClickListener(this);
                businessSuitLayout = findViewById(R.id.myDAttireOutfitBusinessSuit);
                businessSuitButton = findViewById(R.id.btn_myDFAWearBusinessSuit);
                businessSuitButton.setOnClickListener(this);
                // queryOwnedItems must run before the flag check, because it is what sets
                // businessSuitOwned. The same query-then-check pair repeats for every item below.
                inventoryLoader.queryOwnedItems(attireShop.businessSuitId);
                if (businessSuitOwned == 1){
                    businessSuitLayout.setVisibility(View.VISIBLE);
                }
                geezerSuitLayout = findViewById(R.id.myDAttireOutfitGeezerOutfit);
                geezerSuitButton = findViewById(R.id.btn_myDFAWearGeezerSuit);
                geezerSuitButton.setOnClickListener(this);
                inventoryLoader.queryOwnedItems(attireShop.geezerSuitId);
                if (geezerSuitOwned == 1){
                    geezerSuitLayout.setVisibility(View.VISIBLE);
                }
                jumpSuitLayout = findViewById(R.id.myDAttireOutfitJumpsuitOrange);
                jumpSuitButton = findViewById(R.id.btn_myDFAWearJailbird);
                jumpSuitButton.setOnClickListener(this);
                inventoryLoader.queryOwnedItems(attireShop.jumpSuitId);
                if (jumpSuitOwned == 1){
                    jumpSuitLayout.setVisibility(View.VISIBLE);
                }
                deathCapeLayout = findViewById(R.id.myDAttireOutfitDeathCape);
                deathCapeButton = findViewById(R.id.btn_myDFAWearDeathCape);
                deathCapeButton.setOnClickListener(this);
                inventoryLoader.queryOwnedItems(attireShop.deathCapeId);
                if (deathCapeOwned == 1){
                    deathCapeLayout.setVisibility(View.VISIBLE);
                }
                ghostSheetLayout = findViewById(R.id.myDAttireOutfitGhostSheet);
                ghostSheetButton = findViewById(R.id.btn_myDFAWearGhostSheet);
                ghostSheetButton.setOnClickListener(this);
                inventoryLoader.queryOwnedItems(attireShop.ghostSheetId);
                if (ghostSheetOwned == 1){
                    ghostSheetLayout.setVisibility(View.VISIBLE);
                }
                christmasSantaLayout = findViewById(R.id.myDAttireOutfitChristmasSanta);
                christmasSantaButton = findViewById(R.id.btn_myDFAWearChristmasSanta);
                christmasSantaButton.setOnClickListener(this);
                inventoryLoader.queryOwnedItems(attireShop.christmasSantaOutfitId);
                if (christmasSantaOwned == 1){
                    christmasSantaLayout.setVisibility(View.VISIBLE);
                }
                christmasElfLayout = findViewById(R.id.myDAttireOutfitChristmasElf);
                christmasElfButton = findViewById(R.id.btn_myDFAWearChristmasElf);
                christmasElfButton.setOnClickListener(this);
                inventoryLoader.queryOwnedItems(attireShop.christmasElfOutfitId);
                if (christmasElfOwned == 1){
                    christmasElfLayout.setVisibility(View.VISIBLE);
                }
                christmasReindeerLayout = findViewById(R.id.myDAttireOutfitChristmasReindeer);
                christmasReindeerButton = findViewById(R.id.btn_myDFAWearChristmasReindeer);
                christmasReindeerButton.setOnClickListener(this);
                inventoryLoader.queryOwnedItems(attireShop.christmasReindeerOutfitId);
                if (christmasReindeerOwned == 1){
                    christmasReindeerLayout.setVisibility(View.VISIBLE);
                }

                // Hats, then shirts and pants further down, follow the same pattern: find the row
                // and button, wire the button, query ownership, and show the row if owned.
                hatsCollection = findViewById(R.id.arge_myDFancyAttireHats);
                topHatLayout = findViewById(R.id.myDAttireHatTopHatArge);
                topHatButton =  findViewById(R.id.btn_myDFAHatTopHat);
                topHatButton.setOnClickListener(this);
                inventoryLoader.queryOwnedItems(attireShop.topHatId);
                if (topHatOwned == 1){
                    topHatLayout.setVisibility(View.VISIBLE);
                }
                greenCapLayout = findViewById(R.id.myDAttireHatGreenHatArge);
                greenCapButton = findViewById(R.id.btn_myDFAHatGreenCap);
                greenCapButton.setOnClickListener(this);
                inventoryLoader.queryOwnedItems(attireShop.greenCapId);
                if (greenCapOwned == 1){
                    greenCapLayout.setVisibility(View.VISIBLE);
                }
                chefHatLayout = findViewById(R.id.myDAttireHatChefHatArge);
                chefHatButton = findViewById(R.id.btn_myDFAHatChefHat);
                chefHatButton.setOnClickListener(this);
                inventoryLoader.queryOwnedItems(attireShop.chefHatId);
                if (chefHatOwned == 1){
                    chefHatLayout.setVisibility(View.VISIBLE);
                }
                martialBandanaLayout = findViewById(R.id.myDAttireHatMartialArtsBandanaArge);
                martialBandanaButton = findViewById(R.id.btn_myDFAHatMartialArtsBandana);
                martialBandanaButton.setOnClickListener(this);
                inventoryLoader.queryOwnedItems(attireShop.martialBandanaId);
                if (martialBandanaOwned == 1){
                    martialBandanaLayout.setVisibility(View.VISIBLE);
                }
                pinkJesterLayout = findViewById(R.id.myDAttireHatPinkJesterArge);
                pinkJesterButton = findViewById(R.id.btn_myDFAHatPinkJester);
                pinkJesterButton.setOnClickListener(this);
                inventoryLoader.queryOwnedItems(attireShop.pinkJesterId);
                if (pinkJesterOwned == 1){
                    pinkJesterLayout.setVisibility(View.VISIBLE);
                }
                leprechaunLayout = findViewById(R.id.myDAttireHatIrishLeprechaun);
                leprechaunButton = findViewById(R.id.btn_myDFAHatIrishLeprechaun);
                leprechaunButton.setOnClickListener(this);
                inventoryLoader.queryOwnedItems(attireShop.leprechaunHatId);
                if (leprechaunHatOwned == 1){
                    leprechaunLayout.setVisibility(View.VISIBLE);
                }

                cowboyButton = findViewById(R.id.btn_myDFAHatCowboy);
                cowboyLayout = findViewById(R.id.myDAttireHatCowboyArge);
                cowboyButton.setOnClickListener(this);
                inventoryLoader.queryOwnedItems(attireShop.cowboyHatId);
                if (cowboyHatOwned == 1){
                    cowboyLayout.setVisibility(View.VISIBLE);
                }

                witchesHatLayout = findViewById(R.id.myDAttireHatWitchesHatArge);
                witchesHatButton = findViewById(R.id.btn_myDFAHatWitchesHat);
                witchesHatButton.setOnClickListener(this);
                inventoryLoader.queryOwnedItems(attireShop.witchesHatId);
                if (witchesHatOwned == 1){
                    witchesHatLayout.setVisibility(View.VISIBLE);
                }
                skullMaskLayout = findViewById(R.id.myDAttireHatSkullMaskArge);
                skullMaskButton = findViewById(R.id.btn_myDFAHatSkullMask);
                skullMaskButton.setOnClickListener(this);
                inventoryLoader.queryOwnedItems(attireShop.skullMaskId);
                if (skullMaskOwned == 1){
                    skullMaskLayout.setVisibility(View.VISIBLE);
                }

                santaHatLayout = findViewById(R.id.myDAttireHatSantaArge);
                santaHatButton = findViewById(R.id.btn_myDFAHatSanta);
                santaHatButton.setOnClickListener(this);
                inventoryLoader.queryOwnedItems(attireShop.santaHatId);
                if (santaHatOwned == 1){
                    santaHatLayout.setVisibility(View.VISIBLE);
                }
                elfHatLayout = findViewById(R.id.myDAttireHatElfArge);
                elfHatButton = findViewById(R.id.btn_myDFAHatElf);
                elfHatButton.setOnClickListener(this);
                inventoryLoader.queryOwnedItems(attireShop.elfHatId);
                if (elfHatOwned == 1){
                    elfHatLayout.setVisibility(View.VISIBLE);
                }
                reindeerHatLayout = findViewById(R.id.myDAttireHatReindeerArge);
                reindeerHatButton = findViewById(R.id.btn_myDFAHatReindeer);
                reindeerHatButton.setOnClickListener(this);
                inventoryLoader.queryOwnedItems(attireShop.reindeerHatId);
                if (reindeerHatOwned == 1){
                    reindeerHatLayout.setVisibility(View.VISIBLE);
                }

                tshirtsCollection = findViewById(R.id.arge_myDFancyAttireTShirts);
                greenAddictasLayout = findViewById(R.id.myDAttireTShirtAddictasGreenArge);
                greenAddictasButton = findViewById(R.id.btn_myDFATShirtAddictasGreen);
                greenAddictasButton.setOnClickListener(this);
                inventoryLoader.queryOwnedItems(attireShop.greenAddictasId);
                if (greenAddictasOwned == 1){
                    greenAddictasLayout.setVisibility(View.VISIBLE);
                }
                faileyOrangeLayout = findViewById(R.id.myDAttireTShirtFaileyOrangeArge);
                faileyOrangeButton = findViewById(R.id.btn_myDFATShirtFaileyOrange);
                faileyOrangeButton.setOnClickListener(this);
                inventoryLoader.queryOwnedItems(attireShop.faileyOrangeId);
                if (faileyOrangeOwned == 1){
                    faileyOrangeLayout.setVisibility(View.VISIBLE);
                }
                superDiabloLayout = findViewById(R.id.myDAttireTShirtMiscSuperDiabloArge);
                superDiabloButton = findViewById(R.id.btn_myDFATShirtMiscSuperDiablo);
                superDiabloButton.setOnClickListener(this);
                inventoryLoader.queryOwnedItems(attireShop.superDiabloId);
                if (superDiabloOwned == 1){
                    superDiabloLayout.setVisibility(View.VISIBLE);
                }
                bleedingHeartLayout = findViewById(R.id.myDAttireTShirtMiscBleedHeartPinkArge);
                bleedingHeartButton = findViewById(R.id.btn_myDFATShirtMiscHeartBleedPink);
                bleedingHeartButton.setOnClickListener(this);
                inventoryLoader.queryOwnedItems(attireShop.bleedingHeartId);
                if (bleedingHeartOwned == 1){
                    bleedingHeartLayout.setVisibility(View.VISIBLE);
                }
                skullTShirtLayout = findViewById(R.id.myDAttireTShirtMiscSkullBlackArge);
                skullTShirtButton = findViewById(R.id.btn_myDFATShirtMiscSkull);
                skullTShirtButton.setOnClickListener(this);
                inventoryLoader.queryOwnedItems(attireShop.skullTShirtId);
                if (skullTShirtOwned == 1){
                    skullTShirtLayout.setVisibility(View.VISIBLE);
                }
                lifeguardLayout = findViewById(R.id.myDAttireTShirtMiscLifeguardYellowArge);
                lifeguardButton = findViewById(R.id.btn_myDFATShirtMiscLifeguardYellow);
                lifeguardButton.setOnClickListener(this);
                inventoryLoader.queryOwnedItems(attireShop.lifeguardId);
                if (lifeguardOwned == 1){
                    lifeguardLayout.setVisibility(View.VISIBLE);
                }
                dragonEyeLayout = findViewById(R.id.myDAttireTShirtMiscDragonEyeArge);
                dragonEyeButton = findViewById(R.id.btn_myDFATShirtMiscDragonEye);
                dragonEyeButton.setOnClickListener(this);
                inventoryLoader.queryOwnedItems(attireShop.dragonEyeId);
                if (dragonEyeOwned == 1){
                    dragonEyeLayout.setVisibility(View.VISIBLE);
                }
                qprShirtLayout = findViewById(R.id.myDAttireTShirtSportQPRShirtArge);
                qprShirtButton = findViewById(R.id.btn_myDFATShirtSportsQPRShirt);
                qprShirtButton.setOnClickListener(this);
                inventoryLoader.queryOwnedItems(attireShop.qprShirtId);
                if (qprShirtOwned == 1){
                    qprShirtLayout.setVisibility(View.VISIBLE);
                }

                pantsCollection = findViewById(R.id.arge_myDFancyAttirePants);
                blackAddictasPantsLayout = findViewById(R.id.myDAttirePantsAddictasBlackArge);
                blackAddictasPantsButton = findViewById(R.id.btn_myDFAPantsAddictasBlack);
                blackAddictasPantsButton.setOnClickListener(this);
                inventoryLoader.queryOwnedItems(attireShop.blackAddictasPantsId);
                if (blackAddictasPantsOwned == 1){
                    blackAddictasPantsLayout.setVisibility(View.VISIBLE);
                }
                jeansLayout = findViewById(R.id.myDAttirePantsJeansShortBlueArge);
                jeansButton = findViewById(R.id.btn_myDFAPantsBlueJeansShorts);
                jeansButton.setOnClickListener(this);
                inventoryLoader.queryOwnedItems(attireShop.jeansId);
                if (jeansOwned == 1){
                    jeansLayout.setVisibility(View.VISIBLE);
                }
                starryPantsLayout = findViewById(R.id.myDAttirePantsMiscStarryYellowArge);
                starryPantsButton = findViewById(R.id.btn_myDFAPantsMiscStarYellow);
                starryPantsButton.setOnClickListener(this);
                inventoryLoader.queryOwnedItems(attireShop.starryPantsId);
                if (starryPantsOwned == 1){
                    starryPantsLayout.setVisibility(View.VISIBLE);
                }
                armyPantsLayout = findViewById(R.id.myDAttirePantsArmyGreenArge);
                armyPantsButton = findViewById(R.id.btn_myDFAPantsGreenArmyPants);
                armyPantsButton.setOnClickListener(this);
                inventoryLoader.queryOwnedItems(attireShop.armyPantsId);
                if (armyPantsOwned == 1){
                    armyPantsLayout.setVisibility(View.VISIBLE);
                }
                cheerleaderSkirtLayout = findViewById(R.id.myDAttirePantsAddictasBlackCheerleaderArge);
                cheerleaderSkirtButton = findViewById(R.id.btn_myDFAPantsAddictasBlackCheerleader);
                cheerleaderSkirtButton.setOnClickListener(this);
                inventoryLoader.queryOwnedItems(attireShop.cheerleaderSkirtId);
                if (cheerleaderSkirtOwned == 1){
                    cheerleaderSkirtLayout.setVisibility(View.VISIBLE);
                }
            }
            Button
                    outfitsTab, hatsTab, tshirtsTab, pantsTab;
            HorizontalScrollView
                    outfitsCollection, hatsCollection, tshirtsCollection, pantsCollection;
            LinearLayout
                    businessSuitLayout, geezerSuitLayout, jumpSuitLayout, deathCapeLayout, ghostSheetLayout,
                    christmasSantaLayout, christmasElfLayout, christmasReindeerLayout;
            LinearLayout
                    topHatLayout, greenCapLayout, chefHatLayout, martialBandanaLayout, pinkJesterLayout, leprechaunLayout, cowboyLayout,
                    witchesHatLayout, skullMaskLayout, santaHatLayout, elfHatLayout, reindeerHatLayout;
            LinearLayout
                    greenAddictasLayout, faileyOrangeLayout, superDiabloLayout,
                    skullTShirtLayout, bleedingHeartLayout, lifeguardLayout, dragonEyeLayout, qprShirtLayout;
            LinearLayout
                    blackAddictasPantsLayout, jeansLayout, starryPantsLayout, armyPantsLayout, cheerleaderSkirtLayout;
            Button
                    birthdaySuitButton,
                    businessSuitButton, geezerSuitButton, jumpSuitButton, deathCapeButton, ghostSheetButton,
                    christmasSantaButton, christmasElfButton, christmasReindeerButton;
            Button
                    topHatButton, greenCapButton, chefHatButton, martialBandanaButton, pinkJesterButton, leprechaunButton, cowboyButton,
                    witchesHatButton, skullMaskButton, santaHatButton, elfHatButton, reindeerHatButton;
            Button
                    greenAddictasButton, faileyOrangeButton, superDiabloButton,
                    skullTShirtButton, bleedingHeartButton, lifeguardButton, dragonEyeButton, qprShirtButton;
            Button
                    blackAddictasPantsButton, jeansButton, starryPantsButton, armyPantsButton, cheerleaderSkirtButton;

            /**
             * Returns all four category tabs to the unselected look and hides their collections,
             * so the tab case that follows can highlight exactly one.
             */
            public void hideOutfitTabs(){
                outfitsCollection.setVisibility(View.GONE);
                outfitsTab.setBackgroundResource(R.drawable.btn_greenrounded);
                outfitsTab.setTextColor(Color.parseColor("#000103"));
                hatsCollection.setVisibility(View.GONE);
                hatsTab.setBackgroundResource(R.drawable.btn_greenrounded);
                hatsTab.setTextColor(Color.parseColor("#000103"));
                tshirtsCollection.setVisibility(View.GONE);
                tshirtsTab.setBackgroundResource(R.drawable.btn_greenrounded);
                tshirtsTab.setTextColor(Color.parseColor("#000103"));
                pantsCollection.setVisibility(View.GONE);
                pantsTab.setBackgroundResource(R.drawable.btn_greenrounded);
                pantsTab.setTextColor(Color.parseColor("#000103"));
            }

            /**
             * Handles both item clicks and tab clicks; the switch picks the case by view id.
             */
            public void onClick(View wearable){
                switch(wearable.getId()) {
                    // Removes the outfit and hat layers and records both as unworn.
                    // resetTshirtAndPants then clears shirt and pants and saves everything,
                    // leaving the avatar bare.
                    case R.id.btn_myDFAWearBirthdaySuit:
                        outfitImage.setImageResource(android.R.color.transparent);
                        hatImage.setImageResource(android.R.color.transparent);
                        outfitState = "WearingNothing";
                        hatState = "No Hat Chosen";
                        resetTshirtAndPants();
                        break;
                    // Full outfits replace the outfit layer and then call resetTshirtAndPants,
                    // which clears shirt and pants and persists all clothing through saveState.
                    case R.id.btn_myDFAWearBusinessSuit:
                        outfitImage.setImageResource(R.drawable.attireoutfitbuisnesssuitredtie);
                        outfitState = "WearingBuisnessSuitRedTie";
                        resetTshirtAndPants();
                        break;
                    case R.id.btn_myDFAWearGeezerSuit:
                        outfitImage.setImageResource(R.drawable.attireoutfitgeezersuit);
                        outfitState = "WearingGeezerSuit";
                        resetTshirtAndPants();
                        break;
                    case R.id.btn_myDFAWearJailbird:
                        outfitImage.setImageResource(R.drawable.attireoutfitjumpsuit);
                        outfitState = "WearingJailBirdOutfit";
                        resetTshirtAndPants();
                        break;

                    case R.id.btn_myDFAWearDeathCape:
                        outfitImage.setImageResource(R.drawable.attireoutfitdeathcape);
                        outfitState = "WearingDeathCapeOutfit";
                        resetTshirtAndPants();
                        break;
                    case R.id.btn_myDFAWearGhostSheet:
                        outfitImage.setImageResource(R.drawable.attireoutfitghostdisguise);
                        outfitState = "WearingGhostSheetOutfit";
                        resetTshirtAndPants();
                        break;
                    case R.id.btn_myDFAWearChristmasSanta:
                        outfitImage.setImageResource(R.drawable.attireoutfitchristmassantasuit);
                        outfitState = "WearingOutfitChristmasSanta";
                        resetTshirtAndPants();
                        break;
                    case R.id.btn_myDFAWearChristmasElf:
                        outfitImage.setImageResource(R.drawable.attireoutfitchristmselfsuit);
                        outfitState = "WearingOutfitChristmasElf";
                        resetTshirtAndPants();
                        break;
                    case R.id.btn_myDFAWearChristmasReindeer:
                        outfitImage.setImageResource(R.drawable.attireoutfitchristmasreindeer);
                        outfitState = "WearingOutfitChristmasReindeer";
                        resetTshirtAndPants();
                        break;

                    // Hats change only the hat layer and then save, so they combine with any
                    // outfit, shirt or pants.
                    case R.id.btn_myDFAHatTopHat:
                        hatImage.setImageResource(R.drawable.attirehattophat);
                        hatState = "WearingTopHat";
                        saveState();
                        break;
                    case R.id.btn_myDFAHatGreenCap:
                        hatImage.setImageResource(R.drawable.attirehatgreencap);
                        hatState = "WearingGreenCap";
                        saveState();
                        break;
                    case R.id.btn_myDFAHatChefHat:
                        hatImage.setImageResource(R.drawable.attirehatchefhat);
                        hatState = "WearingChefHat";
                        saveState();
                        break;
                    case R.id.btn_myDFAHatMartialArtsBandana:
                        hatImage.setImageResource(R.drawable.attirehatmartialartsbandana);
                        hatState = "WearingMartialArtsBandana";
                        saveState();
                        break;
                    case R.id.btn_myDFAHatPinkJester:
                        hatImage.setImageResource(R.drawable.attirehatpinkjester);
                        hatState = "WearingPinkJester";
                        saveState();
                        break;
                    case R.id.btn_myDFAHatIrishLeprechaun:
                        hatImage.setImageResource(R.drawable.attirehatirishleprechaun);
                        hatState = "WearingIrishLeprechaun";
                        saveState();
                        break;

                    case R.id.btn_myDFAHatCowboy:
                        hatImage.setImageResource(R.drawable.attirehatcowboy);
                        hatState = "WearingCowboyHat";
                        saveState();
                        break;

                    case R.id.btn_myDFAHatWitchesHat:
                        hatImage.setImageResource(R.drawable.attirehatwitcheshat);
                        hatState = "WearingHatWitchesHat";
                        saveState();
                        break;
                    case R.id.btn_myDFAHatSkullMask:
                        hatImage.setImageResource(R.drawable.attirehatskullmask);
                        hatState = "WearingHatSkullMask";
                        saveState();
                        break;

                    case R.id.btn_myDFAHatSanta:
                        hatImage.setImageResource(R.drawable.attirehatchristmassanta);
                        hatState = "WearingHatChristmasSanta";
                        saveState();
                        break;
                    case R.id.btn_myDFAHatElf:
                        hatImage.setImageResource(R.drawable.attirehatchristmaself);
                        hatState = "WearingHatChristmasElf";
                        saveState();
                        break;
                    case R.id.btn_myDFAHatReindeer:
                        hatImage.setImageResource(R.drawable.attirehatchristmasreindeer);
                        hatState = "WearingHatChristmasReindeer";
                        saveState();
                        break;

                    // Shirts and pants call resetOutfit, which clears the full outfit and saves. A
                    // shirt and pants can be worn together, since neither case touches the other.
                    case R.id.btn_myDFATShirtAddictasGreen:
                        tshirtImage.setImageResource(R.drawable.attiretshirtaddictasgreen);
                        tshirtState = "Wearing TShirt Addictas Green";
                        resetOutfit();
                        break;
                    case R.id.btn_myDFATShirtFaileyOrange:
                        tshirtImage.setImageResource(R.drawable.attiretshirtfaileyorange);
                        tshirtState = "Wearing TShirt Failey Orange";
                        resetOutfit();
                        break;
                    case R.id.btn_myDFATShirtMiscSuperDiablo:
                        tshirtImage.setImageResource(R.drawable.attiretshirtmiscsuperdiabloshirtblue);
                        tshirtState = "Wearing TShirt Super Diablo";
                        resetOutfit();
                        break;

                    case R.id.btn_myDFATShirtMiscSkull:
                        tshirtImage.setImageResource(R.drawable.attiretshirtmiscskullblack);
                        tshirtState = "Wearing TShirt Misc Skull Black";
                        resetOutfit();
                        break;
                    case R.id.btn_myDFATShirtMiscHeartBleedPink:
                        tshirtImage.setImageResource(R.drawable.attiretshirtmischeartbleedpink);
                        tshirtState = "Wearing TShirt Misc Bleed Heart Pink";
                        resetOutfit();
                        break;
                    case R.id.btn_myDFATShirtMiscLifeguardYellow:
                        tshirtImage.setImageResource(R.drawable.attiretshirtmisclifeguardyellow);
                        tshirtState = "Wearing TShirt Misc Lifeguard Yellow";
                        resetOutfit();
                        break;
                    case R.id.btn_myDFATShirtMiscDragonEye:
                        tshirtImage.setImageResource(R.drawable.attiretshirtmiscdragoneye);
                        tshirtState = "Wearing TShirt Misc Dragon Eye";
                        resetOutfit();
                        break;
                    case R.id.btn_myDFATShirtSportsQPRShirt:
                        tshirtImage.setImageResource(R.drawable.attiretshirtsportsqprshirt);
                        tshirtState = "Wearing TShirt Sports QPR Shirt";
                        resetOutfit();
                        break;

                    case R.id.btn_myDFAPantsAddictasBlack:
                        pantsImage.setImageResource(R.drawable.attirepantsaddictasblack);
                        pantsState = "Wearing Pant Addictas Black";
                        resetOutfit();
                        break;
                    case R.id.btn_myDFAPantsBlueJeansShorts:
                        pantsImage.setImageResource(R.drawable.attirepantsjeansblue);
                        pantsState = "Wearing Pant Jeans Short Blue";
                        resetOutfit();
                        break;
                    case R.id.btn_myDFAPantsGreenArmyPants:
                        pantsImage.setImageResource(R.drawable.attirepantsarmygreen);
                        pantsState = "Wearing Pant Army Green";
                        resetOutfit();
                        break;
                    case R.id.btn_myDFAPantsMiscStarYellow:
                        pantsImage.setImageResource(R.drawable.attirepantsmiscstaryellow);
                        pantsState = "Wearing Pant Starry Yellow";
                        resetOutfit();
                        break;
                    case R.id.btn_myDFAPantsAddictasBlackCheerleader:
                        pantsImage.setImageResource(R.drawable.attirepantsaddictasblackcheerleader);
                        pantsState = "Wearing Pant Addictas Black Cheerleader Skirt";
                        resetOutfit();
                        break;

                    // Each tab case hides every collection first, then shows the chosen one with
                    // the selected look.
                    case R.id.btn_myDFancyAttireOutfits:
                        hideOutfitTabs();
                        outfitsCollection.setVisibility(View.VISIBLE);
                        outfitsTab.setBackgroundResource(R.drawable.btn_blackrounded);
                        outfitsTab.setTextColor(Color.parseColor("#3CFF00"));
                        break;
                    case R.id.btn_myDFancyAttireHats:
                        hideOutfitTabs();
                        hatsCollection.setVisibility(View.VISIBLE);
                        hatsTab.setBackgroundResource(R.drawable.btn_blackrounded);
                        hatsTab.setTextColor(Color.parseColor("#3CFF00"));
                        break;
                    case R.id.btn_myDFancyAttireTShirts:
                        hideOutfitTabs();
                        tshirtsCollection.setVisibility(View.VISIBLE);
                        tshirtsTab.setBackgroundResource(R.drawable.btn_blackrounded);
                        tshirtsTab.setTextColor(Color.parseColor("#3CFF00"));
                        break;
                        case R.id.btn_myDFancyAttirePants:
                        hideOutfitTabs();
                        pantsCollection.setVisibility(View.VISIBLE);
                        pantsTab.setBackgroundResource(R.drawable.btn_blackrounded);
                        pantsTab.setTextColor(Color.parseColor("#3CFF00"));
                        break;
                }
            }
        }

        /**
         * Equipment panel. The constructor wires four category buttons and hides item rows whose
         * tier is too low. It then finds the eight coloured gi rows, hides each below its
         * equipmentTier threshold, and wires their wear buttons. Wearing a gi behaves like a full
         * outfit: it sets the outfit layer and clears shirt and pants.
         */
        class EquipmentDojo implements View.OnClickListener{
            public EquipmentDojo(){
                bindTopEquipmentButtons();
                bindShoeLevels();
                bindNinjaStarLevels();
                bindBoxingGloveLevels();

                title = findViewById(R.id.lbl_myDEquipmentDojoTitle);
                title.setTypeface(fonts.sevenSwordsFont);

                licenceLayout = findViewById(R.id.arge_myDEquipmentDojoLicence);
                // The licence row is hidden only for a negative tier. Each gi row needs two more
                // tiers than the one before; for example, equipmentTier 6 shows red, orange and
                // yellow but not green.
                if(equipmentTier < 0){licenceLayout.setVisibility(View.GONE);}
                redGuiLayout = findViewById(R.id.arge_myDEquipmentDojoRedGui);
                if(equipmentTier < 1){redGuiLayout.setVisibility(View.GONE);}
                wearRedGuiButton = findViewById(R.id.btn_myDWearRedGui);
                wearRedGuiButton.setOnClickListener(this);
                orangeGuiLayout = findViewById(R.id.arge_myDEquipmentDojoOrangeGui);
                if(equipmentTier < 3){orangeGuiLayout.setVisibility(View.GONE);}
                wearOrangeGuiButton = findViewById(R.id.btn_myDWearOrangeGui);
                wearOrangeGuiButton.setOnClickListener(this);
                yellowGuiLayout = findViewById(R.id.arge_myDEquipmentDojoYellowGui);
                if(equipmentTier < 5){yellowGuiLayout.setVisibility(View.GONE);}
                wearYellowGuiButton = findViewById(R.id.btn_myDWearYellowGui);
                wearYellowGuiButton.setOnClickListener(this);
                greenGuiLayout = findViewById(R.id.arge_myDEquipmentDojoGreenGui);
                if(equipmentTier < 7){greenGuiLayout.setVisibility(View.GONE);}
                wearGreenGuiButton = findViewById(R.id.btn_myDWearGreenGui);
                wearGreenGuiButton.setOnClickListener(this);
                blueGuiLayout = findViewById(R.id.arge_myDEquipmentDojoBlueGui);
                if(equipmentTier < 9){blueGuiLayout.setVisibility(View.GONE);}
                wearBlueGuiButton = findViewById(R.id.btn_myDWearBlueGui);
                wearBlueGuiButton.setOnClickListener(this);
                purpleGuiLayout = findViewById(R.id.arge_myDEquipmentDojoPurpleGui);
                if(equipmentTier < 11){purpleGuiLayout.setVisibility(View.GONE);}
                wearPurpleGuiButton = findViewById(R.id.btn_myDWearPurpleGui);
                wearPurpleGuiButton.setOnClickListener(this);
                pinkGuiLayout = findViewById(R.id.arge_myDEquipmentDojoPinkGui);
                if(equipmentTier < 13){pinkGuiLayout.setVisibility(View.GONE);}
                wearPinkGuiButton = findViewById(R.id.btn_myDWearPinkGui);
                wearPinkGuiButton.setOnClickListener(this);
                blackGuiLayout = findViewById(R.id.arge_myDEquipmentDojoBlackGui);
                if(equipmentTier < 15){blackGuiLayout.setVisibility(View.GONE);}
                wearBlackGuiButton = findViewById(R.id.btn_myDWearBlackGui);
                wearBlackGuiButton.setOnClickListener(this);
            }

            TextView title;
            Button miscButton, fitnessButton, attackButton, defenceButton;
            HorizontalScrollView miscCollection, fitnessCollection, attackCollection, defenceCollection;

            LinearLayout
                    licenceLayout, redGuiLayout, orangeGuiLayout, yellowGuiLayout, greenGuiLayout, blueGuiLayout, purpleGuiLayout, pinkGuiLayout, blackGuiLayout;
            LinearLayout
                    shoeLvlTwoLayout, shoeLvlThreeLayout, shoeLvlFourLayout, shoeBronzeLayout, shoeSilverLayout, shoeGoldLayout;
            LinearLayout
                    ninjaStarLvlTwoLayout, ninjaStarLvlThreeLayout, ninjaStarLvlFourLayout, ninjaStarBronzeLayout, ninjaStarSilverLayout, ninjaStarGoldLayout;
            LinearLayout
                    gloveLvlTwoLayout, gloveLvlThreeLayout, gloveLvlFourLayout, gloveBronzeLayout, gloveSilverLayout, gloveGoldLayout;

            Button wearRedGuiButton, wearOrangeGuiButton, wearYellowGuiButton, wearGreenGuiButton,
                    wearBlueGuiButton, wearPurpleGuiButton, wearPinkGuiButton, wearBlackGuiButton;


            /**
             * Finds the category buttons and their scrolling collections. hideEquipmentGroups and
             * onClick use these fields, so this must run in the constructor before any click.
             */
            public void bindTopEquipmentButtons(){
                miscButton =        findViewById(R.id.btn_myDEquipOpenMisc);
                miscButton.setOnClickListener(this);
                miscCollection =    findViewById(R.id.arge_DEquipmentGuiCollection);

                fitnessButton =     findViewById(R.id.btn_myDEquipOpenFitness);
                fitnessButton.setOnClickListener(this);
                fitnessCollection = findViewById(R.id.arge_myDEquipmentFitnessCollection);

                attackButton =      findViewById(R.id.btn_myDEquipOpenAttack);
                attackButton.setOnClickListener(this);
                attackCollection =  findViewById(R.id.arge_myDEquipmentAttackCollection);
                defenceButton =     findViewById(R.id.btn_myDEquipOpenDefence);
                defenceButton.setOnClickListener(this);
                defenceCollection = findViewById(R.id.arge_myDEquipmentDefenceCollection);
            }
            /**
             * Hides the shoe rows the player has not reached; rows at or above their threshold
             * keep the layout's visibility. With shoeTier 6, level two and three stay and level
             * four is hidden. With shoeBrimstoneTier 2, bronze and silver stay and gold is hidden.
             */
            public void bindShoeLevels(){
                shoeLvlTwoLayout =      findViewById(R.id.arge_myDEquipmentDojoRunningShoeLvlTwo);
                shoeLvlThreeLayout =    findViewById(R.id.arge_myDEquipmentDojoRunningShoeLvlThree);
                shoeLvlFourLayout =     findViewById(R.id.arge_myDEquipmentDojoRunningShoeLvlFour);
                shoeBronzeLayout =      findViewById(R.id.arge_myDEquipmentDojoRunningShoeBrimstoneBronze);
                shoeSilverLayout =      findViewById(R.id.arge_myDEquipmentDojoRunningShoeBrimstoneSilver);
                shoeGoldLayout =        findViewById(R.id.arge_myDEquipmentDojoRunningShoeBrimstoneGold);
                if(shoeTier < 2){shoeLvlTwoLayout.setVisibility(View.GONE);}
                if(shoeTier < 5){shoeLvlThreeLayout.setVisibility(View.GONE);}
                if(shoeTier < 10){shoeLvlFourLayout.setVisibility(View.GONE);}
                if(shoeBrimstoneTier < 1){shoeBronzeLayout.setVisibility(View.GONE);}
                if(shoeBrimstoneTier < 2){shoeSilverLayout.setVisibility(View.GONE);}
                if(shoeBrimstoneTier < 3){shoeGoldLayout.setVisibility(View.GONE);}
            }
            /**
             * Same thresholds as the shoes (2, 5, 10 and 1, 2, 3), applied to the ninja star
             * tiers.
             */
            public void bindNinjaStarLevels(){
                ninjaStarLvlTwoLayout =     findViewById(R.id.arge_myDEquipmentDojoNinjaStarLvlTwo);
                ninjaStarLvlThreeLayout =   findViewById(R.id.arge_myDEquipmentDojoNinjaStarLvlThree);
                ninjaStarLvlFourLayout =    findViewById(R.id.arge_myDEquipmentDojoNinjaStarLvlFour);
                ninjaStarBronzeLayout =     findViewById(R.id.arge_myDEquipmentDojoNinjaStarBrimstoneBronze);
                ninjaStarSilverLayout =     findViewById(R.id.arge_myDEquipmentDojoNinjaStarBrimstoneSilver);
                ninjaStarGoldLayout =       findViewById(R.id.arge_myDEquipmentDojoNinjaStarBrimstoneGold);
                if(ninjaStarTier < 2){ ninjaStarLvlTwoLayout.setVisibility(View.GONE); }
                if(ninjaStarTier < 5){ ninjaStarLvlThreeLayout.setVisibility(View.GONE); }
                if(ninjaStarTier < 10){ ninjaStarLvlFourLayout.setVisibility(View.GONE); }
                if(ninjaStarBrimstoneTier < 1){ ninjaStarBronzeLayout.setVisibility(View.GONE); }
                if(ninjaStarBrimstoneTier < 2){ ninjaStarSilverLayout.setVisibility(View.GONE); }
                if(ninjaStarBrimstoneTier < 3){ ninjaStarGoldLayout.setVisibility(View.GONE); }
            }
            /**
             * Same thresholds again, applied to the glove tiers.
             */
            public void bindBoxingGloveLevels(){
                gloveLvlTwoLayout =     findViewById(R.id.arge_myDEquipmentDojoBoxingGlovesLevelTwo);
                gloveLvlThreeLayout =   findViewById(R.id.arge_myDEquipmentDojoBoxingGlovesLevelThree);
                gloveLvlFourLayout =    findViewById(R.id.arge_myDEquipmentDojoBoxingGlovesLevelFour);
                gloveBronzeLayout =     findViewById(R.id.arge_myDEquipmentDojoBoxingGlovesBrimstoneBronze);
                gloveSilverLayout =     findViewById(R.id.arge_myDEquipmentDojoBoxingGlovesBrimstoneSilver);
                gloveGoldLayout =       findViewById(R.id.arge_myDEquipmentDojoBoxingGlovesBrimstoneGold);
                if(gloveTier < 2){ gloveLvlTwoLayout.setVisibility(View.GONE); }
                if(gloveTier < 5){ gloveLvlThreeLayout.setVisibility(View.GONE); }
                if(gloveTier < 10){ gloveLvlFourLayout.setVisibility(View.GONE); }
                if(gloveBrimstoneTier < 1){ gloveBronzeLayout.setVisibility(View.GONE); }
                if(gloveBrimstoneTier < 2){ gloveSilverLayout.setVisibility(View.GONE); }
                if(gloveBrimstoneTier < 3){ gloveGoldLayout.setVisibility(View.GONE); }
            }

            /**
             * Puts all four categories back to the unselected red look and hides their collections
             * before onClick highlights one.
             */
            public void hideEquipmentGroups(){
                fitnessCollection.setVisibility(View.GONE);
                fitnessButton.setBackgroundResource(R.drawable.btn_redrounded);
                fitnessButton.setTextColor(Color.parseColor("#000103"));
                attackCollection.setVisibility(View.GONE);
                attackButton.setBackgroundResource(R.drawable.btn_redrounded);
                attackButton.setTextColor(Color.parseColor("#000103"));
                defenceCollection.setVisibility(View.GONE);
                defenceButton.setBackgroundResource(R.drawable.btn_redrounded);
                defenceButton.setTextColor(Color.parseColor("#000103"));
                miscCollection.setVisibility(View.GONE);
                miscButton.setBackgroundResource(R.drawable.btn_redrounded);
                miscButton.setTextColor(Color.parseColor("#000103"));
            }
            /**
             * Category buttons switch which collection is shown, and gi buttons dress the avatar.
             */
            public void onClick(View button){
                switch(button.getId()){
                    case R.id.btn_myDEquipOpenFitness:
                        hideEquipmentGroups();
                        fitnessButton.setBackgroundResource(R.drawable.btn_blackrounded);
                        fitnessButton.setTextColor(Color.parseColor("#ffff0001"));
                        fitnessCollection.setVisibility(View.VISIBLE);
                        break;
                    case R.id.btn_myDEquipOpenAttack:
                        hideEquipmentGroups();
                        attackButton.setBackgroundResource(R.drawable.btn_blackrounded);
                        attackButton.setTextColor(Color.parseColor("#ffff0001"));
                        attackCollection.setVisibility(View.VISIBLE);
                        break;
                    case R.id.btn_myDEquipOpenDefence:
                        hideEquipmentGroups();
                        defenceButton.setBackgroundResource(R.drawable.btn_blackrounded);
                        defenceButton.setTextColor(Color.parseColor("#ffff0001"));
                        defenceCollection.setVisibility(View.VISIBLE);
                        break;
                    case R.id.btn_myDEquipOpenMisc:
                        hideEquipmentGroups();
                        miscButton.setBackgroundResource(R.drawable.btn_blackrounded);
                        miscButton.setTextColor(Color.parseColor("#ffff0001"));
                        miscCollection.setVisibility(View.VISIBLE);
                        break;

                    // Every gi case saves and clears shirt and pants. The order of saveState and
                    // resetTshirtAndPants varies between cases, but resetTshirtAndPants ends with
                    // saveState, so each case finishes with outfit, shirt and pants all stored.
                    case R.id.btn_myDWearRedGui:
                        outfitImage.setImageResource(R.drawable.myddressinggui_red);
                        outfitState = "WearingRedGui";
                        saveState();
                        resetTshirtAndPants();
                        break;
                    case R.id.btn_myDWearOrangeGui:
                        outfitImage.setImageResource(R.drawable.myddressinggui_orange);
                        outfitState = "WearingOrangeGui";
                        resetTshirtAndPants();
                        saveState();
                        break;
                    case R.id.btn_myDWearYellowGui:
                        outfitImage.setImageResource(R.drawable.myddressinggui_yellow);
                        outfitState = "WearingYellowGui";
                        resetTshirtAndPants();
                        saveState();
                        break;
                    case R.id.btn_myDWearGreenGui:
                        outfitImage.setImageResource(R.drawable.myddressinggui_green);
                        outfitState = "WearingGreenGui";
                        resetTshirtAndPants();
                        saveState();
                        break;
                    case R.id.btn_myDWearBlueGui:
                        outfitImage.setImageResource(R.drawable.myddressinggui_blue);
                        outfitState = "WearingBlueGui";
                        saveState();
                        resetTshirtAndPants();
                        break;
                    case R.id.btn_myDWearPurpleGui:
                        outfitImage.setImageResource(R.drawable.myddressinggui_purple);
                        outfitState = "WearingPurpleGui";
                        saveState();
                        resetTshirtAndPants();
                        break;
                    case R.id.btn_myDWearPinkGui:
                        outfitImage.setImageResource(R.drawable.myddressinggui_pink);
                        outfitState = "WearingPinkGui";
                        saveState();
                        resetTshirtAndPants();
                        break;
                    case R.id.btn_myDWearBlackGui:
                        outfitImage.setImageResource(R.drawable.myddressinggui_black);
                        outfitState = "WearingBlackGui";
                        saveState();
                        resetTshirtAndPants();
                        break;
                }
        }
    }
        /**
         * Fruit healing panel. The constructor shows a no-fruit notice when every count is zero or
         * less; otherwise it shows a table row for each fruit with a positive count, labelled with
         * its heal amount and stock. Using a fruit adds its heal amount to current HP, capped at
         * max HP, removes one fruit, saves the count and refreshes the HUD.
         */
        class MedicalPanel implements View.OnClickListener{
            public MedicalPanel(){
                title = findViewById(R.id.lbl_myDMedicalTitle);
                title.setTypeface(fonts.momsTypewriterFont);

                stockList = findViewById(R.id.arge_myDFruitStockList);
                noFruitText = findViewById(R.id.lbl_myDNoFruitNotification);
                // When all four counts are zero or below, the whole stock list is hidden. With any
                // fruit left, the list keeps its layout visibility and only the rows with stock
                // are shown.
                if (applesOwned <= 0 && orangesOwned <= 0 && lemonsOwned <= 0 && cherriesOwned <=0)
                {
                    noFruitText.setVisibility(View.VISIBLE);
                    stockList.setVisibility(View.GONE);
                }
                appleRow = findViewById(R.id.tblR_myDAppleRow);
                if (applesOwned > 0){
                    appleRow.setVisibility(View.VISIBLE);
                }
                appleHpToAdd = findViewById(R.id.myDAppleHPToAdd);
                // The row labels show the fixed heal amounts and the counts as they were when this
                // panel was constructed.
                appleHpToAdd.setText("+ " + appleHpAmount);
                applesOwnedText = findViewById(R.id.myDApplesOwned);
                applesOwnedText.setText("" + applesOwned);
                useAppleButton = findViewById(R.id.btn_myDUseApple);
                useAppleButton.setOnClickListener(this);

                orangeRow = findViewById(R.id.tblR_myDOrangeRow);
                if (orangesOwned > 0){orangeRow.setVisibility(View.VISIBLE);}
                orangeHpToAdd = findViewById(R.id.myDOrangeHPToAdd);
                orangeHpToAdd.setText("+ " + orangeHpAmount);
                orangeOwnedText = findViewById(R.id.myDOrangeOwned);
                orangeOwnedText.setText("" + orangesOwned);
                useOrangeButton = findViewById(R.id.btn_myDUseOrange);
                useOrangeButton.setOnClickListener(this);
                lemonRow = findViewById(R.id.tblR_myDLemonRow);
                if (lemonsOwned > 0){lemonRow.setVisibility(View.VISIBLE);}
                lemonHpToAdd = findViewById(R.id.myDLemonHPToAdd);
                lemonHpToAdd.setText("+ " + lemonHpAmount);
                lemonOwnedText = findViewById(R.id.myDLemonOwned);
                lemonOwnedText.setText("" + lemonsOwned);
                useLemonButton = findViewById(R.id.btn_myDUseLemon);
                useLemonButton.setOnClickListener(this);
                cherryRow = findViewById(R.id.tblR_myDCherryRow);
                if (cherriesOwned > 0){cherryRow.setVisibility(View.VISIBLE);}
                cherryHpToAdd = findViewById(R.id.myDCherryHPToAdd);
                cherryHpToAdd.setText("+ " + cherryHpAmount);
                cherryOwnedText = findViewById(R.id.myDCherryOwned);
                cherryOwnedText.setText("" + cherriesOwned);
                useCherryButton = findViewById(R.id.btn_myDUseCherry);
                useCherryButton.setOnClickListener(this);
            }

            /**
             * Heal per fruit, shown in each row as "+ amount" and added to currentHp on use.
             */
            int appleHpAmount = 100;
            int orangeHpAmount = 250;
            int lemonHpAmount = 600;
            int cherryHpAmount = 1400;
            int hpTierFour = 3000;
            int hpTierFive = 7000;
            int hpTierSix = 20000;

            TextView title, noFruitText;
            ScrollView stockList;
            TableRow appleRow, orangeRow, lemonRow, cherryRow;
            TextView appleHpToAdd, applesOwnedText;
            TextView orangeHpToAdd, orangeOwnedText;
            TextView lemonHpToAdd, lemonOwnedText;
            TextView cherryHpToAdd, cherryOwnedText;
            Button useAppleButton, useOrangeButton, useLemonButton, useCherryButton;

            /**
             * Each fruit case follows the same steps; only the heal amount, sound name, label and
             * storage key differ.
             */
            public void onClick(View button){
                switch(button.getId()){
                    case R.id.btn_myDUseApple:

                        if (applesOwned > 0)
                        {
                            // Heal, then clamp. With currentHp 950 and maxHp 1000, an apple gives
                            // 1050, which is cut back to 1000; the fruit is used up even when
                            // little or no HP is gained.
                            currentHp = currentHp + appleHpAmount;
                            if (currentHp > maxHp){currentHp = maxHp;}
                            applesOwned = applesOwned - 1;
                            applesOwnedText.setText("" + applesOwned);
                            soundPlayer.playSound("applebite");
                            gameState.shopEditor.putInt(gameState.applesKey, applesOwned);
                            gameState.shopEditor.commit();
                            // Rebuilding HudUpdater redraws the health bar and text with the new
                            // currentHp.
                            new HudUpdater();
                        }
                        else
                            {
                            // With none owned, nothing changes except this message.
                            Toast.makeText(MainActivity.this, "You can't use what you don't own", Toast.LENGTH_SHORT).show();
                            }
                        break;
                    case R.id.btn_myDUseOrange:
                        if (orangesOwned > 0)
                        {
                            currentHp = currentHp + orangeHpAmount;
                            if (currentHp > maxHp){currentHp = maxHp;}
                            orangesOwned = orangesOwned - 1;
                            orangeOwnedText.setText("" + orangesOwned);
                            soundPlayer.playSound("orangebite");
                            gameState.shopEditor.putInt(gameState.orangesKey, orangesOwned);
                            gameState.shopEditor.commit();
                            new HudUpdater();
                        }
                        else
                            {
                            Toast.makeText(MainActivity.this, "You can't use what you don't own", Toast.LENGTH_SHORT).show();
                            }
                        break;
                    case R.id.btn_myDUseLemon:
                        if (lemonsOwned > 0)
                        {
                            currentHp = currentHp + lemonHpAmount;
                            if (currentHp > maxHp){currentHp = maxHp;}
                            lemonsOwned = lemonsOwned - 1;
                            lemonOwnedText.setText("" + lemonsOwned);
                            soundPlayer.playSound("lemonbite");
                            gameState.shopEditor.putInt(gameState.lemonsKey, lemonsOwned);
                            gameState.shopEditor.commit();
                            new HudUpdater();
                        }
                        else
                            {
                            Toast.makeText(MainActivity.this, "You can't use what you don't own", Toast.LENGTH_SHORT).show();
                            }
                        break;
                    case R.id.btn_myDUseCherry:
                        if (cherriesOwned > 0)
                        {
                            currentHp = currentHp + cherryHpAmount;
                            if (currentHp > maxHp){currentHp = maxHp;}
                            cherriesOwned = cherriesOwned - 1;
                            cherryOwnedText.setText("" + cherriesOwned);
                            soundPlayer.playSound("cherrybite");
                            gameState.shopEditor.putInt(gameState.cherriesKey, cherriesOwned);
                            gameState.shopEditor.commit();
                            new HudUpdater();
                        }
                        else
                        {
                            Toast.makeText(MainActivity.this, "You can't use what you don't own", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
                // Runs after every click in this panel, including the no-fruit branch, and commits
                // currentHp under the health key. The fruit counts themselves were written through
                // shopEditor inside the branch.
                gameState.battleStatsEditor.putInt(gameState.healthKey, currentHp);
                gameState.battleStatsEditor.commit();
            }
        }

        /**
         * Level-up panel for spending Lost Souls. The constructor copies lostSoulsEarned into
         * pointsAvailable and wires a minus and a plus button for each of six rewards. Plus moves
         * one point from pointsAvailable into a spent counter, minus moves it back, and a preview
         * line shows the resulting stat. Nothing is saved until the spend button applies all
         * counters at once.
         */
        class LevelUpPanel implements View.OnClickListener{
            public LevelUpPanel(){
                title = findViewById(R.id.lbl_myDLevelledUpTitle);
                title.setTypeface(fonts.bleeechFont);
                pointsAvailable = lostSoulsEarned;
                lostSoulsText = findViewById(R.id.lbl_myDLevelledUpLostSoulsAvailable);
                // Same text that refreshSpentLabels produces, shown once on construction.
                lostSoulsText.setText("Congratulations! " + "\n" + "You have " + pointsAvailable + " Lost Souls available to spend.");
                levelUpInfoText = findViewById(R.id.lbl_myDLevelledUpInformationBar);
                // Each construction registers the new instance on the panel's buttons, replacing
                // the listener set by an earlier construction, so only the latest instance's
                // handlers run.
                spendLevelUpButton = findViewById(R.id.btn_myDSpendLevelUp);
                spendLevelUpButton.setOnClickListener(this);
                fitnessSpentText = findViewById(R.id.myDFitnessLSSpent);
                subFitButton = findViewById(R.id.myDsubFit);
                subFitButton.setOnClickListener(this);
                addFitButton = findViewById(R.id.myDaddFit);
                addFitButton.setOnClickListener(this);

                attackSpentText = findViewById(R.id.myDAttackLSSpent);
                subAttButton = findViewById(R.id.myDsubAtt);
                subAttButton.setOnClickListener(this);
                addAttButton = findViewById(R.id.myDaddAtt);
                addAttButton.setOnClickListener(this);

                defenceSpentText = findViewById(R.id.myDDefenceLSSpent);
                subDefButton = findViewById(R.id.myDsubDef);
                subDefButton.setOnClickListener(this);
                addDefButton = findViewById(R.id.myDaddDef);
                addDefButton.setOnClickListener(this);

                maxHpSpentText = findViewById(R.id.myDMaxHealthPointsLSSpent);
                subHpButton = findViewById(R.id.myDsubHP);
                subHpButton.setOnClickListener(this);
                addHpButton = findViewById(R.id.myDaddHP);
                addHpButton.setOnClickListener(this);

                brimstoneSpentText = findViewById(R.id.myDBrimstoneLSSpent);
                subBrimstoneButton = findViewById(R.id.myDsubBrimstone);
                subBrimstoneButton.setOnClickListener(this);
                addBrimstoneButton = findViewById(R.id.myDaddBrimstone);
                addBrimstoneButton.setOnClickListener(this);

                walletSpentText = findViewById(R.id.myDWalletLSSpent);
                subWalletButton = findViewById(R.id.myDsubWallet);
                subWalletButton.setOnClickListener(this);
                addWalletButton = findViewById(R.id.myDaddWallet);
                addWalletButton.setOnClickListener(this);
            }
            TextView title;

            /**
             * Redraws the remaining points and the six counters, blanks the preview line and
             * refreshes the HUD. Callers set the preview after calling this, because this method
             * clears it.
             */
            public void refreshSpentLabels(){
                lostSoulsText.setText("Congratulations! " + "\n" + "You have " + pointsAvailable + " Lost Souls available to spend.");
                fitnessSpentText.setText(fitnessSpent + "");
                attackSpentText.setText(attackSpent + "");
                defenceSpentText.setText(defenceSpent + "");
                maxHpSpentText.setText(maxHpSpent + "");
                brimstoneSpentText.setText(brimstoneSpent + "");
                walletSpentText.setText(walletSpent + "");
                levelUpInfoText.setText("");
                new HudUpdater();
            }
            /**
             * Every plus or minus case updates one counter, moves a point between it and
             * pointsAvailable, redraws the labels, and sets a preview for that reward only.
             */
            public void onClick(View button){
                switch(button.getId()){
                    case R.id.myDaddFit:
                        // Adding needs pointsAvailable above minimumPoints, and removing needs a
                        // positive counter. So a counter never drops below 0, and points come back
                        // only from what was spent here.
                        if(pointsAvailable > minimumPoints){
                            // x = ++x stores the incremented value, so each click changes a
                            // counter by exactly one.
                            fitnessSpent = ++fitnessSpent;
                            pointsAvailable = --pointsAvailable;
                            refreshSpentLabels();
                            levelUpInfoText.setText("Your current Fitness (" + fitnessLevel + ") will improve by +" + fitnessSpent + "." + " \nNew Fitness Level: " + (fitnessLevel+fitnessSpent));
                        }
                        break;
                    case R.id.myDsubFit:
                        if(fitnessSpent > 0){
                            fitnessSpent = --fitnessSpent;
                            pointsAvailable = ++pointsAvailable;
                            refreshSpentLabels();
                            levelUpInfoText.setText("Your current Fitness (" + fitnessLevel + ") will improve by +" + fitnessSpent + "." + " \nNew Fitness Level: " + (fitnessLevel+fitnessSpent));
                        }
                        break;
                    case R.id.myDaddAtt:
                        if(pointsAvailable > minimumPoints){
                            attackSpent = ++attackSpent;
                            pointsAvailable = --pointsAvailable;
                            refreshSpentLabels();
                            levelUpInfoText.setText(
                                    "Your current Attack (" + attackLevel + ") will improve by +" + attackSpent + "." + " \nNew Attack Level: " + (attackLevel+attackSpent));
                        }
                        break;
                    case R.id.myDsubAtt:
                        if(attackSpent > 0){
                            attackSpent = --attackSpent;
                            pointsAvailable = ++pointsAvailable;
                            refreshSpentLabels();
                            levelUpInfoText.setText(
                                    "Your current Attack (" + attackLevel + ") will improve by +" + attackSpent + "." + " \nNew Attack Level: " + (attackLevel+attackSpent));
                        }
                        break;
                    case R.id.myDaddDef:
                        if(pointsAvailable > minimumPoints){
                            defenceSpent = ++defenceSpent;
                            pointsAvailable = --pointsAvailable;
                            refreshSpentLabels();
                            levelUpInfoText.setText(
                                    "Your current Defence (" + defenceLevel + ") will improve by +" + defenceSpent + ". " + "\nNew Defence Level: " + (defenceLevel+defenceSpent));
                        }
                        break;
                    case R.id.myDsubDef:
                        if(defenceSpent > 0){
                            defenceSpent = --defenceSpent;
                            pointsAvailable = ++pointsAvailable;
                            refreshSpentLabels();
                            levelUpInfoText.setText(
                                    "Your current Defence (" + defenceLevel + ") will improve by +" + defenceSpent + ". " + "\nNew Defence Level: " + (defenceLevel+defenceSpent));
                        }
                        break;
                    case R.id.myDaddHP:
                        if(pointsAvailable > minimumPoints){
                            maxHpSpent = ++maxHpSpent;
                            pointsAvailable = --pointsAvailable;
                            refreshSpentLabels();
                            // The HP reward scales with level. At playerLevel 4 with 3 points
                            // spent, maxHpGain is 3 × 4 × 10 = 120, so a max of 500 previews as
                            // 620.
                            maxHpGain = maxHpSpent * playerLevel * 10;
                            levelUpInfoText.setText("Your current Max Health Points (" + maxHp + ") will improve by +" + (maxHpGain) + "." + " \n New Max Health: " + (maxHp+maxHpGain) + " HP.");
                        }
                        break;
                    case R.id.myDsubHP:
                        if(maxHpSpent > 0){
                            maxHpSpent = --maxHpSpent;
                            pointsAvailable = ++pointsAvailable;
                            refreshSpentLabels();
                            maxHpGain = maxHpSpent * playerLevel * 10;
                            levelUpInfoText.setText("Your current Max Health Points (" + maxHp + ") will improve by +" + (maxHpGain) + "." + " \n New Max Health: " + (maxHp+maxHpGain) + " HP.");
                        }
                        break;
                    case R.id.myDaddBrimstone:
                        if(pointsAvailable > minimumPoints){
                            brimstoneSpent = ++brimstoneSpent;
                            pointsAvailable = --pointsAvailable;
                            refreshSpentLabels();
                            // Each point is worth 10 brimstone, so 2 points give 20.
                            brimstoneGain = brimstoneSpent * 10;
                            levelUpInfoText.setText("Your current Brimstone Total (" + brimstone + ") will improve by +" + (brimstoneGain) + ". " + "\n New Brimstone Total: " + (brimstone+brimstoneGain));
                        }
                        break;

                    case R.id.myDsubBrimstone:
                        if(brimstoneSpent > 0){
                            brimstoneSpent = --brimstoneSpent;
                            pointsAvailable = ++pointsAvailable;
                            refreshSpentLabels();
                            brimstoneGain = brimstoneSpent * 10;
                            levelUpInfoText.setText("Your current Brimstone Total (" + brimstone + ") will improve by +" + (brimstoneGain) + ". " + "\n New Brimstone Total: " + (brimstone+brimstoneGain));
                        }
                        break;
                    case R.id.myDaddWallet:
                        if(pointsAvailable > minimumPoints){
                            walletSpent = ++walletSpent;
                            pointsAvailable = --pointsAvailable;
                            refreshSpentLabels();
                            // For example, walletMoney 200 with 3 points previews 200 + 1500 =
                            // 1700.
                            walletGain = walletSpent * walletPerPoint;
                            levelUpInfoText.setText("Your current Wallet Total (" + walletMoney + ") will improve by +" + (walletGain) + ". " + "\n New Wallet Total: " + (walletMoney+walletGain));
                        }
                        break;

                    case R.id.myDsubWallet:
                        if(walletSpent > 0){
                            walletSpent = --walletSpent;
                            pointsAvailable = ++pointsAvailable;
                            refreshSpentLabels();
                            walletGain = walletSpent * walletPerPoint;
                            levelUpInfoText.setText("Your current Wallet Total (" + walletMoney + ") will improve by +" + (walletGain) + ". " + "\n New Wallet Total: " + (walletMoney+walletGain));
                        }
                        break;
                    case R.id.btn_myDSpendLevelUp:

                        // Whatever was not allocated stays saved as Lost Souls for later.
                        lostSoulsEarned = pointsAvailable;
                        gameState.levelEditor.putInt(gameState.lostSoulsKey, lostSoulsEarned);
                        gameState.levelEditor.commit();

                        // Applies each counter or derived gain to its stat. Each gain was last
                        // computed on the latest plus or minus click for its reward and matches
                        // that counter, because PanelReset and the end of this case zero both
                        // together. Only maxHp grows; currentHp is not raised.
                        fitnessLevel = fitnessLevel + fitnessSpent;
                            gameState.battleStatsEditor.putInt(gameState.fitnessLevelKey, fitnessLevel);
                        attackLevel = attackLevel + attackSpent;
                            gameState.battleStatsEditor.putInt(gameState.attackLevelKey, attackLevel);
                        defenceLevel = defenceLevel + defenceSpent;
                            gameState.battleStatsEditor.putInt(gameState.defenceLevelKey, defenceLevel);
                        maxHp = maxHp + maxHpGain;
                            gameState.battleStatsEditor.putInt(gameState.maxHealthKey, maxHp);
                        brimstone = brimstone + brimstoneGain;
                            gameState.moneyEditor.putInt(gameState.brimstoneKey, brimstone);
                        walletMoney = walletMoney + walletGain;
                            gameState.moneyEditor.putInt(gameState.walletKey, walletMoney);

                            // Both editors are committed after all the puts, so every stat and
                            // currency change is stored.
                            gameState.battleStatsEditor.commit();
                            gameState.moneyEditor.commit();

                        // Clears the pending choices so a second press applies nothing twice, then
                        // redraws the labels and HUD.
                        fitnessSpent = 0;
                        attackSpent = 0;
                        defenceSpent = 0;
                        maxHpSpent = 0;
                        maxHpGain = 0;
                        brimstoneSpent = 0;
                        brimstoneGain = 0;
                        walletSpent = 0;
                        walletGain = 0;
                        refreshSpentLabels();
                        break;
                }
            }
        }
        /**
         * Hides all panels, returns every navigation button to its unselected look, and then
         * discards pending level-up allocations. The navigation cases construct it before showing
         * their own panel.
         */
        class PanelReset {
            public PanelReset(){
                infoLayout.setVisibility(View.GONE);
                infoButton.setBackgroundResource(R.drawable.btn_darkgreyrounded);

                levelledUpLayout.setVisibility(View.GONE);
                // The level-up button gets the platform default button drawable with the yellow
                // tint from onCreate, not the grey rounded look of the other buttons.
                levelledUpButton.setBackgroundResource(android.R.drawable.btn_default);
                levelledUpButton.getBackground().setColorFilter(Color.YELLOW, PorterDuff.Mode.MULTIPLY);

                medicalLayout.setVisibility(View.GONE);
                medicalButton.setBackgroundResource(R.drawable.btn_darkgreyrounded);
                equipmentDojoLayout.setVisibility(View.GONE);
                equipmentDojoButton.setBackgroundResource(R.drawable.btn_darkgreyrounded);
                fancyAttireLayout.setVisibility(View.GONE);
                fancyAttireButton.setBackgroundResource(R.drawable.btn_darkgreyrounded);
                weaponsButton.setBackgroundResource(R.drawable.btn_darkgreyrounded);
                resetCounters();
            }
            /**
             * Sets pointsAvailable to 0 as well as the counters. The level-up panel must therefore
             * be rebuilt, as the level-up navigation case does, before points can be spent again.
             */
            public void resetCounters(){
                pointsAvailable = 0;
                minimumPoints = 0;
                fitnessSpent = 0;
                attackSpent = 0;
                defenceSpent = 0;
                maxHpSpent = 0;
                walletSpent = 0;
                brimstoneSpent = 0;
                brimstoneGain = walletGain = maxHpGain = 0;
            }
        }
        /**
         * Header display. Each construction looks up the HUD views again and fills them from the
         * current fields, so code that changes level, XP, HP or money creates a new one to redraw.
         */
        class HudUpdater {

            public HudUpdater(){
                levelText = findViewById(R.id.lbl_myDHUDplayerLevel);
                levelText.setTypeface(fonts.actionManFont);
                levelText.setText("Lvl: " + playerLevel);

                xpBar =     findViewById(R.id.xpProgressBar);
                // The bar's maximum comes from xpForNextLevel, so progress shows playerXp as a
                // fraction of it; the health bar likewise uses maxHp as its maximum.
                xpBar.setMax(xpForNextLevel);
                xpBar.setProgress(playerXp);

                xpText = findViewById(R.id.lbl_myDHUDplayerXP);
                xpText.setTypeface(fonts.actionManFont);
                xpText.setText("XP: " + playerXp + "/" + xpForNextLevel);

                hpBar =     findViewById(R.id.healthProgressBar);
                hpBar.setMax(maxHp);
                hpBar.setProgress(currentHp);
                hpText =    findViewById(R.id.lbl_myDHUDplayerHP);
                hpText.setTypeface(fonts.actionManFont);
                hpText.setText("HP: " + currentHp + "/" + maxHp);

                walletText = findViewById(R.id.lbl_myDHUDplayerWallet);
                walletText.setTypeface(fonts.actionManFont);
                // The integer format for the device locale adds digit grouping; for example,
                // 1234567 becomes "1,234,567" in an English locale.
                String formattedWallet = NumberFormat.getIntegerInstance().format(walletMoney);
                walletText.setText("Wallet: " + formattedWallet + " ");
                brimstoneText = findViewById(R.id.lbl_myDHUDplayerBrimstone);
                brimstoneText.setTypeface(fonts.actionManFont);
                brimstoneText.setText("Brimstone: " + brimstone + " ");
            }
        }
        /**
         * Information panel text built from the current fields. The info navigation case rebuilds
         * it, so values changed elsewhere appear.
         */
        class StatsPanel {
            TextView moneyTitle, attributesTitle;

            public StatsPanel(){
                statsLevelText = findViewById(R.id.lbl_myDiabloCurrentLevel);
                statsLevelText.setText("Level: " + playerLevel);
                statsHpText = findViewById(R.id.lbl_myDHealthPointsLog);
                statsHpText.setText("HP: " + currentHp + "/" + maxHp);
                statsXpText = findViewById(R.id.lbl_myDXPLog);
                statsXpText.setText("XP: " + playerXp + "/" + xpForNextLevel);
                adoptionDateText = findViewById(R.id.lbl_myDAdoptionDate);
                // The saved adoption time is milliseconds since the epoch. Formatting it in GMT as
                // day, full month name and four-digit year gives the same date whatever the
                // device's local time zone.
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy");
                dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                String formattedDate = dateFormat.format(new Date(adoptionTime));
                adoptionDateText.setText("Adoption Date:" + "\n" + formattedDate);
                attributesTitle = findViewById(R.id.lbl_myDiabloAttributes);
                attributesTitle.setTypeface(fonts.sevenSwordsFont);
                statsFitnessText = findViewById(R.id.lbl_myDiabloFitness);
                statsFitnessText.setTypeface(fonts.sevenSwordsFont);
                statsFitnessText.setText("Fitness Level: " + fitnessLevel + "  ");
                statsAttackText = findViewById(R.id.lbl_myDiabloAttack);
                statsAttackText.setTypeface(fonts.sevenSwordsFont);
                statsAttackText.setText("Attack Level: " + attackLevel);
                statsDefenceText = findViewById(R.id.lbl_myDiabloDefence);
                statsDefenceText.setTypeface(fonts.sevenSwordsFont);
                statsDefenceText.setText("Defence Level: " + defenceLevel);
                moneyTitle = findViewById(R.id.lbl_myDMoney);
                moneyTitle.setTypeface(fonts.rustlerFont);
                statsWalletText = findViewById(R.id.lbl_playerWalletMA);
                statsWalletText.setTypeface(fonts.rustlerFont);
                String formattedWallet = NumberFormat.getIntegerInstance().format(walletMoney);

                statsWalletText.setText( "   " + "Wallet: " + formattedWallet + " " );
                statsBankText= findViewById(R.id.lbl_playerBankMA);
                statsBankText.setTypeface(fonts.rustlerFont);
                String formattedBank = NumberFormat.getIntegerInstance().format(bankMoney);

                statsBankText.setText("   " + "Bank: " + formattedBank + " ");
                statsBrimstoneText= findViewById(R.id.lbl_playerBrimstoneMA);
                statsBrimstoneText.setTypeface(fonts.rustlerFont);
                statsBrimstoneText.setText( "   " + "Brimstone: " + brimstone + " ");
            }
        }

        /**
         * Three-step welcome overlay for a new player: a first message, a naming step and a
         * finishing step, each in its own layout and shown one after another. The naming step
         * saves the name and adoption time; the finishing step marks the player adopted and
         * attaches navigation.
         */
        class WelcomeScreen implements View.OnClickListener {
            WelcomeScreen(){
                newPlayerOneButton = findViewById(R.id.btn_welcomeNewPlayerOne);
                newPlayerOneButton.setOnClickListener(this);
                nameAdoptionButton =    findViewById(R.id.btn_welcomeNameAdoption);
                nameAdoptionButton.setOnClickListener(this);
                nameInput = findViewById(R.id.txbx_NewPlayerName);
                nameInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // Reacts only to the keyboard's done action. The button colour is a hint
                        // of validity, and returning false lets the default handling of the action
                        // continue.
                        if (actionId == EditorInfo.IME_ACTION_DONE){
                            // Length counts characters, so "Bob" passes and "Al" does not.
                            if(nameInput.length() >= 3){
                                nameAdoptionButton.setTextColor(Color.WHITE);
                            }
                            else
                            {
                                Toast.makeText(MainActivity.this, "Please give your Diablo a name at least three letter long", Toast.LENGTH_SHORT).show();
                                nameAdoptionButton.setTextColor(Color.GRAY);
                            }
                        }
                        return false;
                    }

                });
                // The finish button is wired immediately; its text turns white once a valid name
                // has been saved.
                finishAdoptionButton = findViewById(R.id.btn_welcomeFinishAdoption);
                finishAdoptionButton.setOnClickListener(this);
                newPlayerMsg1Layout = findViewById(R.id.arge_welcomeNewPlayerMsg1);
                welcomeMsg1Text = findViewById(R.id.welcomeTextMsg1);
                welcomeMsg1Text.setTypeface(fonts.ghoulFrightFont);
                newPlayerMsg2Layout = findViewById(R.id.arge_welcomeNewPlayerMsg2);
                newPlayerMsg3Layout = findViewById(R.id.arge_welcomeNewPlayerMsg3);
            }
            RelativeLayout newPlayerMsg1Layout;
            LinearLayout newPlayerMsg2Layout, newPlayerMsg3Layout;
            TextView welcomeMsg1Text;

            EditText nameInput;
            Button newPlayerOneButton, nameAdoptionButton, finishAdoptionButton;

            public void onClick(View button){
                switch(button.getId()){

                    case R.id.btn_welcomeNewPlayerOne:
                        // The first step simply swaps the first message for the naming layout.
                        newPlayerMsg1Layout.setVisibility(View.GONE);
                        newPlayerMsg2Layout.setVisibility(View.VISIBLE);
                        break;
                    case R.id.btn_welcomeNameAdoption:
                        // The three-character rule is checked again here, because the colour hint
                        // alone does not stop a click.
                        if(nameInput.length() >= 3){
                            newPlayerMsg2Layout.setVisibility(View.GONE);
                            newPlayerMsg3Layout.setVisibility(View.VISIBLE);

                            playerName = nameInput.getText().toString();

                            // The current time becomes the adoption time. It is shown at once in
                            // the stats text and saved with the name through levelEditor.
                            long time = System.currentTimeMillis();
                            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy");
                            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                            String formattedDate = dateFormat.format(new Date(time));

                            adoptionTime = time;
                            nameText.setText("Welcome Home, " + "\n" + playerName +"!");
                            // adoptionDateText was found by StatsPanel in onCreate, which ran
                            // before this screen was built.
                            adoptionDateText.setText("Adoption Date: " + "\n" + formattedDate);
                            gameState.levelEditor.putString(gameState.playerNameKey, playerName);
                            gameState.levelEditor.putLong(gameState.adoptionDateKey, adoptionTime);
                            gameState.levelEditor.commit();
                            finishAdoptionButton.setTextColor(Color.WHITE);
                        }
                        else
                        {
                            Toast.makeText(MainActivity.this, "Please give your Diablo a name at least three letter long", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.btn_welcomeFinishAdoption:
                        newPlayerMsg3Layout.setVisibility(View.GONE);

                        // Stored under newPlayerKey, so the next launch takes the adopted path in
                        // onCreate.
                        isAdopted = true;
                        gameState.levelEditor.putBoolean(gameState.newPlayerKey, isAdopted);
                        gameState.levelEditor.commit();
                        // Wires the navigation buttons now that the player exists; without this,
                        // they would have no listener for the rest of this session.
                        new NavClickListener();
                        break;
                }
            }
        }
        public void onNoOp(){
        }

        /**
         * Looks up wardrobe ownership in AttireDatabase and sets the matching ownership flag on
         * the activity.
         */
        public class InventoryLoader {

            // Marks an attire item as owned when the database has a row for it.
            public void queryOwnedItems(String itemToSearch) {

                // A null cursor is skipped. When rows are present, every row sets the same flag to
                // 1; with no rows, the flag keeps its previous value.
                Cursor query = databaseHelper.queryByItemName(itemToSearch);
                if (query != null) {
                    while (query.moveToNext()){
                        query.getString(query.getColumnIndex("case_number"));
                        query.getString(query.getColumnIndex("item_name"));

                        // The match uses ==, which compares String identity. Each call in
                        // FancyAttireMenu passes the attireShop field itself, so the flag
                        // belonging to that field is the one set.
                        if(itemToSearch == attireShop.topHatId){
                            topHatOwned = 1;
                        }
                        if(itemToSearch == attireShop.greenCapId){
                            greenCapOwned = 1;
                        }
                        if(itemToSearch == attireShop.chefHatId){
                            chefHatOwned = 1;
                        }
                        if(itemToSearch == attireShop.martialBandanaId){
                            martialBandanaOwned = 1;
                        }
                        if(itemToSearch == attireShop.pinkJesterId){
                            pinkJesterOwned = 1;
                        }
                        if(itemToSearch == attireShop.leprechaunHatId){
                            leprechaunHatOwned = 1;
                        }
                        if(itemToSearch == attireShop.cowboyHatId){
                            cowboyHatOwned = 1;
                        }
                        if(itemToSearch == attireShop.witchesHatId){
                            witchesHatOwned = 1;
                        }
                        if(itemToSearch == attireShop.skullMaskId){
                            skullMaskOwned = 1;
                        }
                        if(itemToSearch == attireShop.santaHatId){
                            santaHatOwned = 1;
                        }
                        if(itemToSearch == attireShop.elfHatId){
                            elfHatOwned = 1;
                        }
                        if(itemToSearch == attireShop.reindeerHatId){
                            reindeerHatOwned = 1;
                        }

                        if(itemToSearch == attireShop.businessSuitId){
                            businessSuitOwned = 1;
                        }
                        if(itemToSearch == attireShop.geezerSuitId){
                            geezerSuitOwned = 1;
                        }
                        if(itemToSearch == attireShop.jumpSuitId){
                            jumpSuitOwned = 1;
                        }
                        if(itemToSearch == attireShop.deathCapeId){
                            deathCapeOwned = 1;
                        }
                        if(itemToSearch == attireShop.ghostSheetId){
                            ghostSheetOwned = 1;
                        }
                        if(itemToSearch == attireShop.christmasSantaOutfitId){
                            christmasSantaOwned = 1;
                        }
                        if(itemToSearch == attireShop.christmasElfOutfitId){
                            christmasElfOwned = 1;
                        }
                        if(itemToSearch == attireShop.christmasReindeerOutfitId){
                            christmasReindeerOwned = 1;
                        }

                        if(itemToSearch == attireShop.greenAddictasId){
                            greenAddictasOwned = 1;
                        }
                        if(itemToSearch == attireShop.faileyOrangeId){
                            faileyOrangeOwned = 1;
                        }
                        if(itemToSearch == attireShop.superDiabloId){
                            superDiabloOwned = 1;
                        }
                        if(itemToSearch == attireShop.bleedingHeartId){
                            bleedingHeartOwned = 1;
                        }
                        if(itemToSearch == attireShop.skullTShirtId){
                            skullTShirtOwned = 1;
                        }
                        if(itemToSearch == attireShop.lifeguardId){
                            lifeguardOwned = 1;
                        }
                        if(itemToSearch == attireShop.dragonEyeId){
                            dragonEyeOwned = 1;
                        }
                        if(itemToSearch == attireShop.qprShirtId){
                            qprShirtOwned = 1;
                        }

                        if(itemToSearch == attireShop.blackAddictasPantsId){
                            blackAddictasPantsOwned = 1;
                        }
                        if(itemToSearch == attireShop.jeansId){
                            jeansOwned = 1;
                        }
                        if(itemToSearch == attireShop.starryPantsId) {
                            starryPantsOwned = 1;
                        }
                        if(itemToSearch == attireShop.armyPantsId) {
                            armyPantsOwned = 1;
                        }
                        if(itemToSearch == attireShop.cheerleaderSkirtId) {
                            cheerleaderSkirtOwned = 1;
                        }
                    }
                    // Closed after the loop, so the cursor is released once per query.
                    query.close();
                }
            }
        }
    /**
     * Writes the outfit, wallet, brimstone and the three garment strings through three editors and
     * commits each. It runs after every clothing change, so the choice survives restarts.
     */
    public void saveState(){
        gameState.levelEditor.putString(gameState.clothingKey, outfitState);
        gameState.moneyEditor.putInt(gameState.walletKey, walletMoney);
        gameState.moneyEditor.putInt(gameState.brimstoneKey, brimstone);
        gameState.customEditor.putString(gameState.hatKey, hatState);
        gameState.customEditor.putString(gameState.shirtKey, tshirtState);
        gameState.customEditor.putString(gameState.pantsKey, pantsState);
        gameState.customEditor.commit();
        gameState.levelEditor.commit();
        gameState.moneyEditor.commit();
    }
    /**
     * Outfits and shirt-or-pants are exclusive: putting on an outfit clears both separate
     * garments, both on screen and in storage, and saves the new choice.
     */
    public void resetTshirtAndPants(){
        tshirtState = "No T-Shirt Chosen";
        pantsState = "No Pants Chosen";
        tshirtImage.setImageResource(android.R.color.transparent);
        pantsImage.setImageResource(android.R.color.transparent);
        gameState.customEditor.putString(gameState.shirtKey, tshirtState);
        gameState.customEditor.putString(gameState.pantsKey, pantsState);
        gameState.customEditor.commit();
        // saveState writes shirt and pants again, together with the outfit and money values, so
        // all clothing is stored consistently.
        saveState();
    }
    /**
     * The reverse of the rule above: putting on a shirt or pants removes any full outfit and saves
     * the cleared outfit state with the new shirt or pants.
     */
    public void resetOutfit(){
        outfitState = "WearingNothing";
        outfitImage.setImageResource(android.R.color.transparent);
        // The cleared outfit is committed first through levelEditor; saveState then stores it
        // again along with the new shirt or pants.
        gameState.levelEditor.putString(gameState.clothingKey, outfitState);
        gameState.levelEditor.commit();
        saveState();
    }
}
