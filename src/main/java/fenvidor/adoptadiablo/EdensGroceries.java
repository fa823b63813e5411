package fenvidor.adoptadiablo;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.text.NumberFormat;

public class EdensGroceries extends Activity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    ScrollView fruitStockList, rareFruitStockList;
    LinearLayout optionsLayout, grandTotalOrderLayout, rareFoodOrderLayout;
    Button openFruitListButton, openRareFruitListButton;
    TextView welcomeLabel;
    FontManager fonts;

    PlayerSaveState playerSave;

    public SharedPreferences levelPrefs, shopPrefs, battlePrefs, moneyPrefs;
    public SharedPreferences.Editor levelPrefsEditor, shopPrefsEditor, battlePrefsEditor, moneyPrefsEditor;

    // The Player's Current Health... Brought In From Game
    int currentHealth;

    // The Player's Pocket Money:
    public String moneyKey = "User's Stored Money";
    public String walletKey = "The Wallet Balance Stored";
    public int defaultWallet = 0;
    public int wallet = defaultWallet;

    public String bankKey = "The Bank Balanced Stored";
    public int defaultBank = 0;
    public int bank = defaultBank;

    public String brimstoneKey = "The Brimstone Balanced Stored";
    public int defaultBrimstone = 0;
    public int brimstone = defaultBrimstone;

    // The Player's Battle Stats:
    public String battleStatsKey = "User's Stored Battle Statistics";

    public String maxHealthKey = "The Max Health Points Level";
    public int defaultMaxHealth = 100;
    public int maxHealth = defaultMaxHealth;

    public String fitnessKey = "The Fitness Level";
    public int defaultFitness = 0;
    public int fitness = 100;

    public String attackKey = "The Attack Level";
    public int defaultAttack = 0;
    public int attack = defaultAttack;

    public String defenceKey = "The Defence Level";
    public int defaultDefence = 0;
    public int defence = defaultDefence;

    // The Player's Level Progress:
    public String levelStatsKey = "User's Stored Level and XP Progress";

    // Check If The Player Is Signed Into Google Play Services:
    public String signedInKey = "Player Signed In";
    public boolean defaultSignedIn = false;
    public boolean signedIn = defaultSignedIn;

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
    public int salamanders = defaultSalamanders;

    // The Player's Storage Stocks:
    public String shopLogKey = "User's Shopping Log";

    public String applesKey = "The Apples Bought Stored";
    public int defaultApples = 3;
    public int apples = defaultApples;

    public String orangesKey = "The Oranges Bought Stored";
    public int defaultOranges = 0;
    public int oranges = defaultOranges;

    public String lemonsKey = "The Lemons Bought Stored";
    public int defaultLemons = 0;
    public int lemons = defaultLemons;

    public String cherriesKey = "The Cherrys Bought Stored";
    public int defaultCherries = 0;
    public int cherries = defaultCherries;

    private GoogleApiClient googleApiClient;
    private boolean connected = false;
    private boolean shouldResolve = true;
    private boolean signInRequested = false;
    private static int signInRequestCode = 9001;

    // Sound effects:
    SoundEffectPlayer soundPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edens_groceries);


        // Set up the save state, fonts and sounds:
        playerSave = new PlayerSaveState();
        playerSave.loadPreferences(this);
        fonts = new FontManager();
        fonts.loadFonts(this);
        soundPlayer = new SoundEffectPlayer();
        soundPlayer.loadSounds(this);

        // All stored values must be loaded before the inner shop and HUD classes are built,
        // because their constructors read these fields directly.
        moneyPrefs = getSharedPreferences(moneyKey, MODE_PRIVATE);
        moneyPrefsEditor = moneyPrefs.edit();

        // Missing keys fall back to the defaults declared above, so a first run starts with 0
        // money, level 1 and 100 needed XP.
        bank = moneyPrefs.getInt(bankKey, defaultBank);
        wallet = moneyPrefs.getInt(walletKey, defaultWallet);
        brimstone = moneyPrefs.getInt(brimstoneKey, defaultBrimstone);

        battlePrefs = getSharedPreferences(battleStatsKey, MODE_PRIVATE);
        battlePrefsEditor = battlePrefs.edit();

        levelPrefs = getSharedPreferences(levelStatsKey, MODE_PRIVATE);
        levelPrefsEditor = levelPrefs.edit();

        // The sign-in flag decides whether onStart, onResume and the salamander purchase touch
        // googleApiClient.
        signedIn = levelPrefs.getBoolean(signedInKey, defaultSignedIn);
        level = levelPrefs.getInt(levelKey, defaultLevel);
        xp = levelPrefs.getInt(xpKey, defaultXp);
        neededXp = levelPrefs.getInt(neededXpKey, defaultNeededXp);
        lostSouls = levelPrefs.getInt(lostSoulsKey, defaultLostSouls);
        salamanders = levelPrefs.getInt(salamandersKey, defaultSalamanders);

        // Retrieve current health points from the player save state:
        currentHealth = playerSave.health;

        maxHealth = battlePrefs.getInt(maxHealthKey, defaultMaxHealth);

        // The loaded value replaces the field's initial 100; with no stored key it becomes
        // defaultFitness, which is 0.
        fitness = battlePrefs.getInt(fitnessKey, defaultFitness);
        attack = battlePrefs.getInt(attackKey, defaultAttack);
        defence = battlePrefs.getInt(defenceKey, defaultDefence);

        shopPrefs = getSharedPreferences(shopLogKey, MODE_PRIVATE);
        shopPrefsEditor = shopPrefs.edit();

        // Retrieve player's stored Items from the shopping log:
        apples = shopPrefs.getInt(applesKey,defaultApples);
        oranges = shopPrefs.getInt(orangesKey,defaultOranges);
        lemons = shopPrefs.getInt(lemonsKey,defaultLemons);
        cherries = shopPrefs.getInt(cherriesKey,defaultCherries);

        // Initialize the toggle button
        new FruitListToggle();
        // Initialize the players info bars
        new PlayerHud();

        // Initialize the food menu
        new GroceryShop();
        // Initialize the rare food menu
        new RareFoodShop();
        googleApiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();

        // Set up Label Text, HP, and Font Size:
        welcomeLabel = findViewById(R.id.lbl_edenGWelcomeLabel);
        // Get the font size dimension:
        int fontSize = getResources().getDimensionPixelSize(R.dimen.fontSize10);
        // Set the Height of the welcome label (from top of screen):
        welcomeLabel.setHeight(getWindowManager().getDefaultDisplay().getHeight() - (fontSize * 11));
        welcomeLabel.setTypeface(fonts.edenBlackRoseFont);

        // Play the door bell sound:
        soundPlayer.playSound("openDoorBellRing");
    }

    @Override
    public void onConnectionSuspended(int cause) {
        googleApiClient.connect();
    }

    @Override
    public void onConnected(Bundle bundle) {
    }


    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Once connected is true, later failures are ignored.
        if (connected) {
            return;
        }
        // The flags are cleared on the first failure while a sign-in was requested or resolution
        // was still allowed.
        if (signInRequested || shouldResolve) {
        shouldResolve = false;
        signInRequested = false;
        connected = true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Only a signed-in player reaches googleApiClient here, both on start and on every resume.
        if (signedIn) {
            googleApiClient.connect();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (signedIn) {
            googleApiClient.connect();
        }
    }

    /**
     * Each new instance looks up the HUD views and writes the current outer field values into
     * them. Creating one is how the HUD is refreshed after any change.
     */
    class PlayerHud {
        ProgressBar healthBar, xpBar;
        TextView healthLabel, walletLabel, xpLabel, levelLabel, brimstoneLabel;

        public PlayerHud() {
            levelLabel = findViewById(R.id.lbl_myDHUDplayerLevel);
            levelLabel.setTypeface(fonts.actionManFont);
            levelLabel.setText(("Lvl: " + level));

            // Display Player's XP:
            xpBar = findViewById(R.id.xpProgressBar);
            // The bar's maximum is the XP needed for the next level, so it fills in proportion to
            // xp out of neededXp.
            xpBar.setMax(neededXp);
            xpBar.setProgress(xp);

            xpLabel = findViewById(R.id.lbl_myDHUDplayerXP);
            xpLabel.setTypeface(fonts.actionManFont);
            xpLabel.setText(("XP: " + xp + "/" + neededXp));

            // Display Player's Max Health:
            healthBar = findViewById(R.id.healthProgressBar);
            // Health is shown against the stored maximum, which snake purchases raise by 200 each.
            healthBar.setMax(maxHealth);
            healthBar.setProgress(currentHealth);

            healthLabel = findViewById(R.id.lbl_myDHUDplayerHP);
            healthLabel.setTypeface(fonts.actionManFont);
            healthLabel.setText(("HP: " + currentHealth + "/" + maxHealth));

            // Display Player's Wallet:
            walletLabel = findViewById(R.id.lbl_myDHUDplayerWallet);
            walletLabel.setTypeface(fonts.actionManFont);
            // Format cost with commas:
            String formattedWalletValue = NumberFormat.getIntegerInstance().format(wallet);
            walletLabel.setText(("Wallet: " + formattedWalletValue + " "));

            brimstoneLabel = findViewById(R.id.lbl_myDHUDplayerBrimstone);
            brimstoneLabel.setTypeface(fonts.actionManFont);
            brimstoneLabel.setText(("Brimstone: " + brimstone + " "));
        }
    }

    /**
     * Building an instance runs the level-up check at once; the object itself is not kept.
     */
    class LevelUpChecker {
        int remainingXp;

        public LevelUpChecker() {
            // While the Player's XP is greater than or equal to Needed XP:
            // This allows the player to level up more than once if they have enough XP
            while (xp >= neededXp) {
                // Add to the player's level:
                level = level + 1;
                // Convert current XP to remaining XP:
                remainingXp = xp - neededXp;
                // Naturally increment the next level's XP cost:
                neededXp = neededXp + (level * 100);
                // Set the current xp to the remaining xp:
                xp = remainingXp;
                // Add a number of salamanders to lost souls:
                lostSouls = lostSouls + salamanders;

                // Save level stats:
                levelPrefsEditor.putInt(levelKey, level);
                levelPrefsEditor.putInt(neededXpKey, neededXp);
                // Carry over the remaining xp
                levelPrefsEditor.putInt(xpKey, xp);
                levelPrefsEditor.putInt(lostSoulsKey, lostSouls);
                levelPrefsEditor.commit();

                View layout = getLayoutInflater().inflate(R.layout.levelleduptoast, findViewById(R.id.toast_layout_root));
                TextView text = layout.findViewById(R.id.lbl_LevelledUpNotification);
                text.setText("Congratulations!" + "\n" + "You're now Level " + level + "\n Remember to spend your Lost Souls");
                final Toast toast = new Toast(getApplicationContext());
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setView(layout);
                toast.show();

                // Play the level up sound
                soundPlayer.playSound("levelup");

                // Rebuilding the HUD re-reads the outer fields, so the bars and labels show the
                // new level and XP after each level gained.
                new PlayerHud();
                // Test if Player Levels up more than once, in case of massive xp input:
            }
        }
    }

    /**
     * Builds the rare item menu. Each item is chosen with its own button and paid for with
     * brimstone through the shared order button.
     */
    class RareFoodShop implements View.OnClickListener{
        TextView salamanderCostLabel, snakeCostLabel, ravenCostLabel, blackCatCostLabel, graeaeCostLabel, rareTotalLabel;
        Button orderSalamanderButton, orderSnakeButton, orderRavenButton, orderBlackCatButton, orderGraeaeButton, rareTotalButton;
        Boolean salamanderSelected = false;
        int salamanderUnitPrice = 200;
        /**
         * Computed when the shop is built, so it uses the salamander count already loaded in
         * onCreate. With the default count of 3 the cost is 200 * (3 - 2) = 200, and it rises by
         * 200 for each salamander owned.
         */
        int salamanderCost = salamanderUnitPrice * (salamanders - 2);

        Boolean snakeSelected = false;
        int snakeCost = 100;
        int snakeHpGain = 200;

        Boolean ravenSelected = false;
        int ravenCost = 10;
        int ravenGain = 1;

        Boolean blackCatSelected = false;
        int blackCatCost = 10;
        int blackCatGain = 1;

        Boolean graeaeSelected = false;
        int graeaeCost = 10;
        int graeaeGain = 1;

        public RareFoodShop() {
            salamanderCostLabel = findViewById(R.id.edengSalamanderCost);
            salamanderCostLabel.setText(("Cost: " + salamanderCost));
            orderSalamanderButton = findViewById(R.id.btn_edengOrderSalamander);
            orderSalamanderButton.setOnClickListener(this);

            snakeCostLabel = findViewById(R.id.edengSnakeCost);
            snakeCostLabel.setText(("Cost: " + snakeCost));
            orderSnakeButton = findViewById(R.id.btn_edengOrderSnake);
            orderSnakeButton.setOnClickListener(this);

            ravenCostLabel = findViewById(R.id.edengRavenCost);
            ravenCostLabel.setText(("Cost: " + ravenCost));
            orderRavenButton = findViewById(R.id.btn_edengOrderRaven);
            orderRavenButton.setOnClickListener(this);

            blackCatCostLabel = findViewById(R.id.edengBlackCatCost);
            blackCatCostLabel.setText(("Cost: " + blackCatCost));
            orderBlackCatButton = findViewById(R.id.btn_edengOrderBlackCat);
            orderBlackCatButton.setOnClickListener(this);

            graeaeCostLabel = findViewById(R.id.edengGraeaeCost);
            graeaeCostLabel.setText(("Cost:" + graeaeCost));
            orderGraeaeButton = findViewById(R.id.btn_edengOrderGraeae);
            orderGraeaeButton.setOnClickListener(this);

            rareTotalLabel = findViewById(R.id.edengRareFoodGrandTotalCost);
            rareTotalLabel.setText(("" ));
            rareTotalButton = findViewById(R.id.btn_edengRareFoodTotalOrder);
            rareTotalButton.setOnClickListener(this);
        }

        /**
         * Commits to two preference files, so the salamander count and brimstone are saved in
         * separate commits.
         */
        public void saveRareFoodState() {
            levelPrefsEditor.putInt(salamandersKey, salamanders);
            levelPrefsEditor.commit();
            moneyPrefsEditor.putInt(brimstoneKey, brimstone);
            moneyPrefsEditor.commit();
        }

        @Override
        public void onClick(View view) {
            String toastMsg;
            switch (view.getId()) {
                // Each item button marks only its own item as selected and clears the rest, so the
                // order button below acts on at most one item per click.
                case R.id.btn_edengOrderSalamander:
                    // Show the buy screen
                    rareFoodOrderLayout.setVisibility(LinearLayout.VISIBLE);
                    // Set the total label to the appropriate cost
                    rareTotalLabel.setText(("1 Salamander at " + salamanderCost));

                    //Assign purchase flags
                    salamanderSelected = true;
                    snakeSelected = false;
                    ravenSelected = false;
                    blackCatSelected = false;
                    graeaeSelected = false;
                    toastMsg = "You're about to order Blue Salamander";

                    break;
                case R.id.btn_edengOrderSnake:
                    // Show the buy screen
                    rareFoodOrderLayout.setVisibility(LinearLayout.VISIBLE);
                    // Set the total label to the appropriate cost
                    rareTotalLabel.setText(("1 Snake at " + snakeCost));

                    //Assign purchase flags
                    salamanderSelected = false;
                    snakeSelected = true;
                    ravenSelected = false;
                    blackCatSelected = false;
                    graeaeSelected = false;
                    toastMsg = "You're about to order Red Snake";

                    break;
                case R.id.btn_edengOrderRaven:
                    // Show the buy screen
                    rareFoodOrderLayout.setVisibility(LinearLayout.VISIBLE);
                    // Set the total label to the appropriate cost
                    rareTotalLabel.setText(("1 Raven at " + ravenCost));

                    //Assign purchase flags
                    salamanderSelected = false;
                    snakeSelected = false;
                    ravenSelected = true;
                    blackCatSelected = false;
                    graeaeSelected = false;
                    toastMsg = "You're about to order 1 Raven";

                    break;
                case R.id.btn_edengOrderBlackCat:
                    // Show the buy screen
                    rareFoodOrderLayout.setVisibility(LinearLayout.VISIBLE);
                    // Set the total label to the appropriate cost
                    rareTotalLabel.setText(("1 Black Cat at " + blackCatCost));

                    //Assign purchase flags
                    salamanderSelected = false;
                    snakeSelected = false;
                    ravenSelected = false;
                    blackCatSelected = true;
                    graeaeSelected = false;
                    toastMsg = "You're about to order 1 Black Cat";

                    break;
                case R.id.btn_edengOrderGraeae:
                    // Show the buy screen
                    rareFoodOrderLayout.setVisibility(LinearLayout.VISIBLE);
                    // Set the total label to the appropriate cost
                    rareTotalLabel.setText(("1 Graeae Eye at " + graeaeCost));

                    //Assign purchase flags
                    salamanderSelected = false;
                    snakeSelected = false;
                    ravenSelected = false;
                    blackCatSelected = false;
                    graeaeSelected = true;
                    toastMsg = "You're about to order 1 Graeae Eye";

                    break;
                // The purchase checks run one after another. Each clears its own flag and returns
                // when it succeeds, so a single click buys at most one item and gets one answer.
                case R.id.btn_edengRareFoodTotalOrder:
                    // Check if player can afford the salamandercost, and has clicked the salamander button
                    if (brimstone >= salamanderCost && salamanderSelected) {
                        // Set the salamander order flag back to false
                        salamanderSelected = false;
                        // Hide the order layout
                        rareFoodOrderLayout.setVisibility(LinearLayout.GONE);

                        // Reduce player's brimstone
                        brimstone = brimstone - salamanderCost;
                        // Incrememnt player's salamander count
                        salamanders = salamanders + 1;
                        // Alter the cost of next salamander: unit price * (salamander count - 2)
                        salamanderCost = salamanderUnitPrice * (salamanders - 2);
                        // Alter total lable to reflect new salamander cost
                        rareTotalLabel.setText(("1 Salamander at " + salamanderCost));
                        // Alter salamander button label to reflect new salamander cost
                        salamanderCostLabel.setText(("Cost: " + salamanderCost));

                        if (signedIn) {
                            // Achievement A Tasty Morsel
                            com.google.android.gms.games.Games.Achievements.unlock(googleApiClient, getResources().getString(R.string.achievement_a_tasty_morsel));
                        }

                        // Notify user
                        Toast.makeText(EdensGroceries.this, "Thank You. Come Again.", Toast.LENGTH_LONG).show();

                        // Refresh the player HUD
                        new PlayerHud();
                        // Save Rare Food State
                        saveRareFoodState();
                        return;
                    }

                    // Check if player can afford the snakecost, and has clicked the snake button
                    if (brimstone >= snakeCost && snakeSelected) {
                        // Set the snake order flag back to false
                        snakeSelected = false;

                        // Hide the order layout
                        EdensGroceries.this.rareFoodOrderLayout.setVisibility(LinearLayout.GONE);

                        // Reduce player's brimstone
                        brimstone = brimstone - snakeCost;
                        // Increment health variables
                        maxHealth = maxHealth + snakeHpGain;

                        battlePrefsEditor.putInt(maxHealthKey, maxHealth);
                        battlePrefsEditor.commit();

                        // Reset labels
                        rareTotalLabel.setText(("1 Snake at " + snakeCost));
                        snakeCostLabel.setText(("Cost: " + snakeCost));

                        // Notify player of the purchase
                        Toast.makeText(EdensGroceries.this, "Thank You. Come Again.", Toast.LENGTH_LONG).show();

                        // Refresh the player HUD
                        new PlayerHud();
                        // Save Rare Food State
                        saveRareFoodState();
                        return;
                    }
                    // Check if player can afford the ravencost, and has clicked the raven button
                    if (brimstone >= ravenCost && ravenSelected) {
                        // Set the raven order flag back to false
                        ravenSelected = false;

                        // Hide the order layout
                        EdensGroceries.this.rareFoodOrderLayout.setVisibility(LinearLayout.GONE);

                        // Reduce player's brimstone
                        brimstone = brimstone - ravenCost;
                        // Increment player fitness
                        fitness = fitness + ravenGain;

                        battlePrefsEditor.putInt(fitnessKey, fitness);
                        battlePrefsEditor.commit();

                        // Reset labels
                        rareTotalLabel.setText(("1 Raven at " + ravenCost));
                        ravenCostLabel.setText(("Cost: " + ravenCost));

                        // Notify player of the purchase
                        Toast.makeText(EdensGroceries.this, "Thank You. Come Again.", Toast.LENGTH_LONG).show();

                        // Refresh the player HUD
                        new PlayerHud();
                        // Save Rare Food State
                        saveRareFoodState();
                        return;
                    }

                    // Check if player can afford the blackCatCost, and has clicked the blackCat button
                    if (brimstone >= blackCatCost && blackCatSelected) {
                        // Set the blackCat order flag back to false
                        blackCatSelected = false;

                        // Hide the order layout
                        EdensGroceries.this.rareFoodOrderLayout.setVisibility(LinearLayout.GONE);

                        // Reduce player's brimstone
                        brimstone = brimstone - blackCatCost;
                        // Increment player attack
                        attack = attack + blackCatGain;

                        battlePrefsEditor.putInt(attackKey, attack);
                        battlePrefsEditor.commit();

                        // Reset labels
                        rareTotalLabel.setText(("1 Black Cat at " + blackCatCost));
                        blackCatCostLabel.setText(("Cost: " + blackCatCost));

                        // Notify player of the purchase
                        Toast.makeText(EdensGroceries.this, "Thank You. Come Again.", Toast.LENGTH_LONG).show();

                        // Refresh the player HUD
                        new PlayerHud();
                        // Save Rare Food State
                        saveRareFoodState();
                        return;
                    }

                    // Check if player can afford the graeaeCost, and has clicked the graeae button
                    if (brimstone >= graeaeCost) {
                        if (graeaeSelected) {
                            // Set the graeae order flag back to false
                            graeaeSelected = false;

                            // Hide the order layout
                            EdensGroceries.this.rareFoodOrderLayout.setVisibility(LinearLayout.GONE);

                            // Reduce player's brimstone
                            brimstone = brimstone - graeaeCost;
                            // Increment player defence
                            defence = defence + graeaeGain;

                            battlePrefsEditor.putInt(defenceKey, defence);
                            battlePrefsEditor.commit();

                            // Reset labels
                            rareTotalLabel.setText(("1 Graeae Eye at " + graeaeCost));
                            graeaeCostLabel.setText(("Cost: " + graeaeCost));

                            // Notify player of the purchase
                            Toast.makeText(EdensGroceries.this, "Thank You. Come Again.", Toast.LENGTH_LONG).show();

                            // Refresh the player HUD
                            new PlayerHud();
                            // Save Rare Food State
                            saveRareFoodState();
                            return;
                        }
                    }
                    // Reached only when the brimstone does not cover the chosen item.
                    toastMsg = "Hey, it aint free, ya know?";
                    break;
                default:
                    // Clicks from any other view return before the toast, since toastMsg is only
                    // set in the cases above.
                    return;
            }
            // Show the order notification
            Toast.makeText(EdensGroceries.this, toastMsg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the fruit menu. Line totals are cached per fruit and summed into grandTotal, which
     * the order button checks against the wallet.
     */
    public class GroceryShop implements View.OnClickListener {
        TextView applePriceLabel, orangePriceLabel, lemonPriceLabel, cherryPriceLabel,
                applesOwnedLabel, orangesOwnedLabel, lemonsOwnedLabel, cherriesOwnedLabel,
                applesHpLabel, orangesHpLabel, lemonsHpLabel, cherriesHpLabel,
                applesTotalLabel, orangesTotalLabel, lemonsTotalLabel, cherriesTotalLabel, grandTotalLabel;

        int appleBaseCost = 0;
        int applesHp = 100;
        int applePrice = 50;
        EditText applesQuantity;
        int applesTotal = 0;

        int orangesHp = 250;
        int orangePrice = 120;
        EditText orangesQuantity;
        int orangesTotal = 0;

        int lemonsHp = 600;
        int lemonPrice = 250;
        EditText lemonsQuantity;
        int lemonsTotal = 0;

        int cherriesHp = 1400;
        int cherryPrice = 500;
        EditText cherriesQuantity;
        int cherriesTotal = 0;

        // Further price tiers, not used by the shop
        int unusedCostA = 3000;
        int unusedCostB = 1000;
        int unusedXpB = unusedCostB / 10;

        int unusedCostC = 7000;
        int unusedCostD = 2000;
        int unusedXpD = unusedCostD / 10;

        int unusedCostE = 20000;
        int unusedCostF = 5000;
        int unusedXpF = unusedCostF / 10;

        int xpEarned;
        int grandTotal = 0;

        Button totalOrderButton;

        GroceryShop() {
            applesHpLabel = findViewById(R.id.edengAppleHPToAdd);
            applesHpLabel.setText(("+ " + applesHp));
            applePriceLabel = findViewById(R.id.edengAppleCostPerPiece);
            applePriceLabel.setText(("" + applePrice));
            applesQuantity = findViewById(R.id.edengAppleOrderQuantity);
            applesQuantity.setText("");
            applesOwnedLabel = findViewById(R.id.edengApplePlayerCurrentlyOwns);
            applesOwnedLabel.setText(("" + apples));
            applesTotalLabel = findViewById(R.id.edengAppleTotalCost);
            applesTotalLabel.setText(("" + applesTotal));
            // Totals are recalculated only when the keyboard's Done action is pressed, so typing
            // alone changes nothing.
            applesQuantity.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        // An empty field is filled with "0" and counts as 0, so an emptied field
                        // takes this fruit out of the order.
                        if(applesQuantity.getText().toString().equals("")){
                            applesQuantity.setText("0");
                        }
                        // Line total is quantity times unit price. Example: 3 apples at 50
                        // give 150.
                        applesTotal = Integer.parseInt(applesQuantity.getText().toString()) * applePrice;
                        applesTotalLabel.setText(("" + applesTotal));
                        // Alter the grand total:
                        grandTotal = applesTotal + orangesTotal + lemonsTotal + cherriesTotal;
                        // Set the grand total label:
                        grandTotalLabel.setText(("" + grandTotal));
                        // Alter the appearence of the grand total based on wallet
                        if (grandTotal > wallet) {
                            grandTotalLabel.setTextColor(Color.RED);
                            grandTotalLabel.setText(("" + grandTotal));
                        } else {
                            grandTotalLabel.setTextColor(Color.BLACK);
                            grandTotalLabel.setText(("" + grandTotal));
                        }
                    }
                    // Returning false leaves the editor action unconsumed, so the default Done
                    // handling still takes place.
                    return false;
                }
            });

            orangesHpLabel = findViewById(R.id.edengOrangeHPToAdd);
            orangesHpLabel.setText(("+ " + orangesHp));
            orangePriceLabel = findViewById(R.id.edengOrangeCostPerPiece);
            orangePriceLabel.setText(("" + orangePrice));
            orangesQuantity = findViewById(R.id.edengOrangeOrderQuantity);
            orangesQuantity.setText("");
            orangesOwnedLabel = findViewById(R.id.edengOrangePlayerCurrentlyOwns);
            orangesOwnedLabel.setText(("" + oranges));
            orangesTotalLabel = findViewById(R.id.edengOrangeTotalCost);
            orangesTotalLabel.setText(("" + orangesTotal));
            orangesQuantity.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        if(orangesQuantity.getText().toString().equals("")){
                            orangesQuantity.setText("0");
                        }
                        // Same rule as the apples: quantity times 120. Example: 2 oranges give
                        // 240.
                        orangesTotal = Integer.parseInt(orangesQuantity.getText().toString()) * orangePrice;
                        orangesTotalLabel.setText(("" + orangesTotal));
                        // Alter the grand total:
                        grandTotal = applesTotal + orangesTotal + lemonsTotal + cherriesTotal;
                        // Set the grand total label:
                        grandTotalLabel.setText(("" + grandTotal));
                        // Alter the appearence of the grand total based on wallet
                        if (grandTotal > wallet) {
                            grandTotalLabel.setTextColor(Color.RED);
                            grandTotalLabel.setText(("" + grandTotal));
                        } else {
                            grandTotalLabel.setTextColor(Color.BLACK);
                            grandTotalLabel.setText(("" + grandTotal));
                        }
                    }
                    return false;
                }
            });

            lemonsHpLabel = findViewById(R.id.edengLemonHPToAdd);
            lemonsHpLabel.setText(("+ " + lemonsHp));
            lemonPriceLabel = findViewById(R.id.edengLemonCostPerPiece);
            lemonPriceLabel.setText(("" + lemonPrice));
            lemonsQuantity = findViewById(R.id.edengLemonOrderQuantity);
            lemonsQuantity.setText("");
            lemonsOwnedLabel = findViewById(R.id.edengLemonPlayerCurrentlyOwns);
            lemonsOwnedLabel.setText(("" + lemons));
            lemonsTotalLabel = findViewById(R.id.edengLemonTotalCost);
            lemonsTotalLabel.setText(("" + lemonsTotal));
            lemonsQuantity.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        if(lemonsQuantity.getText().toString().equals("")){
                            lemonsQuantity.setText("0");
                        }
                        // Same rule as the apples: quantity times 250.
                        lemonsTotal = Integer.parseInt(lemonsQuantity.getText().toString()) * lemonPrice;
                        lemonsTotalLabel.setText(("" + lemonsTotal));
                        // Alter the grand total:
                        grandTotal = applesTotal + orangesTotal + lemonsTotal + cherriesTotal;
                        // Set the grand total label:
                        grandTotalLabel.setText(("" + grandTotal));
                        // Alter the appearence of the grand total based on wallet
                        if (grandTotal > wallet) {
                            grandTotalLabel.setTextColor(Color.RED);
                            grandTotalLabel.setText(("" + grandTotal));
                        } else {
                            grandTotalLabel.setTextColor(Color.BLACK);
                            grandTotalLabel.setText(("" + grandTotal));
                        }
                    }
                    return false;
                }
            });

            cherriesHpLabel = findViewById(R.id.edengCherryHPToAdd);
            cherriesHpLabel.setText(("+ " + cherriesHp));
            cherryPriceLabel = findViewById(R.id.edengCherryCostPerPiece);
            cherryPriceLabel.setText(("" +  cherryPrice));
            cherriesQuantity = findViewById(R.id.edengCherryOrderQuantity);
            cherriesQuantity.setText("");
            cherriesOwnedLabel = findViewById(R.id.edengCherryPlayerCurrentlyOwns);
            cherriesOwnedLabel.setText(("" + cherries));
            cherriesTotalLabel = findViewById(R.id.edengCherryTotalCost);
            cherriesTotalLabel.setText(("" + cherriesTotal));
            cherriesQuantity.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        if(cherriesQuantity.getText().toString().equals("")){
                            cherriesQuantity.setText("0");
                        }
                        // Same rule as the apples: quantity times 500.
                        cherriesTotal = Integer.parseInt(cherriesQuantity.getText().toString()) * cherryPrice;
                        cherriesTotalLabel.setText(("" + cherriesTotal));
                        // Alter the grand total:
                        grandTotal = applesTotal + orangesTotal + lemonsTotal + cherriesTotal;
                        // Set the new grand total label:
                        grandTotalLabel.setText(("" + grandTotal));
                        // Alter the appearence of the grand total based on wallet
                        if (grandTotal > wallet) {
                            grandTotalLabel.setTextColor(Color.RED);
                            grandTotalLabel.setText(("" + grandTotal));
                        } else {
                            grandTotalLabel.setTextColor(Color.BLACK);
                            grandTotalLabel.setText(("" + grandTotal));
                        }
                    }
                    return false;
                }
            });

            // Assigned after the listeners are attached; they only read it when Done is pressed,
            // by which time it is set.
            grandTotalLabel = findViewById(R.id.edengGrandTotalCost);
            grandTotalLabel.setText(("" + grandTotal));

            // Set up the button
            totalOrderButton = findViewById(R.id.btn_edengTotalOrder);
            totalOrderButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Empty quantity fields are set to "0"; a paid order adds the priced quantities to the
            // stock counts.
            if (v.getId() == R.id.btn_edengTotalOrder) {
                if (applesQuantity.getText().toString().isEmpty()) {
                    applesQuantity.setText("0");
                }

                if (orangesQuantity.getText().toString().isEmpty()) {
                    orangesQuantity.setText("0");
                }

                if (lemonsQuantity.getText().toString().isEmpty()) {
                    lemonsQuantity.setText("0");
                }

                if (cherriesQuantity.getText().toString().isEmpty()) {
                    cherriesQuantity.setText("0");
                }

                // If user has enough money to purchase, go ahead with transaction
                if (grandTotal > 1 && grandTotal <= wallet) {
                    // Add the quantities that were priced and paid for to the player's stock
                    apples = apples + applesTotal / applePrice;
                    oranges = oranges + orangesTotal / orangePrice;
                    lemons = lemons + lemonsTotal / lemonPrice;
                    cherries = cherries + cherriesTotal / cherryPrice;
                    totalOrderButton.setText("Sold");
                    applesOwnedLabel.setText(("" + apples));
                    orangesOwnedLabel.setText(("" + oranges));
                    lemonsOwnedLabel.setText(("" + lemons));
                    cherriesOwnedLabel.setText(("" + cherries));

                    // Subtract grandtotal from player's wallet:
                    wallet = wallet - grandTotal;

                    // XP is 10% of the amount spent
                    xpEarned = grandTotal / 10;

                    // Add xp to player's stored xp:
                    xp = xp + xpEarned;
                    // Save level stats:
                    levelPrefsEditor.putInt(xpKey, xp);
                    // XP is committed before the level check so the saved value matches what
                    // LevelUpChecker starts from.
                    levelPrefsEditor.commit();

                    // Notify user of success:
                    Toast.makeText(EdensGroceries.this, ("You've Earnt: " + xpEarned + " XP"), Toast.LENGTH_LONG).show();

                    // Play the cash register sound
                    soundPlayer.playSound("cashregister");

                    // Save the player's items:
                    shopPrefsEditor.putInt(applesKey, apples);
                    shopPrefsEditor.putInt(orangesKey, oranges);
                    shopPrefsEditor.putInt(lemonsKey, lemons);
                    shopPrefsEditor.putInt(cherriesKey, cherries);
                    shopPrefsEditor.commit();

                    // The wallet is saved separately from the stock, in its own preferences file.
                    moneyPrefsEditor.putInt(walletKey, wallet);
                    moneyPrefsEditor.commit();

                    // Check if player can level up
                    new LevelUpChecker();

                    // Reset the shopping values
                    grandTotal = 0;

                    // Refresh the player HUD
                    new PlayerHud();
                    // Refresh the shop
                    new GroceryShop();
                    // If the cost is greater than the player's wallet:
                } else if (grandTotal > wallet) {
                    Toast.makeText(EdensGroceries.this, "You can't afford this, cheeky", Toast.LENGTH_LONG).show();
                }
            }
        }
    }
    /**
     * Wires the two list buttons and starts with both order layouts hidden.
     */
    public class FruitListToggle implements View.OnClickListener {
        public FruitListToggle() {
            // General fruit list button
            optionsLayout = findViewById(R.id.arge_edengOpenOptions);
            openFruitListButton = findViewById(R.id.btn_edengOpenFruitList);
            openFruitListButton.setOnClickListener(this);
            fruitStockList = findViewById(R.id.arge_edengFruitStockList);
            grandTotalOrderLayout = findViewById(R.id.arge_edengGrandTotalOrder);
            grandTotalOrderLayout.setVisibility(LinearLayout.GONE);

            // Rare fruit list button
            openRareFruitListButton = findViewById(R.id.btn_edengOpenRAREFruitList);
            openRareFruitListButton.setOnClickListener(this);
            rareFruitStockList = findViewById(R.id.arge_edengRAREFruitStockList);
            rareFoodOrderLayout = findViewById(R.id.arge_edengRareFoodGrandTotalOrder);
            rareFoodOrderLayout.setVisibility(LinearLayout.GONE);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                // General Fruit List Button:
                case(R.id.btn_edengOpenFruitList):
                    // Opening the fruit list shows its order bar and hides the rare list, its
                    // order layout and the welcome label.
                    fruitStockList.setVisibility(ScrollView.VISIBLE);
                    grandTotalOrderLayout.setVisibility(LinearLayout.VISIBLE);
                    rareFruitStockList.setVisibility(ScrollView.GONE);
                    rareFoodOrderLayout.setVisibility(LinearLayout.GONE);
                    welcomeLabel.setVisibility(TextView.GONE);
                    break;
                // Rare Fruit List Button:
                case(R.id.btn_edengOpenRAREFruitList):
                    // Opening the rare list hides the fruit list and its order bar. The rare order
                    // layout stays hidden until an item button is pressed.
                    fruitStockList.setVisibility(ScrollView.GONE);
                    grandTotalOrderLayout.setVisibility(LinearLayout.GONE);
                    rareFruitStockList.setVisibility(ScrollView.VISIBLE);
                    welcomeLabel.setVisibility(TextView.GONE);
                    break;
                default:
                    break;
            }
        }
    }
}
