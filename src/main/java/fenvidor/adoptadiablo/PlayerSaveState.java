/*
 * Holds a snapshot of the player's saved progress, battle stats, money, shop counts, home and
 * outfit, read from five Android SharedPreferences files. Each value has a key string, a default
 * and a working field that starts at the default. loadPreferences opens each file, keeps its
 * editor, and sets every working field to the stored value, or to the default when none is stored.
 * Callers such as ClothingSaver call loadPreferences first, then read the fields and write through
 * the public editors, committing the changes themselves. The fields are not refreshed after
 * loading, so a later commit made elsewhere is seen only by a new load.
 */
package fenvidor.adoptadiablo;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Nothing is read until loadPreferences is called; before that, every working field equals its
 * default and every prefs and editor field is null.
 */
public class PlayerSaveState {

    // User's Level progress...
    public String levelPrefsKey = "User's Stored Level and XP Progress";
    /**
     * levelPrefsKey, battleStatsKey, moneyKey, shopLogKey and customKey name preference files, and
     * the other key strings name entries inside them. Renaming any of them leaves earlier saved
     * data under the old name, so reads fall back to defaults.
     */
    public SharedPreferences levelPrefs;
    /**
     * Created by loadPreferences. Puts on an editor reach disk only after commit or apply, and
     * puts made by different callers on the same editor are written together by the next commit.
     */
    public SharedPreferences.Editor levelEditor;
    public String newPlayerKey = "Is this a New Player Stored";
    /**
     * Read with getBoolean, so the entry under newPlayerKey must always be written as a boolean;
     * SharedPreferences throws ClassCastException when a key holds a value of another type.
     */
    public boolean isAdoptedDefault = false;
    public boolean isAdopted = isAdoptedDefault;
    public String playerNameKey = "Player's Name";
    public String defaultName = "A Name";
    public String playerName = defaultName;
    public String adoptionDateKey = "Player's Adoption Date";
    public long adoptionDateDefault = 0;
    public long adoptionDate = adoptionDateDefault;
    public String visitsKey = "Player Visits Town";
    public int visitsDefault = 1;
    public int visits = visitsDefault;
    public String ratedKey = "Has Player Rated Game";
    public int hasRatedDefault = 0;
    public int hasRated = hasRatedDefault;
    public String levelKey = "The Player's Level Stored";
    public int levelDefault = 1;
    public int level = levelDefault;
    public String xpKey = "The Current XP Progress Stored";
    public int xpDefault = 0;
    public int xp = xpDefault;
    public String neededXpKey = "The Needed XP Progress Stored";
    /**
     * neededXp, fitnessNeeded, attackNeeded and defenceNeeded each start at 100 when nothing is
     * stored.
     */
    public int neededXpDefault = 100;
    public int neededXp = neededXpDefault;
    public String lostSoulsKey = "The Player's Lost Souls Stored";
    public int lostSoulsDefault = 0;
    public int lostSouls = lostSoulsDefault;
    public String salamandersKey = "Salamanders To Add to Lost Souls";
    public int salamandersDefault = 3;
    public int salamanders = salamandersDefault;
    public String clothingKey = "The Player's Clothing Choice Stored";
    public String clothingDefault = "WearingNothing";
    public String clothing = clothingDefault;
    /**
     * Although it holds clothing, this is stored as an int index in the level file. ClothingSaver
     * writes the body index here through levelEditor, numbered as in that class's body switch.
     */
    public String opponentClothingKey = "The OPPONENTS's Clothing Choice Stored";
    public int opponentClothingDefault = 0;
    public int opponentClothing = opponentClothingDefault;

