package fenvidor.adoptadiablo;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.NumberFormat;

public class AttireShop extends Activity {
	
	  
	PlayerSaveState playerStore;
	FontManager fontStore;//this is a custom object that stores and can apply fonts to textview widgets.
	SoundEffectPlayer soundPlayer;//stores sound effects and plays them as needed
	AttireDatabase shopDatabase;
	OwnedItemMarker ownedItemMarker;
	
	int level, xpForNextLevel, xp, health,maxHealth,wallet, brimstone, accumulatedBonus, levelUpBonus; //player stuff
	
	RelativeLayout shopBackground;
	LinearLayout attireOptionsLayout,weaponsOptionsLayout,attireInfoLayout; //layouts for the attire section, the weapons section and the item information panel - each listed under ids in xml
	TextView shopLabel,itemInfoText,itemCostText; //this text description and information about specific items. shopLabel is the label at the top of the shop.
	Button buyButton;

	
	/**
	 * Holds the case number that the buy button's switch acts on. It is set only when an
	 * affordable item's info is shown, and it is set to noSelection when the item is owned or
	 * after a purchase is saved.
	 */
	public int pendingPurchase; //code for user to buy - when player taps buy button this is tied to whatever item was last given info
	int lastXpGain;
	/**
	 * A value used by no purchase case, so a buy tap with this set deducts and grants nothing.
	 */
	int noSelection = 1000000000; //This is just here so I know there's no selection made yet. 
	
	/**
	 * Each cost field is mutable because markOwned sets it to 0 for owned items. A cost of 0 is
	 * how the listeners recognise ownership, so no item can have a real price of 0.
	 */
	int greenCapCost = 500;String greenCapId = "hat_green_cap";
	int topHatCost = 1000;String topHatId = "hat_top_hat";
	int pinkJesterCost = 500;String pinkJesterId = "hat_pink_jester";
	int witchesHatCost = 500;String witchesHatId = "hat_witches_hat";
	int skullMaskCost = 500;String skullMaskId = "hat_skull_mask";
	
	int santaHatCost = 1000;String santaHatId = "hat_santa_hat";
	int elfHatCost = 500;String elfHatId = "hat_elf_hat";
	int reindeerHatCost = 500;String reindeerHatId = "hat_reindeer_hat";
	int chefHatCost = 500;String chefHatId = "hat_chef_hat";
	int cowboyHatCost = 500;String cowboyHatId = "hat_cowboy_hat";
	int martialBandanaCost = 750;String martialBandanaId = "hat_Martial_Art_Bandana";
	int leprechaunHatCost = 1000;String leprechaunHatId = "hat_Irish_Leprechaun";
	
	int businessSuitCost = 2000;String businessSuitId = "outfit_business_suit";
	int geezerSuitCost = 2000;String geezerSuitId = "outfit_geezer_outfit";
	int jumpSuitCost = 2000;String jumpSuitId = "outfit_Jumpsuit";
	int deathCapeCost = 3000;String deathCapeId = "outfit_DeathCape";
	int ghostSheetCost = 3000;String ghostSheetId = "outfit_GhostSheet";
	
	
	/**
	 * This cost is in brimstone, not wallet currency.
	 */
	int christmasSantaOutfitCost = 100; String christmasSantaOutfitId = "outfit_ChristmasSanta";
	int christmasElfOutfitCost = 3000; String christmasElfOutfitId = "outfit_ChristmasElf";
	int christmasReindeerOutfitCost = 3000; String christmasReindeerOutfitId = "outfit_ChristmasReindeer";
	
	
	int greenAddictasCost = 500;String greenAddictasId = "tshirt_addictas_green";
	int faileyOrangeCost = 500;String faileyOrangeId = "tshirt_failey_orange";
	int superDiabloCost = 700;String superDiabloId = "tshirt_super_diablo";
	int skullTShirtCost = 500;String skullTShirtId = "tshirt_misc_skull_black";
	int bleedingHeartCost = 500;String bleedingHeartId = "tshirt_misc_bleed_heart";
	int dragonEyeCost = 500;String dragonEyeId = "tshirt_misc_dragon_eye";
	int lifeguardCost = 650;String lifeguardId = "tshirt_misc_lifeguard_yellow";
	int qprShirtCost = 500;String qprShirtId = "tshirt_sport_qpr_shirt";
	
	int blackAddictasPantsCost = 500;String blackAddictasPantsId = "pants_addictas_black";
	int cheerleaderSkirtCost = 700; String cheerleaderSkirtId = "pants_addictas_black_cheerleader";
	int jeansCost = 500;String jeansId = "pants_jeans_short_blue";
	int starryPantsCost = 600;String starryPantsId = "pants_misc_Starry_Yellow";
	int armyPantsCost = 700;String armyPantsId = "pants_army_green";
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call here or in the listener
        // constructors.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attire_shop);

        //load everything needed to power the game:
        playerStore = new PlayerSaveState();
        // The stored player values are copied into fields below. The shop works on these copies
        // and writes them back through the player store's editors.
        playerStore.loadPreferences(AttireShop.this);
        fontStore = new FontManager();
        fontStore.loadFonts(AttireShop.this);
        soundPlayer = new SoundEffectPlayer();
        soundPlayer.loadSounds(AttireShop.this);
        // The database and marker must both exist before the item listeners are created, because
        // their constructors call markOwned.
        shopDatabase = new AttireDatabase(this);
        ownedItemMarker = new OwnedItemMarker();
        
        level = playerStore.level;
		xp = playerStore.xp;
		xpForNextLevel = playerStore.neededXp;
		health = playerStore.health; 
		maxHealth = playerStore.maxHealth; 
		wallet = playerStore.wallet;
		brimstone = playerStore.brimstone;
		accumulatedBonus = playerStore.lostSouls;
		levelUpBonus = playerStore.salamanders;
        
        attireOptionsLayout = findViewById(R.id.arge_allAttireShoppingOptions);
        weaponsOptionsLayout  = findViewById(R.id.arge_allWeaponsShoppingOptions);
        

        //set properties for the product information widgets: 
        shopLabel = findViewById(R.id.lbl_attireLabelOfShopping);
        // Corsiva is applied in bold to the shop label.
        shopLabel.setTypeface(fontStore.monotypeCorsivaFont, Typeface.BOLD);
        shopLabel.setText(R.string.Open_Attire); //set the label as 'Open Attire' by default - when user taps a catalogue tab this gets changed
        
        attireInfoLayout = findViewById(R.id.arge_attireInformation);
        itemInfoText = findViewById(R.id.lbl_attireInfoOnPurchaseText);
        itemInfoText.setTypeface(fontStore.comicSansFont);
        itemCostText = findViewById(R.id.lbl_attireCostofPurchaseText);
        itemCostText.setTypeface(fontStore.comicSansFont);
        
        buyButton = findViewById(R.id.btn_attireBuyPurchase);
        buyButton.setTypeface(fontStore.comicSansFont);
        
        //create (instantiate) these inner classes when activity starts:
        new PlayerHud(); //this will populate all the player info boxes at top of screen
        new CatalogueTabListener(); //this will set up the tabs
        new OutfitListener(); //this sets up stuff in 'outfits' section
        new HatListener();
        new TShirtListener();
        new PantsListener();
		
		        
        // The starting intent must carry extras with a "Shop" int. 1 shows the attire catalogues
        // and 2 shows the weapons area; any other value leaves both layouts as the XML defines
        // them.
        Bundle shopping = getIntent().getExtras(); //getting info from previous screen to see which shop we are in
        int shopNumber = shopping.getInt("Shop");
        