    // User's Battle Arena progress...
    public String battleStatsKey = "User's Stored Battle Statistics";
    public SharedPreferences battleStatsPrefs;
    public SharedPreferences.Editor battleStatsEditor;
    public String healthKey = "The Current Health Points Level";
    public int healthDefault = 100;
    public int health = healthDefault;
    public String maxHealthKey = "The Max Health Points Level";
    public int maxHealthDefault = 100;
    public int maxHealth = maxHealthDefault;
    public String senseiKey = "The Game's Saved Sensei Level";
    /**
     * The default is -1 rather than 0, so code reading sensei sees -1 until a value is saved.
     */
    public int senseiDefault = -1;
    public int sensei = senseiDefault;
    public String fitnessStatsKey = "The Fitness Statistics Stored";
    public int fitnessStatsDefault = 0;
    public int fitnessStats = fitnessStatsDefault;
    public String fitnessNeededKey = "The Fitness Points Needed";
    public int fitnessNeededDefault = 100;
    public int fitnessNeeded = fitnessNeededDefault;
    public String fitnessLevelKey = "The Fitness Level";
    public int fitnessLevelDefault = 0;
    public int fitnessLevel = fitnessLevelDefault;
    public String fitnessValueKey = "The Fitness Value";
    public int fitnessValueDefault = 1;
    public int fitnessValue = fitnessValueDefault;
    public String runningShoesKey = "The Level Of Rare Running Shoes";
    public int runningShoesDefault = 0;
    public int runningShoes = runningShoesDefault;
    public String attackStatsKey = "The Attack Statistics Stored";
    public int attackStatsDefault = 0;
    public int attackStats = attackStatsDefault;
    public String attackNeededKey = "The Attack Points Needed";
    public int attackNeededDefault = 100;
    public int attackNeeded = attackNeededDefault;
    public String attackLevelKey = "The Attack Level";
    public int attackLevelDefault = 0;
    public int attackLevel = attackLevelDefault;
    public String attackValueKey = "The Attack Value";
    public int attackValueDefault = 1;
    public int attackValue = attackValueDefault;
    public String ninjaStarKey = "The Level Of Rare Ninja Star";
    public int ninjaStarDefault = 0;
    public int ninjaStar = ninjaStarDefault;
    public String defenceStatsKey = "The Defence Statistics Stored";
    public int defenceStatsDefault = 0;
    public int defenceStats = defenceStatsDefault;
    public String defenceNeededKey = "The Defence Points Needed";
    public int defenceNeededDefault = 100;
    public int defenceNeeded = defenceNeededDefault;
    public String defenceLevelKey = "The Defence Level";
    public int defenceLevelDefault = 0;
    public int defenceLevel = defenceLevelDefault;
    public String defenceValueKey = "The Defence Value";
    public int defenceValueDefault = 1;
    public int defenceValue = defenceValueDefault;
    public String boxingGlovesKey = "The Level Of Rare Boxing Gloves";
    public int boxingGlovesDefault = 0;
    public int boxingGloves = boxingGlovesDefault;

    // User's Money...
    public String moneyKey = "User's Stored Money";
    public SharedPreferences moneyPrefs;
    public SharedPreferences.Editor moneyEditor;
    public String walletKey = "The Wallet Balance Stored";
    /**
     * With nothing stored, the wallet holds 500, the bank 1000 and brimstone 0.
     */
    public int walletDefault = 500;
    public int wallet = walletDefault;
    public String bankKey = "The Bank Balanced Stored";
    public int bankDefault = 1000;
    public int bank = bankDefault;
    public String brimstoneKey = "The Brimstone Balanced Stored";
    public int brimstoneDefault = 0;
    public int brimstone = brimstoneDefault;

    // User's Shopping Log...
    public String shopLogKey = "User's Shopping Log";
    public SharedPreferences shopPrefs;
    public SharedPreferences.Editor shopEditor;
    public String applesKey = "The Apples Bought Stored";
    /**
     * With nothing stored, apples start at 3 and the other fruit at 0.
     */
    public int applesDefault = 3;
    public int apples = applesDefault;
    public String orangesKey = "The Oranges Bought Stored";
    public int orangesDefault = 0;
    public int oranges = orangesDefault;
    public String lemonsKey = "The Lemons Bought Stored";
    public int lemonsDefault = 0;
    public int lemons = lemonsDefault;
    public String cherriesKey = "The Cherrys Bought Stored";
    public int cherriesDefault = 0;
    public int cherries = cherriesDefault;