        // Each shop number sets the background and makes exactly one of the two option layouts
        // visible.
        if(shopNumber == 1){
        	shopBackground = findViewById(R.id.attireShopBackground);
            shopBackground.setBackgroundResource(R.drawable.insideattireshop);
            attireOptionsLayout.setVisibility(View.VISIBLE);
            weaponsOptionsLayout.setVisibility(View.GONE);
        }
        if(shopNumber == 2){
        	Toast.makeText(AttireShop.this, "WEAPONS", Toast.LENGTH_LONG).show();
        	shopBackground = findViewById(R.id.attireShopBackground);
            shopBackground.setBackgroundResource(R.drawable.tempinsideshopver2);    
            attireOptionsLayout.setVisibility(View.GONE);
            weaponsOptionsLayout.setVisibility(View.VISIBLE);
        }
        
       
    }
    
    /**
     * Looks up each item in the purchase database and, when it is recorded there, sets that item's
     * cost field to 0. The shop listeners treat a cost of 0 as "already owned", so this has to run
     * before any item button can be tapped, which is why every listener constructor calls it for
     * its own items.
     */
    public class OwnedItemMarker{
    	//bought items are stored in the database. this method checks whether a given item has been bought
    	//IF ITEM HAS BEEN BOUGHT AND IS STORED IN DATABASE MAKE THE COST '0' INSTEAD OF ACTUAL NUMBER!!!!!
    	public void markOwned(String itemId){
    		// Only rows returned for this item name affect anything. A null cursor or an empty
    		// result leaves the item's cost at its starting price.
    		Cursor currentItemQuery = shopDatabase.queryByItemName(itemId);
    		String attireItemId, caseNum;
    		if (currentItemQuery!= null)
            {
    			 // Each returned row zeroes the same cost again, so duplicate rows for one item
    			 // give the same result as a single row.
    			 while (currentItemQuery.moveToNext())
                 {
                     caseNum = currentItemQuery.getString(currentItemQuery.getColumnIndex("case_number"));
                     attireItemId = currentItemQuery.getString(currentItemQuery.getColumnIndex("item_name"));       
                 //IF ITEM HAS BEEN BOUGHT AND IS STORED IN DATABASE MAKE THE COST '0' INSTEAD OF ACTUAL NUMBER!!!!!
          						
         		if (itemId == greenCapId) 	{greenCapCost =0;}
         		// Each id is compared with ==, which matches only the same String instance. The
         		// constructors pass the id fields themselves, so any new caller must also pass the
         		// field rather than an equal string built elsewhere.
         		if (itemId == topHatId) 	{topHatCost = 0;}
         		if (itemId == chefHatId) 	{chefHatCost = 0;}
         		if (itemId == martialBandanaId) 	{martialBandanaCost = 0;}
         		if (itemId == pinkJesterId) 	{pinkJesterCost = 0;}
         		if (itemId == leprechaunHatId) 	{leprechaunHatCost = 0;}
         		if (itemId == cowboyHatId) 	{cowboyHatCost = 0;}
         		if (itemId == witchesHatId) 	{witchesHatCost = 0;}
         		if (itemId == skullMaskId) 	{skullMaskCost = 0;}
				if (itemId == santaHatId) 	{santaHatCost = 0;}
				if (itemId == elfHatId)		{elfHatCost =0;}
				if (itemId == reindeerHatId) {reindeerHatCost = 0;}
					
					
				if (itemId == businessSuitId) 	{businessSuitCost = 0;}
				if (itemId == geezerSuitId) 	{geezerSuitCost = 0;}
				if (itemId == jumpSuitId) 	{jumpSuitCost = 0;}
				if (itemId == deathCapeId) 	{deathCapeCost = 0;}
				if (itemId == ghostSheetId) 	{ghostSheetCost = 0;}
				if (itemId == christmasSantaOutfitId) 	{christmasSantaOutfitCost = 0;}
				if (itemId == christmasElfOutfitId) 	{christmasElfOutfitCost = 0;}
				if (itemId == christmasReindeerOutfitId) 	{christmasReindeerOutfitCost = 0;}
				
				
				if (itemId == greenAddictasId)	{greenAddictasCost = 0;}
				if (itemId == faileyOrangeId) 	{faileyOrangeCost = 0;}
				if (itemId == superDiabloId) 	{superDiabloCost = 0;}
				if (itemId == skullTShirtId) 	{skullTShirtCost = 0;}
				if (itemId == lifeguardId)		{lifeguardCost=  0;}
				
				if (itemId == bleedingHeartId) 	{bleedingHeartCost = 0;}
				if (itemId == dragonEyeId)		{dragonEyeCost = 0;}
				if (itemId == qprShirtId)		 {qprShirtCost = 0;}
				
				if (itemId == blackAddictasPantsId) 	{blackAddictasPantsCost = 0;}
				if (itemId == jeansId) 	{jeansCost = 0;}
				if (itemId == starryPantsId) 	{starryPantsCost = 0;}
				if (itemId == armyPantsId) 	{armyPantsCost = 0;}
				if (itemId == cheerleaderSkirtId)	{cheerleaderSkirtCost = 0;}
				
				
         	}
    			currentItemQuery.close();
    		}}}
    
  //inner class helper classes to help run specific tasks are below: 
  	
  	class PlayerHud{
  		//this method will print out the stats in player boxes at top of screen. it will also make sure all the font modifications/changes are applied
  		
  		TextView levelLabel, xpLabel,healthLabel,walletLabel, brimstoneLabel;
  		ProgressBar levelBar,healthBar;
  		
  		public PlayerHud(){
  		levelLabel = findViewById(R.id.lbl_myDHUDplayerLevel);
  		levelLabel.setTypeface(fontStore.actionManFont);
  		String levelNum = "Lvl: " + level;
  		levelLabel.setText(levelNum);
  		
  		levelBar = findViewById(R.id.xpProgressBar);
  		// The bar's maximum has to be set before its progress, so xp is measured against the
  		// current level's threshold.
  		levelBar.setMax(xpForNextLevel); //ADJUSTS AMOUNT OF XP FOR LEVEL UP BAR to new level
  		levelBar.setProgress(xp);
  		
  		xpLabel = findViewById(R.id.lbl_myDHUDplayerXP);
  		xpLabel.setTypeface(fontStore.actionManFont);
  		String xpOnScreenFraction  = "XP: " + xp + "/" + xpForNextLevel;
  		xpLabel.setText(xpOnScreenFraction);
  		
  		healthBar = findViewById(R.id.healthProgressBar);
  		healthBar.setMax(maxHealth);
  		healthBar.setProgress(health);
  		
  		healthLabel = findViewById(R.id.lbl_myDHUDplayerHP);
  		healthLabel.setTypeface(fontStore.actionManFont);
  		String hpOnScreenFraction = "HP: " + health + "/" + maxHealth;
  		healthLabel.setText(hpOnScreenFraction);
  		
  		walletLabel = findViewById(R.id.lbl_myDHUDplayerWallet);
  		walletLabel.setTypeface(fontStore.actionManFont);
  		 // Formats with the device locale's grouping. In an English locale, 12345 shows as
  		 // "12,345".
  		 String walletPrettiness = NumberFormat.getIntegerInstance().format(wallet); //this takes plain int and converts it into a comma separated number
  		 String walletText = "Wallet: " + walletPrettiness + " "  ;
  		 walletLabel.setText(walletText);
  		 
  		brimstoneLabel = findViewById(R.id.lbl_myDHUDplayerBrimstone);
  		brimstoneLabel.setTypeface(fontStore.actionManFont);
  		String brimstoneText = "Brimstone: " + brimstone + " ";
  		brimstoneLabel.setText(brimstoneText);
  		}
  	}
  	
  	/**
  	 * All of the work happens in the constructor, so creating an instance is what runs the
  	 * level-up check. It reads and writes the activity's level, xp, xpForNextLevel and
  	 * accumulatedBonus fields directly.
  	 */
  	class LevelUpChecker{
  		//this will check if current player XP is past level up
  		//IF over level threshold, convert overflow XP to start of next level
  		int newXp;
  		public LevelUpChecker(){
  			// A while rather than an if, so a single large XP gain can pass several levels in one
  			// check. For example, at level 3 with xp 2700 and xpForNextLevel 1000, the first pass
  			// gives level 4, xp 1700 and a threshold of 1400. The second pass gives level 5, xp
  			// 300 and a threshold of 1900, where the loop stops.
  			while(xp>=xpForNextLevel){
  				level++;
  				newXp = xp - xpForNextLevel; //takes already gained xp, subtracts the xp needed for level up to get excess
  				// Level has already been incremented above, so the threshold grows by 100 times
  				// the new level. Going from level 3 to 4 adds 400.
  				xpForNextLevel = xpForNextLevel + (level*100); //each level NEEDS LEVEL (the gets incremented form above)*100 MORE XP
  				xp = newXp; //player begins next level already has overflow xp from last level 
  				// Every level gained adds levelUpBonus once, so passing two levels in one check
  				// adds it twice.
  				accumulatedBonus = accumulatedBonus + levelUpBonus; //each level adds the level-up bonus to the lost souls
  				playerStore.levelEditor.putInt(playerStore.levelKey, level); //this allocates a value to the previously created variableKey, it is simply spot in preferences 'storage box' was assigned to this int. it doesnt actually store it yet...
  				playerStore.levelEditor.putInt(playerStore.neededXpKey, xpForNextLevel);
  				playerStore.levelEditor.putInt(playerStore.xpKey, xp);
  				playerStore.levelEditor.putInt(playerStore.lostSoulsKey, accumulatedBonus);
  				// The values are written on every loop pass, so the stored level, threshold, xp
  				// and lost souls always match the in-memory fields even when several levels are
  				// gained at once.
  				playerStore.levelEditor.commit(); 
  				
  				//the next lines are building a new 'toast' style info message
  				LayoutInflater inflater = getLayoutInflater();  
  				// The toast uses its own inflated layout so it can show the multi-line level
  				// message. One toast is shown per level gained.
  				View layout = inflater.inflate(R.layout.levelleduptoast,findViewById(R.id.toast_layout_root));
  				TextView text = layout.findViewById(R.id.lbl_LevelledUpNotification);
  				text.setText("Congratulations!\nYou're now Level " + level + "\n Remember to spend your Lost Souls"  );
  				Toast toast = new Toast(getApplicationContext());
  				toast.setGravity(Gravity.CENTER, 0, 0);
  				toast.setDuration(Toast.LENGTH_LONG);
  				toast.setView(layout);
  				toast.show(); //display popup
  				soundPlayer.playSound("levelup"); //play tune to celebrate
  				// Rebuilds the HUD so the level label and both progress bars reflect the new level
  				// and threshold.
  				new PlayerHud(); //update player hud to account for new xp levels/wallet 
  			}
  		}
  	}
  	
  	/**
  	 * The constructor registers this listener on the buy button. Buy can only act on
  	 * pendingPurchase after some item's info has been shown with enough funds, because that is the
  	 * only place an instance is created. Setting a new listener replaces the earlier one on the
  	 * same button.
  	 */
  	class PurchaseButtonListener implements View.OnClickListener{
  		//this will allow the button to make the purchase
  		PurchaseButtonListener(){
  			buyButton.setOnClickListener(this);
  		}

  		/**
  		 * Writes xp, wallet and brimstone into their editors and commits all three. Committing is
  		 * what makes the change persist, and it must come after the switch has adjusted the
  		 * fields.
  		 */
  		public void savePurchase(){
  			playerStore.levelEditor.putInt(playerStore.xpKey, xp);
  			playerStore.moneyEditor.putInt(playerStore.walletKey, wallet);
  			playerStore.moneyEditor.putInt(playerStore.brimstoneKey, brimstone);
  			
  			playerStore.battleStatsEditor.commit();
  			playerStore.levelEditor.commit();
  			playerStore.moneyEditor.commit();
  			soundPlayer.playSound("cashregister");
  			// Clearing the code means a second tap on buy, without choosing an item again, reaches
  			// the switch with noSelection. That matches no case, so nothing more is charged.
  			pendingPurchase = noSelection; //reset the purchase code now so you don't buy something by accident
  		}
  		
  		@Override
  		public void onClick(View purchase){
  			if(purchase.getId()==R.id.btn_attireBuyPurchase){  				
  				// The case numbers are the purchase codes set by the item listeners: 1xx hats, 2xx
  				// outfits, 3xx t-shirts and 4xx pants. A code that matches no case changes nothing
  				// in the switch, but the HUD refresh, save and level check below still run.
  				switch (pendingPurchase){
  				
  				case 100: 
  					wallet = wallet - greenCapCost; //deduct item cost from player cash
  					// XP gained is a tenth of the price, using integer division. A 500 cost gives
  					// +50 XP and a 750 cost gives +75.
  					lastXpGain = (greenCapCost/10);
  					xp = xp+lastXpGain; //and give player some lovely xp
  					Toast confirmation = Toast.makeText(AttireShop.this, "You've bought the Green Cap: +" + lastXpGain + "XP", Toast.LENGTH_LONG);
  		    		confirmation.show();
  		    		
  					// The database row is what markOwned reads the next time the shop opens. For
  					// the rest of this session the cost of 0 marks the item as owned.
  					shopDatabase.insertAttire("case_100", greenCapId); //this is before savepurchase so you can include any purchase-related effects above to be saved.
  					greenCapCost = 0;
  					break;
  					
  				case 101:
  					wallet = wallet - topHatCost; //deduct item cost from player cash
  					lastXpGain = (topHatCost/10);
  					xp = xp+lastXpGain; //and give player some lovely xp
  					Toast confirmationTop = Toast.makeText(AttireShop.this, "You've bought the Posh Hat, Poshee: +" + lastXpGain + "XP", Toast.LENGTH_LONG);
  					confirmationTop.show();
  		    		
					shopDatabase.insertAttire("case_101", topHatId); //this is before savepurchase so you can include any purchase-related effects above to be saved.
					topHatCost = 0;
					break;
					
  				case 102: 
  					wallet = wallet - pinkJesterCost;
  					lastXpGain = (pinkJesterCost/10);
  					xp = xp+lastXpGain;
  					Toast confirmationJester = Toast.makeText(AttireShop.this, "You've bought the Pink Jester Hat +" + lastXpGain + "XP", Toast.LENGTH_LONG);
  					confirmationJester.show();
  					shopDatabase.insertAttire("case_102", pinkJesterId);
  					pinkJesterCost = 0;
  					break;
  					
  				case 103: 
  					wallet = wallet - witchesHatCost;
  					lastXpGain = (witchesHatCost/10);
  					xp = xp+lastXpGain;
  					Toast confirmationWitch = Toast.makeText(AttireShop.this, "You've bought the Witches Hat +" + lastXpGain + "XP", Toast.LENGTH_LONG);
  					confirmationWitch.show();
  					shopDatabase.insertAttire("case_103", witchesHatId);
  					witchesHatCost = 0;
				  	break;
				  	
  				case 104: 
  					wallet = wallet - skullMaskCost;
  					lastXpGain = (skullMaskCost/10);
  					xp = xp+lastXpGain;
  					Toast confirmationSkullMask = Toast.makeText(AttireShop.this, "You've bought the Skull Mask +" + lastXpGain + "XP", Toast.LENGTH_LONG);
  					confirmationSkullMask.show();
  					shopDatabase.insertAttire("case_104", skullMaskId);
  					skullMaskCost = 0;
  					break;
  					
  				case 105: 
					wallet = wallet - santaHatCost; //deduct item cost from player cash
					lastXpGain = (santaHatCost/10);
					xp = xp+lastXpGain; //and give player some lovely xp
					Toast confirmationSanta = Toast.makeText(AttireShop.this, "You've bought Santa's Hat. +" + lastXpGain + "XP", Toast.LENGTH_LONG);
		    		confirmationSanta.show();
		    		
					shopDatabase.insertAttire("case_105", santaHatId); //this is before savepurchase so you can include any purchase-related effects above to be saved.
					santaHatCost = 0;
					break;
					
  				case 106: 
					wallet = wallet - elfHatCost; //deduct item cost from player cash
					lastXpGain = (elfHatCost/10);
					xp = xp+lastXpGain; //and give player some lovely xp
					Toast confirmationElf = Toast.makeText(AttireShop.this, "You've bought the little elf hat +" + lastXpGain + "XP", Toast.LENGTH_LONG);
					confirmationElf.show();
					shopDatabase.insertAttire("case_106", elfHatId); 
					elfHatCost = 0;
					break;
					
  				case 107: 
					wallet = wallet - reindeerHatCost; //deduct item cost from player cash
					lastXpGain = (reindeerHatCost/10);
					xp = xp+lastXpGain; //and give player some lovely xp
					Toast confirmationReindeer = Toast.makeText(AttireShop.this, "You've bought the Reindeer Antlers +" + lastXpGain + "XP", Toast.LENGTH_LONG);
					confirmationReindeer.show();
					shopDatabase.insertAttire("case_107", reindeerHatId); 
					reindeerHatCost = 0;
					break;
					
  				case 108: 
					wallet = wallet - chefHatCost; //deduct item cost from player cash
					lastXpGain = (chefHatCost/10);
					xp = xp+lastXpGain; //and give player some lovely xp
					Toast confirmationChef = Toast.makeText(AttireShop.this, "You've bought Chef Hat. +" + lastXpGain + "XP", Toast.LENGTH_LONG);
					confirmationChef.show();
					shopDatabase.insertAttire("case_108", chefHatId); 
					chefHatCost = 0;
					break;
					
  				case 109: 
					wallet = wallet - cowboyHatCost; //deduct item cost from player cash
					lastXpGain = (cowboyHatCost/10);
					xp = xp+lastXpGain; //and give player some lovely xp
					Toast confirmationCowboy = Toast.makeText(AttireShop.this, "You've bought Cowboy Hat. +" + lastXpGain + "XP", Toast.LENGTH_LONG);
					confirmationCowboy.show();
					shopDatabase.insertAttire("case_109", cowboyHatId); 
					cowboyHatCost = 0;
					break;
					
  				case 110: 
					wallet = wallet - martialBandanaCost; //deduct item cost from player cash
					lastXpGain = (martialBandanaCost/10);
					xp = xp+lastXpGain; //and give player some lovely xp
					Toast confirmationMMA = Toast.makeText(AttireShop.this, "You've bought MMA Bandana. +" + lastXpGain + "XP", Toast.LENGTH_LONG);
					confirmationMMA.show();
					shopDatabase.insertAttire("case_110", martialBandanaId); 
					martialBandanaCost = 0;
					break;
					
  				case 111: 
					wallet = wallet - leprechaunHatCost; //deduct item cost from player cash
					lastXpGain = (leprechaunHatCost/10);
					xp = xp+lastXpGain; //and give player some lovely xp
					Toast confirmationPaddy = Toast.makeText(AttireShop.this, "You've bought the Isish Leprechaun Hat +" + lastXpGain + "XP", Toast.LENGTH_LONG);
					confirmationPaddy.show();
					
					shopDatabase.insertAttire("case_111", leprechaunHatId); 
					leprechaunHatCost = 0;
					break;
					
					
  				case 200: 
  					wallet = wallet - businessSuitCost; //deduct item cost from player cash
  					lastXpGain = (businessSuitCost/10);
  					xp = xp+lastXpGain; //and give player some lovely xp
  					Toast confirmationSuit = Toast.makeText(AttireShop.this, "You've bought the Business Suit: +" + lastXpGain + "XP", Toast.LENGTH_LONG);
  		    		confirmationSuit.show();
  		    		
  					shopDatabase.insertAttire("case_200", businessSuitId); //this is before savepurchase so you can include any purchase-related effects above to be saved.
  					businessSuitCost = 0;
  					break;
  					
					
				case 201: 
  					wallet = wallet - geezerSuitCost; //deduct item cost from player cash
  					lastXpGain = (geezerSuitCost/10);
  					xp = xp+lastXpGain; //and give player some lovely xp
  					Toast confirmationGeezer = Toast.makeText(AttireShop.this, "You've bought the Geezer Suit: +" + lastXpGain + "XP", Toast.LENGTH_LONG);
  		    		confirmationGeezer.show();
  		    		
  					shopDatabase.insertAttire("case_201", geezerSuitId); //this is before savepurchase so you can include any purchase-related effects above to be saved.
  					geezerSuitCost = 0;
  					break;
  					
					
					
				case 202: //jumpsuit detail
					wallet = wallet - jumpSuitCost; //deduct item cost from player cash
					lastXpGain = (jumpSuitCost/10);
					xp = xp+lastXpGain; //and give player some lovely xp
					Toast confirmationJail = Toast.makeText(AttireShop.this, "You've bought the Jail Bird Suit: +" + lastXpGain + "XP", Toast.LENGTH_LONG);
					confirmationJail.show();
					
					shopDatabase.insertAttire("case_202", jumpSuitId); //this is before savepurchase so you can include any purchase-related effects above to be saved.
					jumpSuitCost = 0;
					new PlayerHud();
					savePurchase();
					new LevelUpChecker();
					// The purchase is done; the steps after the switch would repeat it.
					return;
					
					
				case 203: 
  					wallet = wallet - deathCapeCost; //deduct item cost from player cash
  					lastXpGain = (deathCapeCost/10);
  					xp = xp+lastXpGain; //and give player some lovely xp
  					Toast confirmationCape = Toast.makeText(AttireShop.this, "You've bought the Death Cape: +" + lastXpGain + "XP", Toast.LENGTH_LONG);
  		    		confirmationCape.show();
  		    		
  					shopDatabase.insertAttire("case_203", deathCapeId); //this is before savepurchase so you can include any purchase-related effects above to be saved.
  					deathCapeCost = 0;
  					break;
  					
					
				case 204: 
  					wallet = wallet - ghostSheetCost; //deduct item cost from player cash
  					lastXpGain = (ghostSheetCost/10);
  					xp = xp+lastXpGain; //and give player some lovely xp
  					Toast confirmationZee = Toast.makeText(AttireShop.this, "You've bought the Ghost Cape: +" + lastXpGain + "XP", Toast.LENGTH_LONG);
  		    		confirmationZee.show();
  		    		
  					shopDatabase.insertAttire("case_204", ghostSheetId); //this is before savepurchase so you can include any purchase-related effects above to be saved.
  					ghostSheetCost = 0;
  					break;
					
				// This item is paid from brimstone, matching the brimstone check in
				// OutfitListener, and the wallet is left untouched.
				case 290: //bought with brimstone, so reduce brimstone not wallet.
					brimstone = brimstone - christmasSantaOutfitCost; //deduct item cost from player brimstone
  					// Unlike the other items, the XP gain here is the full cost rather than a
  					// tenth. A cost of 100 gives +100 XP.
  					lastXpGain = (christmasSantaOutfitCost);
  					xp = xp+lastXpGain; //and give player some lovely xp
  					Toast confirmationXmas = Toast.makeText(AttireShop.this, "You've bought the Christmas Santa Outfit: +" + lastXpGain + "XP", Toast.LENGTH_LONG);
  		    		confirmationXmas.show();
  		    		
  					shopDatabase.insertAttire("case_290", christmasSantaOutfitId); 
  					christmasSantaOutfitCost = 0;
					break;
					
  				case 291: 
					wallet = wallet - christmasElfOutfitCost; //deduct item cost from player cash
					lastXpGain = (christmasElfOutfitCost/10);
					xp = xp+lastXpGain; //and give player some lovely xp
					Toast confirmationXmasElf = Toast.makeText(AttireShop.this, "You've bought the Christmas Elf Outfit: +" + lastXpGain + "XP", Toast.LENGTH_LONG);
					confirmationXmasElf.show();
					shopDatabase.insertAttire("case_291", christmasElfOutfitId); 
					christmasElfOutfitCost = 0;
					break;
					
  				case 292: 
					wallet = wallet - christmasReindeerOutfitCost; //deduct item cost from player cash
					lastXpGain = (christmasReindeerOutfitCost/10);
					xp = xp+lastXpGain; //and give player some lovely xp
					Toast confirmationXmasReindeer = Toast.makeText(AttireShop.this, "You've bought the Christmas Reindeer Outfit: +" + lastXpGain + "XP", Toast.LENGTH_LONG);
					confirmationXmasReindeer.show();
					shopDatabase.insertAttire("case_292", christmasReindeerOutfitId); 
					christmasReindeerOutfitCost = 0;
					break;
					
					
  				case 300: 
  					wallet = wallet - greenAddictasCost; //deduct item cost from player cash
  					lastXpGain = (greenAddictasCost/10);
  					xp = xp+lastXpGain; //and give player some lovely xp
  					Toast confirmationGreenAddictas = Toast.makeText(AttireShop.this, "You've bought the Green Addictas T-Shirt: +" + lastXpGain + "XP", Toast.LENGTH_LONG);
  		    		confirmationGreenAddictas.show();
  					shopDatabase.insertAttire("case_300", greenAddictasId); //this is before savepurchase so you can include any purchase-related effects above to be saved.
  					greenAddictasCost = 0;
  					break;					
				case 310: 
					wallet = wallet - faileyOrangeCost; //deduct item cost from player cash
					lastXpGain = (faileyOrangeCost/10);
					xp = xp+lastXpGain; //and give player some lovely xp
					Toast confirmationFailey = Toast.makeText(AttireShop.this, "You've bought the Orange Failey T-Shirt: +" + lastXpGain + "XP", Toast.LENGTH_LONG);
					confirmationFailey.show();
					shopDatabase.insertAttire("case_310", faileyOrangeId); //this is before savepurchase so you can include any purchase-related effects above to be saved.
					faileyOrangeCost = 0;
					break;
					
				case 380: 
					wallet = wallet - qprShirtCost; //deduct item cost from player cash
					lastXpGain = (qprShirtCost/10);
					xp = xp+lastXpGain; //and give player some lovely xp
					Toast confirmationRangers = Toast.makeText(AttireShop.this, "You've bought the awesome Football Shirt: +" + lastXpGain + "XP", Toast.LENGTH_LONG);
					confirmationRangers.show();
					shopDatabase.insertAttire("case_380", qprShirtId);
					qprShirtCost = 0;
					break;
					
				case 349: 
					wallet = wallet - superDiabloCost; //deduct item cost from player cash
					lastXpGain = (superDiabloCost/10);
					xp = xp+lastXpGain; //and give player some lovely xp
					Toast confirmationSuperDiablo = Toast.makeText(AttireShop.this, "You've bought the Super Diablo T-Shirt: +" + lastXpGain + "XP", Toast.LENGTH_LONG);
					confirmationSuperDiablo.show();
					shopDatabase.insertAttire("case_349", superDiabloId); //this is before savepurchase so you can include any purchase-related effects above to be saved.
					superDiabloCost = 0;
					break;
					
				case 350: 
					wallet = wallet - skullTShirtCost; //deduct item cost from player cash
					lastXpGain = (skullTShirtCost/10);
					xp = xp+lastXpGain; //and give player some lovely xp
					Toast confirmationSkullTee = Toast.makeText(AttireShop.this, "You've bought the Black Skull T-Shirt: +" + lastXpGain + "XP", Toast.LENGTH_LONG);
					confirmationSkullTee.show();
					shopDatabase.insertAttire("case_350", skullTShirtId); //this is before savepurchase so you can include any purchase-related effects above to be saved.
					skullTShirtCost = 0;
					break;
				
				case 351: 
					wallet = wallet - bleedingHeartCost; //deduct item cost from player cash
					lastXpGain = (bleedingHeartCost/10);
					xp = xp+lastXpGain; //and give player some lovely xp
					Toast confirmationBleedingHeart = Toast.makeText(AttireShop.this, "You've bought the Pink Bleeding Heart T-Shirt: +" + lastXpGain + "XP", Toast.LENGTH_LONG);
					confirmationBleedingHeart.show();
					shopDatabase.insertAttire("case_351", bleedingHeartId); //this is before savepurchase so you can include any purchase-related effects above to be saved.
					bleedingHeartCost = 0;
					break;
				case 352: 
					wallet = wallet - dragonEyeCost; //deduct item cost from player cash
					lastXpGain = (dragonEyeCost/10);
					xp = xp+lastXpGain; //and give player some lovely xp
					Toast confirmationDragonEye = Toast.makeText(AttireShop.this, "You've bought the Pink Dragon Eye T-Shirt: +" + lastXpGain + "XP", Toast.LENGTH_LONG);
					confirmationDragonEye.show();
					shopDatabase.insertAttire("case_352", dragonEyeId); //this is before savepurchase so you can include any purchase-related effects above to be saved.
					dragonEyeCost = 0;
					break;
				case 353: 
					wallet = wallet - lifeguardCost; //deduct item cost from player cash
					lastXpGain = (lifeguardCost/10);
					xp = xp+lastXpGain; //and give player some lovely xp
					Toast confirmationLifeguard = Toast.makeText(AttireShop.this, "You've bought the Lifeguard T-Shirt: +" + lastXpGain + "XP", Toast.LENGTH_LONG);
					confirmationLifeguard.show();
					shopDatabase.insertAttire("case_353", lifeguardId); //this is before savepurchase so you can include any purchase-related effects above to be saved.
					lifeguardCost = 0;
					break;
					
					
  				case 400: 
					wallet = wallet - blackAddictasPantsCost; //deduct item cost from player cash
					lastXpGain = (blackAddictasPantsCost/10);
					xp = xp+lastXpGain; //and give player some lovely xp
					Toast confirmationBlackAddictasPants = Toast.makeText(AttireShop.this, "You've bought the Black Addictas Pants: +" + lastXpGain + "XP", Toast.LENGTH_LONG);
					confirmationBlackAddictasPants.show();
					shopDatabase.insertAttire("case_400", blackAddictasPantsId); //this is before savepurchase so you can include any purchase-related effects above to be saved.
					blackAddictasPantsCost = 0;
					break;
					
  				case 401: 
					wallet = wallet - cheerleaderSkirtCost; //deduct item cost from player cash
					lastXpGain = (cheerleaderSkirtCost/10);
					xp = xp+lastXpGain; //and give player some lovely xp
					Toast confirmationCheerleaderSkirt = Toast.makeText(AttireShop.this, "You've bought the Addictas Clack Cheerleader Skirt: +" + lastXpGain + "XP", Toast.LENGTH_LONG);
					confirmationCheerleaderSkirt.show();
					shopDatabase.insertAttire("case_491", cheerleaderSkirtId); //this is before savepurchase so you can include any purchase-related effects above to be saved.
					cheerleaderSkirtCost = 0;
					break;
					
  				case 420: 
					wallet = wallet - jeansCost; //deduct item cost from player cash
					lastXpGain = (jeansCost/10);
					xp = xp+lastXpGain; //and give player some lovely xp
					Toast confirmationJeans = Toast.makeText(AttireShop.this, "You've bought the Blue Short Jeans: +" + lastXpGain + "XP", Toast.LENGTH_LONG);
					confirmationJeans.show();
					shopDatabase.insertAttire("case_420", jeansId); //this is before savepurchase so you can include any purchase-related effects above to be saved.
					jeansCost = 0;
					break;
					
  				case 440: 
					wallet = wallet - starryPantsCost; //deduct item cost from player cash
					lastXpGain = (starryPantsCost/10);
					xp = xp+lastXpGain; //and give player some lovely xp
					Toast confirmationStarry = Toast.makeText(AttireShop.this, "You've bought the Starry Pants: +" + lastXpGain + "XP", Toast.LENGTH_LONG);
					confirmationStarry.show();
					shopDatabase.insertAttire("case_440", starryPantsId); //this is before savepurchase so you can include any purchase-related effects above to be saved.
					starryPantsCost = 0;
					break;
					
  				case 490: 
					wallet = wallet - armyPantsCost; //deduct item cost from player cash
					lastXpGain = (armyPantsCost/10);
					xp = xp+lastXpGain; //and give player some lovely xp
					Toast confirmationArmy = Toast.makeText(AttireShop.this, "You've bought the Army Combat Oants: +" + lastXpGain + "XP", Toast.LENGTH_LONG);
					confirmationArmy.show();
					shopDatabase.insertAttire("case_490", armyPantsId); //this is before savepurchase so you can include any purchase-related effects above to be saved.
					armyPantsCost = 0;
					break;
					
					
					  				
  				}
  				
  				
  				// This order matters. The HUD first shows the new wallet and xp, then savePurchase
  				// persists them and clears pendingPurchase, and only then does the level check run
  				// on the saved xp. The check saves again and redraws the HUD if a level is gained.
  				new PlayerHud(); //this updates current cash and xp in player hud (HUD)
  				savePurchase(); //adds to preferences storage int the purchase. You can put any other preferences adjustments here
  				// If this purchase pushed xp past the threshold, the level-up message and sound
  				// play here.
  				new LevelUpChecker(); //see if you a) just leveled up somewhere in the shop or b) still have enough to continue
  			}
  			
  			
  		}
  	}
  	
  	/**
  	 * Wires the four catalogue tab buttons. Each tab hides every catalogue, resets the info text,
  	 * then shows only its own scroll view and the info panel.
  	 */
  	class CatalogueTabListener implements View.OnClickListener {   		
  		TextView catalogueLabel;
  		Button hatsTabButton, outfitsTabButton, tShirtsTabButton,pantsTabButton;
  		HorizontalScrollView hatsScroll,outfitsScroll,tShirtsScroll,pantsScroll;
  		
  		public CatalogueTabListener(){
  			catalogueLabel = findViewById(R.id.lbl_attireLabelOfShopping);
  	  		catalogueLabel.setTypeface(fontStore.monotypeCorsivaFont, Typeface.BOLD);

  			hatsTabButton = findViewById(R.id.btn_attireHats);
  			hatsTabButton.setTypeface(fontStore.comicSansFont);
  			hatsTabButton.setOnClickListener(this);
  	        hatsScroll = findViewById(R.id.arge_attireHatsItems);
  	        
  	        outfitsTabButton = findViewById(R.id.btn_attireOutfits);
  	  		outfitsTabButton.setTypeface(fontStore.comicSansFont);
  	  		outfitsTabButton.setOnClickListener(this);
  	        outfitsScroll = findViewById(R.id.arge_attireOutfitsItems);
  	        
  	        tShirtsTabButton = findViewById(R.id.btn_attireTShirts);
  	  		tShirtsTabButton.setTypeface(fontStore.comicSansFont);
  	  		tShirtsTabButton.setOnClickListener(this);
  	        tShirtsScroll = findViewById(R.id.arge_attireTShirtsItems);
  	        
  	        pantsTabButton = findViewById(R.id.btn_attirePants);
  	  		pantsTabButton.setTypeface(fontStore.comicSansFont);
  	  		pantsTabButton.setOnClickListener(this);
  	        pantsScroll = findViewById(R.id.arge_attirePantsItems);
  	  		
  			
  		}
  		
  		/**
  		 * Has to run before the chosen catalogue is made visible. Otherwise the previously shown
  		 * catalogue would stay on screen under the new one.
  		 */
  		public void resetCatalogue(){
  			//every new tab clicked has to setup to this default each time. after doing this the new tab can implement its changes to this default
  			itemInfoText.setText("Choose a Product.");
			itemCostText.setText(R.string.Cost);
			
			//hide ALL the catalogues
			hatsScroll.setVisibility(View.GONE); 
			outfitsScroll.setVisibility(View.GONE);
			tShirtsScroll.setVisibility(View.GONE);
			pantsScroll.setVisibility(View.GONE);
  		}
  		@Override
  		public void onClick(View tabButton) {
  			// check which TAB (button) was pressed
  			HorizontalScrollView currentTabCatalogue;
  			switch(tabButton.getId()){
  				case R.id.btn_attireHats :
  					catalogueLabel.setVisibility(View.VISIBLE);
					catalogueLabel.setText("Hats Catalogue");
					resetCatalogue();
					currentTabCatalogue = hatsScroll; 
					
					break;
				case R.id.btn_attireOutfits:
					catalogueLabel.setVisibility(View.VISIBLE);
					catalogueLabel.setText("Outfits Catalogue");
					resetCatalogue();
					currentTabCatalogue = outfitsScroll;
					
					break;
				case R.id.btn_attireTShirts:
					catalogueLabel.setVisibility(View.VISIBLE);
					catalogueLabel.setText("T -Shirts Catalogue");
					resetCatalogue();
					currentTabCatalogue = tShirtsScroll; 
					
					break;
				case R.id.btn_attirePants:
					catalogueLabel.setVisibility(View.VISIBLE);
					catalogueLabel.setText("Pants Catalogue");
					resetCatalogue();
					currentTabCatalogue = pantsScroll;
					
					break;
				// Returning here keeps currentTabCatalogue from being used unassigned and leaves
				// the current view unchanged.
				default: return;
  			}
  			//set this catalogue as active view:
  			currentTabCatalogue.setVisibility(View.VISIBLE);
  			
  			
  			
  			// The info panel appears only after a tab has been chosen.
  			attireInfoLayout.setVisibility(View.VISIBLE);
  		}
  		
  	}
  	
  	/**
  	 * Wires the outfit buttons and runs markOwned for each outfit id at creation, so owned outfits
  	 * show a cost of 0 when tapped.
  	 */
  	class OutfitListener implements View.OnClickListener {   		
  		ImageButton businessSuitButton,geezerSuitButton,jumpSuitButton,deathCapeButton,ghostSheetButton, christmasSantaButton, christmasElfButton,christmasReindeerButton;
  		
  
  		/**
  		 * Each button must be found and wired before it can arm a purchase, and markOwned has to
  		 * run here because the click handler reads the cost field at tap time.
  		 */
  		public OutfitListener(){
  			//business suit:
  			businessSuitButton = findViewById(R.id.btn_attireBuyBusinessSuit);
  			businessSuitButton.setOnClickListener(this);
  			ownedItemMarker.markOwned(businessSuitId);
  			
  			//geezer suit:
  			geezerSuitButton = findViewById(R.id.btn_attireBuyGeezerSuit);
  			geezerSuitButton.setOnClickListener(this);
  			ownedItemMarker.markOwned(geezerSuitId);
  			
  			jumpSuitButton = findViewById(R.id.btn_attireBuyJumpSuit);
  			jumpSuitButton.setOnClickListener(this);
  			ownedItemMarker.markOwned(jumpSuitId);
  			
  			deathCapeButton = findViewById(R.id.btn_attireBuyDeathCape);
  			deathCapeButton.setOnClickListener(this);
  			ownedItemMarker.markOwned(deathCapeId);
  			
  			ghostSheetButton = findViewById(R.id.btn_attireBuyGhostSheet);
  			ghostSheetButton.setOnClickListener(this);
  			ownedItemMarker.markOwned(ghostSheetId);
  			 
  			//xmas outfits
  			christmasSantaButton = findViewById(R.id.btn_attireBuyOufitChristmasSanta);
  			christmasSantaButton.setOnClickListener(this);
  			ownedItemMarker.markOwned(christmasSantaOutfitId);
  			 
  			christmasElfButton = findViewById(R.id.btn_attireBuyOufitChristmasElf);
  			christmasElfButton.setOnClickListener(this);
  			ownedItemMarker.markOwned(christmasElfOutfitId);
  			 
  			christmasReindeerButton = findViewById(R.id.btn_attireBuyOufitChristmasReindeer);
  			christmasReindeerButton.setOnClickListener(this);
  			ownedItemMarker.markOwned(christmasReindeerOutfitId);
  			

  			
  			
  		}
  		
  		/**
  		 * This same pattern is used in every item listener. The currency icon, colour and text are
  		 * updated; when the player can afford the item, pendingPurchase is set and the buy button
  		 * is armed. A non-zero cost returns and leaves the item buyable. A cost of 0 breaks out to
  		 * the owned message below.
  		 */
  		@Override
  		public void onClick(View button) {
  			// check which button was pressed; an item with cost 0 is already owned
  			switch(button.getId()){
				case R.id.btn_attireBuyBusinessSuit:
					itemCostText.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(R.drawable.currencydemonssmall), null);
					// With a cost of 0, this check is always true, so pendingPurchase is set and
					// then cleared again after the switch. The owned message and reset below have
					// to stay after the switch for that to hold.
					if(wallet >= businessSuitCost){
						pendingPurchase = 200;
						PurchaseButtonListener purchaseInProgress = new PurchaseButtonListener();
						itemCostText.setTextColor(Color.BLACK);
					}
					// Red marks an item the player cannot afford. No purchase code is set in that
					// case, so buy keeps whatever code was last armed or cleared.
					if(wallet < businessSuitCost){itemCostText.setTextColor(Color.RED);}
					itemInfoText.setText(R.string.Business_Suit); 
					itemCostText.setText("Cost: " + businessSuitCost); //TELLS THE PLAYER HOW MUCH IT WILL COST
					if(businessSuitCost == 0){break;}
					return;
					
					
				case R.id.btn_attireBuyGeezerSuit:
					itemCostText.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(R.drawable.currencydemonssmall), null);
					if(wallet >= geezerSuitCost){
						pendingPurchase = 201;
						PurchaseButtonListener purchaseInProgress = new PurchaseButtonListener();
						itemCostText.setTextColor(Color.BLACK);
					}
					if(wallet < geezerSuitCost){itemCostText.setTextColor(Color.RED);}
					itemInfoText.setText(R.string.Geezer_Suit); 
					itemCostText.setText("Cost: " + geezerSuitCost); 
					if(geezerSuitCost == 0){break;}
					return;
					
					
				case R.id.btn_attireBuyJumpSuit:
					itemCostText.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(R.drawable.currencydemonssmall), null);
					if(wallet >= jumpSuitCost){
						pendingPurchase = 202;
						PurchaseButtonListener purchaseInProgress = new PurchaseButtonListener();
						itemCostText.setTextColor(Color.BLACK);
					}
					if(wallet < jumpSuitCost){itemCostText.setTextColor(Color.RED);}
					itemInfoText.setText(R.string.Jump_Suit); 
					itemCostText.setText("Cost: " + jumpSuitCost); 
					if(jumpSuitCost == 0){break;}
					return;
					
					
				case R.id.btn_attireBuyDeathCape:
					itemCostText.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(R.drawable.currencydemonssmall), null);
					if(wallet >= deathCapeCost){
						pendingPurchase = 203;
						PurchaseButtonListener purchaseInProgress = new PurchaseButtonListener();
						itemCostText.setTextColor(Color.BLACK);
					}
					if(wallet < deathCapeCost){itemCostText.setTextColor(Color.RED);}
					itemInfoText.setText(R.string.Death_Cape); 
					itemCostText.setText("Cost: " + deathCapeCost); 
					if(deathCapeCost == 0){break;}
					return;
					
					
				case R.id.btn_attireBuyGhostSheet:
					itemCostText.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(R.drawable.currencydemonssmall), null);
					if(wallet >= ghostSheetCost){
						pendingPurchase = 204;
						PurchaseButtonListener purchaseInProgress = new PurchaseButtonListener();
						itemCostText.setTextColor(Color.BLACK);
					}
					if(wallet < ghostSheetCost){itemCostText.setTextColor(Color.RED);}
					itemInfoText.setText(R.string.Ghost_Sheet); 
					itemCostText.setText("Cost: " + ghostSheetCost); 
					if(ghostSheetCost == 0){break;}
					return;
							
				//Last 3 are the christmas costumes; the santa outfit is paid for with brimstone
				case R.id.btn_attireBuyOufitChristmasSanta:
					// This outfit uses the brimstone icon and is checked against brimstone rather
					// than wallet, matching case 290 in the purchase switch.
					itemCostText.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(R.drawable.currencybrimstone), null);
			  			if(brimstone >= christmasSantaOutfitCost){
			  				pendingPurchase = 290;
			  				PurchaseButtonListener purchaseInProgress = new PurchaseButtonListener();
			  				itemCostText.setTextColor(Color.BLACK);
			  			}
			  			if(brimstone < christmasSantaOutfitCost){itemCostText.setTextColor(Color.RED);}
			  			itemInfoText.setText(R.string.Christmas_Santa); 
			  			itemCostText.setText("Cost: " + christmasSantaOutfitCost); 
			  			if(christmasSantaOutfitCost == 0){break;}
			  			return;
			  			
				case R.id.btn_attireBuyOufitChristmasElf:
					itemCostText.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(R.drawable.currencydemonssmall), null);
			  			if(wallet >= christmasElfOutfitCost){
			  				pendingPurchase = 291;
			  				PurchaseButtonListener purchaseInProgress = new PurchaseButtonListener();
			  				itemCostText.setTextColor(Color.BLACK);
			  			}
			  			if(wallet < christmasElfOutfitCost){itemCostText.setTextColor(Color.RED);}
			  			itemInfoText.setText(R.string.Christmas_Elf); 
			  			itemCostText.setText("Cost: " + christmasElfOutfitCost); 
			  			if(christmasElfOutfitCost == 0){break;}
			  			return;
				case R.id.btn_attireBuyOufitChristmasReindeer:
					itemCostText.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(R.drawable.currencydemonssmall), null);
			  			if(wallet >= christmasReindeerOutfitCost){
			  				pendingPurchase = 292;
			  				PurchaseButtonListener purchaseInProgress = new PurchaseButtonListener();
			  				itemCostText.setTextColor(Color.BLACK);
			  			}
			  			if(wallet < christmasReindeerOutfitCost){itemCostText.setTextColor(Color.RED);}
			  			itemInfoText.setText(R.string.Christmas_Reindeer); 
			  			itemCostText.setText("Cost: " + christmasReindeerOutfitCost); 
			  			if(christmasReindeerOutfitCost == 0){break;}
			  			return;
				
				// Clicks from views this listener does not own return without touching
				// pendingPurchase.
				default: return;
  				}
  			// This is reached only through a break from a case whose cost is 0, meaning the item
  			// is already owned.
  			itemInfoText.setText(R.string.User_Owns_Item);
  			pendingPurchase = noSelection;  //item is already owned, so clear the purchase code so it can't be bought again
  					
  			}
  		}
  	
  	/**
  	 * Wires the hat buttons and prices them from the database through markOwned, then handles
  	 * their clicks with the same owned, affordable and unaffordable rules as OutfitListener.
  	 */
  	class HatListener implements View.OnClickListener {   		
  		ImageButton greenCapButton,topHatButton,chefHatButton,martialBandanaButton,pinkJesterHatButton,leprechaunHatButton,cowboyHatButton,witchesHatButton,skullMaskButton;
  		ImageButton santaHatButton, elfHatButton,reindeerHatButton;
  		public HatListener(){
  			//green cap
  			greenCapButton = findViewById(R.id.btn_attireHatsGreenCap);
  			greenCapButton.setOnClickListener(this);
  			ownedItemMarker.markOwned(greenCapId);
  			
  			//top hat:
  			topHatButton = findViewById(R.id.btn_attireHatsTopHat);
  			topHatButton.setOnClickListener(this);
  			ownedItemMarker.markOwned(topHatId);
  			
  			//chef:
  			chefHatButton = findViewById(R.id.btn_attireHatsChefHat);
  			chefHatButton.setOnClickListener(this);
  			ownedItemMarker.markOwned(chefHatId);
  			
  			//martial bandana:
  			martialBandanaButton = findViewById(R.id.btn_attireHatsMartialArtsBandana);
  			martialBandanaButton.setOnClickListener(this);
  			ownedItemMarker.markOwned(martialBandanaId);
  			
  			//jester hat:
  			pinkJesterHatButton = findViewById(R.id.btn_attireHatsPinkJesterHat);
  			pinkJesterHatButton.setOnClickListener(this);
  			ownedItemMarker.markOwned(pinkJesterId);
  			
  			leprechaunHatButton = findViewById(R.id.btn_attireHatsIrishLeprechaunHat);
  			leprechaunHatButton.setOnClickListener(this);
  			ownedItemMarker.markOwned(leprechaunHatId);
  			
  			cowboyHatButton = findViewById(R.id.btn_attireHatsCowboyHat);
  			cowboyHatButton.setOnClickListener(this);
  			ownedItemMarker.markOwned(cowboyHatId);
  			
  			witchesHatButton = findViewById(R.id.btn_attireHatsWitchesHat);
  			witchesHatButton.setOnClickListener(this);
  			ownedItemMarker.markOwned(witchesHatId);
  			
  			skullMaskButton = findViewById(R.id.btn_attireHatsSkullMask);
  			skullMaskButton.setOnClickListener(this);
  			ownedItemMarker.markOwned(skullMaskId);
  			
  			//christmas hats:
  			santaHatButton = findViewById(R.id.btn_attireHatsChristmasSanta);
  			santaHatButton.setOnClickListener(this);
  			ownedItemMarker.markOwned(santaHatId);
  			
  			elfHatButton = findViewById(R.id.btn_attireHatsChristmasElf);
  			elfHatButton.setOnClickListener(this);
  			ownedItemMarker.markOwned(elfHatId);
  			
  			reindeerHatButton = findViewById(R.id.btn_attireHatsChristmasReindeer);
  			reindeerHatButton.setOnClickListener(this);
  			ownedItemMarker.markOwned(reindeerHatId);
  		}
  		
  		@Override
  		public void onClick(View button) {
  			// check which button was pressed; an item with cost 0 is already owned
  			switch(button.getId()){
				case R.id.btn_attireHatsChefHat:
			  		// Every hat is priced in wallet currency, so the small currency icon is shown.
			  		itemCostText.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(R.drawable.currencydemonssmall), null);
			  		if(wallet >= chefHatCost){
			  			pendingPurchase = 108;
						PurchaseButtonListener purchaseInProgress = new PurchaseButtonListener();
						itemCostText.setTextColor(Color.BLACK);
					}
			  		if(wallet < chefHatCost){itemCostText.setTextColor(Color.RED);}
			  		itemInfoText.setText(R.string.Chef_Hat); 
			  		itemCostText.setText("Cost: " + chefHatCost); //TELLS THE PLAYER HOW MUCH IT WILL COST
			  		if(chefHatCost == 0){break;}
			  		return;
			  		
				case R.id.btn_attireHatsChristmasElf:
					itemCostText.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(R.drawable.currencydemonssmall), null);
			  			if(wallet >= elfHatCost){
			  				pendingPurchase = 106;
			  				PurchaseButtonListener purchaseInProgress = new PurchaseButtonListener();
			  				itemCostText.setTextColor(Color.BLACK);
			  			}
			  			if(wallet < elfHatCost){itemCostText.setTextColor(Color.RED);}
			  			itemInfoText.setText(R.string.Hat_Christmas_Elf); 
			  			itemCostText.setText("Cost: " + elfHatCost); 
			  			if(elfHatCost == 0){break;}
			  			return;
				case R.id.btn_attireHatsChristmasReindeer:
					itemCostText.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(R.drawable.currencydemonssmall), null);
			  			if(wallet >= reindeerHatCost){
			  				pendingPurchase = 107;
			  				PurchaseButtonListener purchaseInProgress = new PurchaseButtonListener();
			  				itemCostText.setTextColor(Color.BLACK);
			  			}
			  			if(wallet < reindeerHatCost){itemCostText.setTextColor(Color.RED);}
			  			itemInfoText.setText(R.string.Hat_Christmas_Reindeer); 
			  			itemCostText.setText("Cost: " + reindeerHatCost); 
			  			if(reindeerHatCost == 0){break;}
			  			return;
				case R.id.btn_attireHatsChristmasSanta:
					itemCostText.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(R.drawable.currencydemonssmall), null);
			  			if(wallet >= santaHatCost){
			  				pendingPurchase = 105;
			  				PurchaseButtonListener purchaseInProgress = new PurchaseButtonListener();
			  				itemCostText.setTextColor(Color.BLACK);
			  			}
			  			if(wallet < santaHatCost){itemCostText.setTextColor(Color.RED);}
			  			itemInfoText.setText(R.string.Hat_Christmas_Santa); 
			  			itemCostText.setText("Cost: " + santaHatCost); 
			  			if(santaHatCost == 0){break;}
			  			return;
			  			
			  		case R.id.btn_attireHatsCowboyHat:
						itemCostText.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(R.drawable.currencydemonssmall), null);
				  			if(wallet >= cowboyHatCost){
				  				pendingPurchase = 109;
				  				PurchaseButtonListener purchaseInProgress = new PurchaseButtonListener();
				  				itemCostText.setTextColor(Color.BLACK);
				  			}
				  			if(wallet < cowboyHatCost){itemCostText.setTextColor(Color.RED);}
				  			itemInfoText.setText(R.string.Cowboy_Hat); 
				  			itemCostText.setText("Cost: " + cowboyHatCost); 
				  			if(cowboyHatCost == 0){break;}
				  			return;
					
				case R.id.btn_attireHatsGreenCap:
			  		itemCostText.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(R.drawable.currencydemonssmall), null);
			  		if(wallet >= greenCapCost){
			  			pendingPurchase = 100;
						PurchaseButtonListener purchaseInProgress = new PurchaseButtonListener();
						itemCostText.setTextColor(Color.BLACK);
					}
			  		if(wallet < greenCapCost){itemCostText.setTextColor(Color.RED);}
			  		itemInfoText.setText(R.string.Green_Cap); 
			  		itemCostText.setText("Cost: " + greenCapCost); 
			  		if(greenCapCost == 0){break;}
			  		return;
			  		
				case R.id.btn_attireHatsIrishLeprechaunHat:
			  		itemCostText.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(R.drawable.currencydemonssmall), null);
			  		if(wallet >= leprechaunHatCost){
			  			pendingPurchase = 111;
						PurchaseButtonListener purchaseInProgress = new PurchaseButtonListener();
						itemCostText.setTextColor(Color.BLACK);
					}
			  		if(wallet < leprechaunHatCost){itemCostText.setTextColor(Color.RED);}
			  		itemInfoText.setText(R.string.Irish_Leprechaun_Hat); 
			  		itemCostText.setText("Cost: " + leprechaunHatCost); 
			  		if(leprechaunHatCost == 0){break;}
			  		return;
				case R.id.btn_attireHatsMartialArtsBandana:
			  		itemCostText.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(R.drawable.currencydemonssmall), null);
			  		if(wallet >= martialBandanaCost){
			  			pendingPurchase = 110;
						PurchaseButtonListener purchaseInProgress = new PurchaseButtonListener();
						itemCostText.setTextColor(Color.BLACK);
					}
			  		if(wallet < martialBandanaCost){itemCostText.setTextColor(Color.RED);}
			  		itemInfoText.setText(R.string.Martial_Art_Banner); 
			  		itemCostText.setText("Cost: " + martialBandanaCost); 
			  		if(martialBandanaCost == 0){break;}
			  		return;
				case R.id.btn_attireHatsPinkJesterHat:
			  		itemCostText.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(R.drawable.currencydemonssmall), null);
			  		if(wallet >= pinkJesterCost){
			  			pendingPurchase = 102;
						PurchaseButtonListener purchaseInProgress = new PurchaseButtonListener();
						itemCostText.setTextColor(Color.BLACK);
					}
			  		if(wallet < pinkJesterCost){itemCostText.setTextColor(Color.RED);}
			  		itemInfoText.setText(R.string.Pink_Jester_Hat); 
			  		itemCostText.setText("Cost: " + pinkJesterCost); 
			  		if(pinkJesterCost == 0){break;}
			  		return;
				case R.id.btn_attireHatsSkullMask:
			  		itemCostText.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(R.drawable.currencydemonssmall), null);
			  		if(wallet >= skullMaskCost){
			  			pendingPurchase = 104;
						PurchaseButtonListener purchaseInProgress = new PurchaseButtonListener();
						itemCostText.setTextColor(Color.BLACK);
					}
			  		if(wallet < skullMaskCost){itemCostText.setTextColor(Color.RED);}
			  		itemInfoText.setText(R.string.Skull_Mask); 
			  		itemCostText.setText("Cost: " + skullMaskCost); 
			  		if(skullMaskCost == 0){break;}
			  		return;
				case R.id.btn_attireHatsTopHat:
			  		itemCostText.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(R.drawable.currencydemonssmall), null);
			  		if(wallet >= topHatCost){
			  			pendingPurchase = 101;
						PurchaseButtonListener purchaseInProgress = new PurchaseButtonListener();
						itemCostText.setTextColor(Color.BLACK);
					}
			  		if(wallet < topHatCost){itemCostText.setTextColor(Color.RED);}
			  		itemInfoText.setText(R.string.Top_Hat); 
			  		itemCostText.setText("Cost: " + topHatCost); 
			  		if(topHatCost == 0){break;}
			  		return;
			  		
				case R.id.btn_attireHatsWitchesHat:
					itemCostText.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(R.drawable.currencydemonssmall), null);
					if(wallet >= witchesHatCost){
						pendingPurchase = 103;
						PurchaseButtonListener purchaseInProgress = new PurchaseButtonListener();
						itemCostText.setTextColor(Color.BLACK);
					}
					if(wallet < witchesHatCost){itemCostText.setTextColor(Color.RED);}
					itemInfoText.setText(R.string.Witches_Hat); 
					itemCostText.setText("Cost: " + witchesHatCost); 
					if(witchesHatCost == 0){break;}
					return;
				default: return;
  				}
  			// Reached only when the tapped hat's cost is 0, meaning it is already owned.
  			itemInfoText.setText(R.string.User_Owns_Item);
  			pendingPurchase = noSelection;
  				
  			}
  		
  		}
  	
  	/**
  	 * Wires the t-shirt buttons and runs markOwned for each t-shirt id at creation, so owned
  	 * shirts show a cost of 0.
  	 */
  	class TShirtListener implements View.OnClickListener {   		
  		ImageButton greenAddictasButton,faileyOrangeButton,superDiabloButton,skullTShirtButton,lifeguardButton,dragonEyeButton,bleedingHeartButton,qprShirtButton;
  		
  		public TShirtListener(){
  			//addictas green:
  			greenAddictasButton = findViewById(R.id.btn_attireTShirtAddictasGreen);
  			greenAddictasButton.setOnClickListener(this);
  			ownedItemMarker.markOwned(greenAddictasId);
  			
  			//failey:
  			faileyOrangeButton = findViewById(R.id.btn_attireTShirtFaileyOrange);
  			faileyOrangeButton.setOnClickListener(this);
  			ownedItemMarker.markOwned(faileyOrangeId);  			
  
  			//superdiablo:
  			superDiabloButton = findViewById(R.id.btn_attireTShirtMiscSuperDiablo);
  			superDiabloButton.setOnClickListener(this);
  			ownedItemMarker.markOwned(superDiabloId);
  			
  			//skull:
  			skullTShirtButton = findViewById(R.id.btn_attireTShirtMiscSkullBlack);
  			skullTShirtButton.setOnClickListener(this);
  			ownedItemMarker.markOwned(skullTShirtId);	
  			
  			//yellow lifeguard:
  			lifeguardButton = findViewById(R.id.btn_attireTShirtMiscLifeguardYellow);
  			lifeguardButton.setOnClickListener(this);
  			ownedItemMarker.markOwned(dragonEyeId);	
  			
  			//DRAGON EYE
  			dragonEyeButton = findViewById(R.id.btn_attireTShirtMiscDragonEye);
  			dragonEyeButton.setOnClickListener(this);
  			ownedItemMarker.markOwned(lifeguardId);	
  			
  			//heart bleed:
  			bleedingHeartButton = findViewById(R.id.btn_attireTShirtMiscHertBlack);
  			bleedingHeartButton.setOnClickListener(this);
  			ownedItemMarker.markOwned(bleedingHeartId);	
  			
  			//sports shirt (soccer):
  			qprShirtButton = findViewById(R.id.btn_attireTShirtSportsQPRShirt);
  			qprShirtButton.setOnClickListener(this);
  			ownedItemMarker.markOwned(qprShirtId);	
  			
  			
  		
  		}
  		
  		@Override
  		public void onClick(View button) {
  			// check which button was pressed; an item with cost 0 is already owned
  			switch(button.getId()){
				case R.id.btn_attireTShirtAddictasGreen:
					itemCostText.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(R.drawable.currencydemonssmall), null);
					if(wallet >= greenAddictasCost){
						pendingPurchase = 300;
						PurchaseButtonListener purchaseInProgress = new PurchaseButtonListener();
						itemCostText.setTextColor(Color.BLACK);
					}
					if(wallet < greenAddictasCost){itemCostText.setTextColor(Color.RED);}
					itemInfoText.setText(R.string.Tshirt_Addictas_Green); 
					itemCostText.setText("Cost: " + greenAddictasCost); //TELLS THE PLAYER HOW MUCH IT WILL COST
					if(greenAddictasCost == 0){break;}
					return;
		  			
	  			case R.id.btn_attireTShirtFaileyOrange:
					itemCostText.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(R.drawable.currencydemonssmall), null);
					if(wallet >= faileyOrangeCost){
						pendingPurchase = 310;
						PurchaseButtonListener purchaseInProgress = new PurchaseButtonListener();
						itemCostText.setTextColor(Color.BLACK);
					}
					if(wallet < faileyOrangeCost){itemCostText.setTextColor(Color.RED);}
					itemInfoText.setText(R.string.Tshirt_Failey_Orange); 
					itemCostText.setText("Cost: " + faileyOrangeCost); 
					if(faileyOrangeCost == 0){break;}
					return;
	  			
	  			case R.id.btn_attireTShirtMiscDragonEye:
	  				
					itemCostText.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(R.drawable.currencydemonssmall), null);
					if(wallet >= dragonEyeCost){
						pendingPurchase = 352;
						PurchaseButtonListener purchaseInProgress = new PurchaseButtonListener();
						itemCostText.setTextColor(Color.BLACK);
					}
					if(wallet < dragonEyeCost){itemCostText.setTextColor(Color.RED);}
					itemInfoText.setText(R.string.Tshirt_Misc_Dragon_Eye); 
					itemCostText.setText("Cost: " + dragonEyeCost); 
					if(dragonEyeCost == 0){break;}
					return;
					
	  			
	  			
	  			case R.id.btn_attireTShirtMiscHertBlack:
	  				itemCostText.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(R.drawable.currencydemonssmall), null);
					if(wallet >= bleedingHeartCost){
						pendingPurchase = 351;
						PurchaseButtonListener purchaseInProgress = new PurchaseButtonListener();
						itemCostText.setTextColor(Color.BLACK);
					}
					if(wallet < bleedingHeartCost){itemCostText.setTextColor(Color.RED);}
					itemInfoText.setText(R.string.Tshirt_Misc_Heart_Bleed); 
					itemCostText.setText("Cost: " + bleedingHeartCost); 
					if(bleedingHeartCost == 0){break;}
					return;
	  			
	  			
	  			
	  			
				case R.id.btn_attireTShirtMiscLifeguardYellow:
					itemCostText.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(R.drawable.currencydemonssmall), null);
					if(wallet >= lifeguardCost){
						pendingPurchase = 353;
						PurchaseButtonListener purchaseInProgress = new PurchaseButtonListener();
						itemCostText.setTextColor(Color.BLACK);
					}
					if(wallet < lifeguardCost){itemCostText.setTextColor(Color.RED);}
					itemInfoText.setText(R.string.Tshirt_Misc_Lifeguard_Yellow); 
					itemCostText.setText("Cost: " + lifeguardCost); 
					if(lifeguardCost == 0){break;}
					return;
	  			
	  			case R.id.btn_attireTShirtMiscSkullBlack:
	  				itemCostText.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(R.drawable.currencydemonssmall), null);
					if(wallet >= skullTShirtCost){
						pendingPurchase = 350;
						PurchaseButtonListener purchaseInProgress = new PurchaseButtonListener();
						itemCostText.setTextColor(Color.BLACK);
					}
					if(wallet < skullTShirtCost){itemCostText.setTextColor(Color.RED);}
					itemInfoText.setText(R.string.Tshirt_Misc_Skull); 
					itemCostText.setText("Cost: " + skullTShirtCost); 
					if(skullTShirtCost == 0){break;}
					return;
	  			
	  			case R.id.btn_attireTShirtMiscSuperDiablo:
	  				itemCostText.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(R.drawable.currencydemonssmall), null);
					if(wallet >= superDiabloCost){
						pendingPurchase = 349;
						PurchaseButtonListener purchaseInProgress = new PurchaseButtonListener();
						itemCostText.setTextColor(Color.BLACK);
					}
					if(wallet < superDiabloCost){itemCostText.setTextColor(Color.RED);}
					itemInfoText.setText(R.string.Tshirt_Misc_Super_Diablo); 
					itemCostText.setText("Cost: " + superDiabloCost); 
					if(superDiabloCost == 0){break;}
					return;
					
					
	  			
	  			case R.id.btn_attireTShirtSportsQPRShirt:
	  				itemCostText.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(R.drawable.currencydemonssmall), null);
					if(wallet >= qprShirtCost){
						pendingPurchase = 380;
						PurchaseButtonListener purchaseInProgress = new PurchaseButtonListener();
						itemCostText.setTextColor(Color.BLACK);
					}
					if(wallet < qprShirtCost){itemCostText.setTextColor(Color.RED);}
					itemInfoText.setText(R.string.Tshirt_Sports_QPRShirt); 
					itemCostText.setText("Cost: " + qprShirtCost); 
					if(qprShirtCost == 0){break;}
					return;
	  			
				default: return;
  				}
  			// Reached only when the tapped shirt's cost is 0; clearing the code stops a buy tap
  			// from charging for it.
  			itemInfoText.setText(R.string.User_Owns_Item);
  			pendingPurchase = noSelection;
  				
  			}
  		
  		}
  	
  	/**
  	 * Wires the pants buttons and runs markOwned for each pants id, using the same click rules as
  	 * the other item listeners.
  	 */
  	class PantsListener implements View.OnClickListener {   		
  		ImageButton pantsAddictasBlackButton,jeansButton,starryPantsButton, armyPantsButton, cheerleaderSkirtButton;
  		
  		public PantsListener(){
  			pantsAddictasBlackButton = findViewById(R.id.btn_attirePantsAddictasBlack);
  			pantsAddictasBlackButton.setOnClickListener(this);
  			ownedItemMarker.markOwned(blackAddictasPantsId);
  			
  			jeansButton = findViewById(R.id.btn_attirePantsJeansBlue);
  			jeansButton.setOnClickListener(this);
  			ownedItemMarker.markOwned(jeansId);
  			
  			starryPantsButton = findViewById(R.id.btn_attirePantsMiscStarryYellow);
  			starryPantsButton.setOnClickListener(this);
  			ownedItemMarker.markOwned(starryPantsId);
  			
  			armyPantsButton = findViewById(R.id.btn_attirePantsArmyGreen);
  			armyPantsButton.setOnClickListener(this);
  			ownedItemMarker.markOwned(armyPantsId);
  			
  			cheerleaderSkirtButton = findViewById(R.id.btn_attirePantsAddictasBlackCheerleader);
  			cheerleaderSkirtButton.setOnClickListener(this);
  			ownedItemMarker.markOwned(cheerleaderSkirtId);
  		}
  		
  		@Override
  		public void onClick(View button) {
  			// check which button was pressed; an item with cost 0 is already owned
  			switch(button.getId()){
				case R.id.btn_attirePantsAddictasBlack:
					itemCostText.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(R.drawable.currencydemonssmall), null);
					if(wallet >= blackAddictasPantsCost){
						pendingPurchase = 400;
						PurchaseButtonListener purchaseInProgress = new PurchaseButtonListener();
						itemCostText.setTextColor(Color.BLACK);
					}
					if(wallet < blackAddictasPantsCost){itemCostText.setTextColor(Color.RED);}
					itemInfoText.setText(R.string.Pants_Addictas_Black); 
					itemCostText.setText("Cost: " + blackAddictasPantsCost); //TELLS THE PLAYER HOW MUCH IT WILL COST
					if(blackAddictasPantsCost == 0){break;}
					return;
		  			
	  			case R.id.btn_attirePantsAddictasBlackCheerleader:
					itemCostText.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(R.drawable.currencydemonssmall), null);
					if(wallet >= cheerleaderSkirtCost){
						pendingPurchase = 401;
						PurchaseButtonListener purchaseInProgress = new PurchaseButtonListener();
						itemCostText.setTextColor(Color.BLACK);
					}
					if(wallet < cheerleaderSkirtCost){itemCostText.setTextColor(Color.RED);}
					itemInfoText.setText(R.string.Pants_Addictas_Black_Cheerleader); 
					itemCostText.setText("Cost: " + cheerleaderSkirtCost); 
					if(cheerleaderSkirtCost == 0){break;}
					return;
						
	  			case R.id.btn_attirePantsArmyGreen:
	  				itemCostText.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(R.drawable.currencydemonssmall), null);
					if(wallet >= armyPantsCost){
						pendingPurchase = 490;
						PurchaseButtonListener purchaseInProgress = new PurchaseButtonListener();
						itemCostText.setTextColor(Color.BLACK);
					}
					if(wallet < armyPantsCost){itemCostText.setTextColor(Color.RED);}
					itemInfoText.setText(R.string.Pants_Army_Green); 
					itemCostText.setText("Cost: " + armyPantsCost); 
					if(armyPantsCost == 0){break;}
					return;
	  			
	  			case R.id.btn_attirePantsJeansBlue:
	  				itemCostText.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(R.drawable.currencydemonssmall), null);
					if(wallet >= jeansCost){
						pendingPurchase = 420;
						PurchaseButtonListener purchaseInProgress = new PurchaseButtonListener();
						itemCostText.setTextColor(Color.BLACK);
					}
					if(wallet < jeansCost){itemCostText.setTextColor(Color.RED);}
					itemInfoText.setText(R.string.Pants_Jeans_Blue); 
					itemCostText.setText("Cost: " + jeansCost); 
					if(jeansCost == 0){break;}
					return;
	  			
	  			case R.id.btn_attirePantsMiscStarryYellow:
	  				itemCostText.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(R.drawable.currencydemonssmall), null);
					if(wallet >= starryPantsCost){
						pendingPurchase = 440;
						PurchaseButtonListener purchaseInProgress = new PurchaseButtonListener();
						itemCostText.setTextColor(Color.BLACK);
					}
					if(wallet < starryPantsCost){itemCostText.setTextColor(Color.RED);}
					itemInfoText.setText(R.string.Pants_Starry_Yellow); 
					itemCostText.setText("Cost: " + starryPantsCost); 
					if(starryPantsCost == 0){break;}
					return;
					
	  			default: return;
  				}
  			// Reached only when the tapped item's cost is 0; clearing the code stops a buy tap
  			// from charging for it.
  			itemInfoText.setText(R.string.User_Owns_Item);
  			pendingPurchase = noSelection;
  				
  			}
  		
  		
  		
  		}

    
}