    // User's Player Customisation...
    public String customKey = "User's Stored Player Customisation";
    /**
     * The customisation file holds the home and every outfit choice; ClothingSaver writes the
     * three multiplayer indices through customEditor.
     */
    public SharedPreferences customPrefs;
    public SharedPreferences.Editor customEditor;
    /**
     * This has the same text as newPlayerKey but is read from the customisation file, so the two
     * entries do not collide. EstateAgent stores the bought home under it.
     */
    public String homeKey = "Is this a New Player Stored";
    public String homeDefault = "LParkBench";
    public String home = homeDefault;

    // The player's choice of outfit...
    public String hatKey = "The players choice of Hat saved";
    /**
     * Each slot has a name entry and a separate int entry for multiplayer. The name is what the
     * player chose and the int is the index ClothingSaver derives from it. The two stay in step
     * only when ClothingSaver runs after the name changes.
     */
    public String hatDefault = "No Hat Chosen";
    public String hat = hatDefault;
    public String multiplayerHatKey = "The players choice of Hat saved for Multiplayer";
    public int multiplayerHatDefault = 0;
    public int multiplayerHat = multiplayerHatDefault;
    public String shirtKey = "The players choice of T-Shirt saved";
    public String shirtDefault = "No T-Shirt Chosen";
    public String shirt = shirtDefault;
    public String multiplayerShirtKey = "The players choice of T-Shirt saved for Multiplayer";
    public int multiplayerShirtDefault = 0;
    public int multiplayerShirt = multiplayerShirtDefault;
    public String pantsKey = "The players choice of Pants saved";
    public String pantsDefault = "No Pants Chosen";
    public String pants = pantsDefault;
    public String multiplayerPantsKey = "The players choice of Pants saved for Multiplayer";
    public int multiplayerPantsDefault = 0;
    public int multiplayerPants = multiplayerPantsDefault;
    
    /**
     * Load all shared preferences assigned to this.
     * @param context The passed Context
     */
    public void loadPreferences(Context context) {

        // User's Level progress...
        levelPrefs = context.getSharedPreferences(levelPrefsKey, Context.MODE_PRIVATE);
        // edit() is called once per file, and later writes by users of this object go through that
        // one editor. Calling loadPreferences again replaces the editors, leaving any uncommitted
        // puts on the old ones unwritten.
        levelEditor = levelPrefs.edit();
        // Missing entries return the given default, so a first launch sees isAdopted false, level
        // 1 and xp 0 out of 100 needed.
        isAdopted = levelPrefs.getBoolean(newPlayerKey, isAdoptedDefault);
        playerName = levelPrefs.getString(playerNameKey, defaultName);
        adoptionDate = levelPrefs.getLong(adoptionDateKey, adoptionDateDefault);
        hasRated = levelPrefs.getInt(ratedKey, hasRatedDefault);
        visits = levelPrefs.getInt(visitsKey, visitsDefault);
        level = levelPrefs.getInt(levelKey, levelDefault);
        xp = levelPrefs.getInt(xpKey, xpDefault);
        neededXp = levelPrefs.getInt(neededXpKey, neededXpDefault);
        lostSouls = levelPrefs.getInt(lostSoulsKey, lostSoulsDefault);
        salamanders = levelPrefs.getInt(salamandersKey, salamandersDefault);
        clothing = levelPrefs.getString(clothingKey, clothingDefault);
        // This is read from the level file, matching where ClothingSaver writes it.
        opponentClothing = levelPrefs.getInt(opponentClothingKey, opponentClothingDefault);

        // User's Battle Arena progress...
        battleStatsPrefs = context.getSharedPreferences(battleStatsKey, Context.MODE_PRIVATE);
        battleStatsEditor = battleStatsPrefs.edit();
        health = battleStatsPrefs.getInt(healthKey, healthDefault);
        maxHealth = battleStatsPrefs.getInt(maxHealthKey, maxHealthDefault);
        sensei = battleStatsPrefs.getInt(senseiKey, senseiDefault);
        fitnessLevel = battleStatsPrefs.getInt(fitnessLevelKey, fitnessLevelDefault);
        fitnessStats = battleStatsPrefs.getInt(fitnessStatsKey, fitnessStatsDefault);
        fitnessNeeded = battleStatsPrefs.getInt(fitnessNeededKey, fitnessNeededDefault);
        fitnessValue = battleStatsPrefs.getInt(fitnessValueKey, fitnessValueDefault);
        runningShoes = battleStatsPrefs.getInt(runningShoesKey, runningShoesDefault);
        attackLevel = battleStatsPrefs.getInt(attackLevelKey, attackLevelDefault);
        attackStats = battleStatsPrefs.getInt(attackStatsKey, attackStatsDefault);
        attackNeeded = battleStatsPrefs.getInt(attackNeededKey, attackNeededDefault);
        attackValue = battleStatsPrefs.getInt(attackValueKey, attackValueDefault);
        ninjaStar = battleStatsPrefs.getInt(ninjaStarKey, ninjaStarDefault);
        defenceLevel = battleStatsPrefs.getInt(defenceLevelKey, defenceLevelDefault);
        defenceStats = battleStatsPrefs.getInt(defenceStatsKey, defenceStatsDefault);
        defenceNeeded = battleStatsPrefs.getInt(defenceNeededKey, defenceNeededDefault);
        defenceValue = battleStatsPrefs.getInt(defenceValueKey, defenceValueDefault);
        boxingGloves = battleStatsPrefs.getInt(boxingGlovesKey, boxingGlovesDefault);

        // User's Money...
        moneyPrefs = context.getSharedPreferences(moneyKey, Context.MODE_PRIVATE);
        moneyEditor = moneyPrefs.edit();
        bank = moneyPrefs.getInt(bankKey, bankDefault);
        wallet = moneyPrefs.getInt(walletKey, walletDefault);
        brimstone = moneyPrefs.getInt(brimstoneKey, brimstoneDefault);

        // User's Shopping Log...
        shopPrefs = context.getSharedPreferences(shopLogKey, Context.MODE_PRIVATE);
        shopEditor = shopPrefs.edit();
        apples = shopPrefs.getInt(applesKey, applesDefault);
        oranges = shopPrefs.getInt(orangesKey, orangesDefault);
        lemons = shopPrefs.getInt(lemonsKey, lemonsDefault);
        cherries = shopPrefs.getInt(cherriesKey, cherriesDefault);

        // User's Player Customisation...
        customPrefs = context.getSharedPreferences(customKey, Context.MODE_PRIVATE);
        customEditor = customPrefs.edit();
        // The home is read from homeKey, with homeDefault as the fallback value.
        home = customPrefs.getString(homeKey, homeDefault);

        // The player's choice of outfit...
        hat = customPrefs.getString(hatKey, hatDefault);
        // The multiplayer indices are read from the customisation file, where ClothingSaver
        // commits them. 0 is both their default and the index of an empty slot.
        multiplayerHat = customPrefs.getInt(multiplayerHatKey, multiplayerHatDefault);
        shirt = customPrefs.getString(shirtKey, shirtDefault);
        multiplayerShirt = customPrefs.getInt(multiplayerShirtKey, multiplayerShirtDefault);
        pants = customPrefs.getString(pantsKey, pantsDefault);
        multiplayerPants = customPrefs.getInt(multiplayerPantsKey, multiplayerPantsDefault);

    }
    
}
