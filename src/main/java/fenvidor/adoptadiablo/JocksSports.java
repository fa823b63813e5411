/*
 * Runs a shop screen. onCreate copies the saved player values into this activity's fields, draws
 * the HUD through HudUpdater and builds CatalogueTabs, whose tab buttons each build a panel
 * listener for that catalogue's item buttons. Tapping an item stores a numeric code in
 * selectedItem and, when the player can afford it, attaches a BuyButtonListener to the buy button.
 * Pressing buy switches on that code, re-checks ownership and funds, spends wallet money or
 * brimstone, grants XP, redraws the HUD, writes the fields back through saveProgress and runs
 * LevelUpChecker. All inner classes share the outer fields, so a panel, the buy listener and the
 * level check see each other's changes at once.
 */
package fenvidor.adoptadiablo;

import android.app.Activity;
import android.content.Intent;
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
import android.widget.TextView;
import android.widget.Toast;

import java.text.NumberFormat;

/**
 * Shop screen where the player spends wallet money on tiered gear, the dojo licence and the Gui,
 * and spends brimstone on rare gear. Fields mirror the values loaded from PlayerSaveState and
 * are written back after each purchase.
 */
public class JocksSports extends Activity {
	
	/**
	 * Shared views: welcomeMessage is hidden as soon as any tab opens, while infoText and costText
	 * are rewritten by every panel and recoloured after purchases.
	 */
	TextView welcomeMessage, infoText,costText;
	Button buyButton;
	LinearLayout catalogueContainer;

	/**
	 * Code of the item last tapped, read by the buy switch: 0 Gui, 1 dojo licence, 10 to 12
	 * running shoes, 20 to 22 ninja stars, 30 to 32 boxing gloves and 100 to 102 rare gear. The
	 * starting value 2 matches no case, so pressing buy before any item is chosen does nothing.
	 */
	public int selectedItem=2;
	
	//prices
	int redShoesPrice = 1000, redShoesTier = 2, yellowShoesPrice = 5000, yellowShoesTier = 5, greenShoesPrice = 10000,
	greenShoesTier = 10;
	/**
	 * Each Tier value is the number a purchase writes straight into the matching gear level, and
	 * the buy switch treats a level at or above it as already owned. Buying green shoes first sets
	 * runningShoesLevel to 10, after which red (2) and yellow (5) both report as owned.
	 */
	int redNinjaStarPrice = 1000, redNinjaStarTier = 2, blueNinjaStarPrice = 5000, blueNinjaStarTier = 5, 
	greenNinjaStarPrice = 10000, greenNinjaStarTier = 10;
	int redGlovesPrice = 1000, redGlovesTier = 2, yellowGlovesPrice = 5000, yellowGlovesTier = 5,
	greenGlovesPrice = 10000, greenGlovesTier = 10;
	
	/**
	 * Wallet prices; these purchases grant a tenth of the price as XP, so the Gui gives 1500/10 =
	 * 150 XP and the licence 500/10 = 50 XP.
	 */
	int guiPrice = 1500, dojoLicencePrice = 500;
	
	/**
	 * Brimstone prices for the three rare tiers, chosen by the current rare tier when the item is
	 * tapped: tier 0 costs the bronze price, 1 silver and 2 gold.
	 */
	int bronzeShoesPrice = 200, silverShoesPrice = 400, goldShoesPrice = 600;
	int bronzeNinjaStarPrice = 200, silverNinjaStarPrice = 400, goldNinjaStarPrice = 600;
	int bronzeGlovesPrice = 200, silverGlovesPrice = 400, goldGlovesPrice = 600;
	
	/**
	 * Working copies of the saved player values; onCreate fills them from PlayerSaveState,
	 * purchases change them in place, and saveProgress or LevelUpChecker write them back.
	 * lastReward only carries the XP of the latest purchase into its toast.
	 */
	int wallet, lastReward, xp, level, xpForNextLevel, maxHp, hp;
	//dojoStatus = -1 is no licence, 0 is licence bought and 1 is Gui bought
	int totalSouls, soulsPerLevel, savedCount, dojoStatus, brimstone;
	//Weapon Level = 0 is unowned with each increment level signifying a higher affiliation
	int runningShoesLevel, ninjaStarLevel, boxingGlovesLevel;
	
	/**
	 * Created and loaded in onCreate; the HUD and the panels read fonts from here, so loading must
	 * finish before any of those classes are built.
	 */
	FontManager fonts;
	PlayerSaveState prefs;
	SoundEffectPlayer sounds;
	Intent townIntent;

	
	//Rare items index:
	int rareShoesTier, rareShoesCost;
	/**
	 * The cost fields are set only when a rare item is tapped in RareShopPanel, and the buy switch
	 * charges that stored cost rather than working it out again from the tier.
	 */
	int rareNinjaStarTier, rareNinjaStarCost;
	int rareGlovesTier, rareGlovesCost;
	//Tier 0 unowned
	//Tier 1 bronze
	//Tier 2 silver
	//Tier 3 gold
	
	@Override
	public void onBackPressed(){
		// Leaving the shop opens the town screen and finishes this activity, so it is not left
		// beneath the town screen.
		startActivity(townIntent);
		finish();
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call, including those made by HudUpdater
		// and CatalogueTabs below.
		setContentView(R.layout.activity_jocks_sp_estate);
		
		fonts = new FontManager();
		fonts.loadFonts(this);
		prefs= new PlayerSaveState();
		// Preferences are loaded before the field copies below, which read the loaded values.
		prefs.loadPreferences(this);
		sounds= new SoundEffectPlayer();
		sounds.loadSounds(this);
		
		wallet = prefs.wallet;
		brimstone = prefs.brimstone;
		level = prefs.level;
		xp = prefs.xp;
		xpForNextLevel = prefs.neededXp;
		totalSouls = prefs.lostSouls;
		soulsPerLevel = prefs.salamanders;
		// Gear levels and rare tiers are kept apart: buy cases 10 to 32 change the three levels,
		// and cases 100 to 102 change the three rare tiers.
		runningShoesLevel = prefs.fitnessValue;
		ninjaStarLevel = prefs.attackValue;
		boxingGlovesLevel = prefs.defenceValue;
		hp = prefs.health;
		maxHp = prefs.maxHealth;
		// dojoStatus decides whether CatalogueTabs hides the equipment tabs, so it must be copied
		// before that class is built.
		dojoStatus= prefs.sensei;
		rareShoesTier = prefs.runningShoes;
		rareNinjaStarTier = prefs.ninjaStar;
		rareGlovesTier = prefs.boxingGloves;
		
		// Both constructors do their work at once and the instances are not kept. HudUpdater draws
		// the HUD from the fields just copied, and CatalogueTabs wires the tab buttons, which keep
		// its listener. The view fields found below are first used only after a tab or item is
		// tapped, so finding them after this point is enough.
		new HudUpdater();
		new CatalogueTabs();
		
		welcomeMessage = findViewById(R.id.lbl_JockSWelcomeMessage);
		welcomeMessage.setTypeface(fonts.monotypeCorsivaFont, Typeface.BOLD);

		catalogueContainer = findViewById(R.id.arge_jockSPInformation);
		
		infoText= findViewById(R.id.lbl_JocksSInfoOnPurchaseText);
		infoText.setTypeface(fonts.comicSansFont);

		costText = findViewById(R.id.lbl_JocksSCostofPurchaseText);
		costText.setTypeface(fonts.comicSansFont);

		buyButton = findViewById(R.id.btn_JocksSBuyPurchase);
		buyButton.setTypeface(fonts.comicSansFont);
		
		// Built once here and reused by onBackPressed.
		townIntent = new Intent(this, WelcomeTown.class);
	}
	
	/**
	 * Redraws the HUD from the outer fields each time it is constructed; each purchase and each
	 * level gained builds a new one rather than updating a kept instance. It finds the views again
	 * every time and holds no state beyond those references.
	 */
	class HudUpdater {
		TextView walletText, brimstoneText, hpText, xpText, levelText;
		ProgressBar hpBar, xpBar;
		public HudUpdater(){
			levelText = findViewById(R.id.lbl_myDHUDplayerLevel);
			levelText.setTypeface(fonts.actionManFont);
			levelText.setText("Lvl: " +level);
			
			xpBar = findViewById(R.id.xpProgressBar);
			// The bar's maximum is the XP needed for the next level. A redraw made before
			// LevelUpChecker runs can pass xp above that maximum, and ProgressBar clamps it to a
			// full bar.
			xpBar.setMax(xpForNextLevel);
			xpBar.setProgress(xp);
			
			xpText = findViewById(R.id.lbl_myDHUDplayerXP);
			xpText.setTypeface(fonts.actionManFont);
			xpText.setText("XP: " +xp +"/"+xpForNextLevel);
			
			hpBar = findViewById(R.id.healthProgressBar);
			hpBar.setMax(maxHp);
			hpBar.setProgress(hp);
			
			hpText = findViewById(R.id.lbl_myDHUDplayerHP);
			hpText.setTypeface(fonts.actionManFont);
			hpText.setText("HP: " +hp +"/" +maxHp);
			
			walletText = findViewById(R.id.lbl_myDHUDplayerWallet);
			walletText.setTypeface(fonts.actionManFont);
			// Formats with the default locale's grouping; for example, 12345 becomes 12,345 in an
			// English locale.
			String formattedWallet = NumberFormat.getIntegerInstance().format(wallet); 
			walletText.setText("Wallet: "+formattedWallet +" ");
			
			brimstoneText = findViewById(R.id.lbl_myDHUDplayerBrimstone);
			brimstoneText.setTypeface(fonts.actionManFont);
			brimstoneText.setText("Brimstone: "+brimstone +" ");
		}
	}
	
	/**
	 * Turns surplus XP into levels inside its constructor, repeating while xp still reaches the
	 * threshold, so one large reward can give several levels. Each level is committed at once and
	 * announced with a toast, a sound and a HUD redraw.
	 */
	class LevelUpChecker{
		int xpOverflow;
		public LevelUpChecker(){
			//player has levelled up
    		while(xp>=xpForNextLevel){
    			// Worked step: at level 1 with xp 250 and xpForNextLevel 200, level becomes 2 and
    			// the overflow is 50. The threshold then grows by 2*100 to 400 and xp becomes 50,
    			// which ends the loop. Each level gained also adds soulsPerLevel to the souls
    			// pool.
    			level++;
    			xpOverflow = xp-xpForNextLevel;
    			xpForNextLevel+=(level*100);
    			xp= xpOverflow;
    			totalSouls+=soulsPerLevel;
    			
    			// Only level, threshold, xp and souls are written here; the wallet and gear were
    			// already written by saveProgress before this check runs.
    			prefs.levelEditor.putInt(prefs.levelKey, level);
    			prefs.levelEditor.putInt(prefs.neededXpKey, xpForNextLevel);	
    			prefs.levelEditor.putInt(prefs.xpKey, xp);
    			prefs.levelEditor.putInt(prefs.lostSoulsKey, totalSouls);
    			prefs.levelEditor.commit();
    			
    			LayoutInflater inflater = getLayoutInflater();
    			View layout = inflater.inflate(R.layout.levelleduptoast, findViewById(R.id.toast_layout_root));

    			TextView text = layout.findViewById(R.id.lbl_LevelledUpNotification);
    			text.setText("Congratulations!\nYou're now Level "+level +
    					"\n Remember to spend your Lost Souls");

    			Toast toast = new Toast(getApplicationContext());
    			toast.setGravity(Gravity.CENTER, 0, 0);
    			toast.setDuration(Toast.LENGTH_LONG);
    			toast.setView(layout);
    			toast.show();
    			

    			// Runs once per level gained, so a double level-up plays the sound and shows the
    			// toast twice.
    			sounds.playSound("levelup");
    			
    			//Re-draw to show changes
    			new HudUpdater();
    		}
    	}
	}
	
	
	/**
	 * Buy-button handler; constructing it registers it on buyButton and replaces whatever listener
	 * was there. It keeps no state of its own, so every panel builds a fresh one on each
	 * affordable tap, and the purchase acts on the shared selectedItem at the moment buy is
	 * pressed.
	 */
	class BuyButtonListener implements View.OnClickListener{
		
		public BuyButtonListener(){
			buyButton.setOnClickListener(this);
		}

		/**
		 * Writes the purchase-related fields through three editors and commits all three; level,
		 * threshold and souls stay with LevelUpChecker. Because it ends by clearing the selection,
		 * a second press of buy does nothing until an item is tapped again.
		 */
		public void saveProgress( ){
			prefs.levelEditor.putInt(prefs.xpKey, xp);

			prefs.battleStatsEditor.putInt(prefs.senseiKey,dojoStatus);
			prefs.battleStatsEditor.putInt(prefs.fitnessValueKey,runningShoesLevel);
			prefs.battleStatsEditor.putInt(prefs.attackValueKey,ninjaStarLevel);
			prefs.battleStatsEditor.putInt(prefs.defenceValueKey,boxingGlovesLevel);
			
			prefs.moneyEditor.putInt(prefs.walletKey, wallet);
			prefs.moneyEditor.putInt(prefs.brimstoneKey,brimstone);
			
			prefs.battleStatsEditor.putInt(prefs.runningShoesKey,rareShoesTier);
			prefs.battleStatsEditor.putInt(prefs.ninjaStarKey,rareNinjaStarTier);
			prefs.battleStatsEditor.putInt(prefs.boxingGlovesKey,rareGlovesTier);

			prefs.battleStatsEditor.commit();
			prefs.levelEditor.commit();
			prefs.moneyEditor.commit();
			
			sounds.playSound("cashregister");

			//Indicate that a purchase has been made with an invalid selection
			selectedItem=1000000;

		}


		@Override
		public void onClick(View v) {
			if(v.getId() == R.id.btn_JocksSBuyPurchase){
				// Each case re-checks ownership and funds itself, because the listener stays on
				// the button after later taps the player cannot afford, and the wallet may have
				// changed since the item was tapped.
				switch(selectedItem){
				case 0://red Gui
					// A dojoStatus of 1 means the Gui is already sold. With no licence (-1),
					// neither this test nor the next one passes, so pressing buy has no effect and
					// nothing is saved.
					if(dojoStatus>0){
    					Toast.makeText(JocksSports.this, "I've sold you the last Gui, fella.", Toast.LENGTH_LONG).show();
    				}
    				if (dojoStatus==0){
    					//if not sold yet
    					if(wallet >= guiPrice){
    						// Example: with 2000 in the wallet, the Gui leaves 500, dojoStatus
    						// goes from 0 to 1 and 150 XP is added.
    						wallet-=guiPrice;
    						dojoStatus++;
    						lastReward = guiPrice/10;
    						xp+=lastReward;
    						Toast.makeText(JocksSports.this, "Red Gui Bought: +"+lastReward+"XP", Toast.LENGTH_LONG).show();
    						// After a purchase, the cost line turns red when the money left could
    						// not buy the same item again, matching the colour the panels use for
    						// items the player cannot afford.
    						if (wallet<guiPrice){
    	    					costText.setTextColor(Color.RED);
    	    				}
    					}
    					// The HUD redraw, save and level check follow in this order: the save
    					// stores the new wallet, status and xp, then LevelUpChecker turns any
    					// surplus xp into levels and saves those.
    					new HudUpdater();
	    				saveProgress();
	    				new LevelUpChecker();
    				}
    				break;
    				
				case 1: // Dojo Licence
    				
    				// Any status from 0 up means the licence is owned, whether or not the Gui has
    				// been bought.
    				if(dojoStatus>-1){
    					Toast.makeText(JocksSports.this, "You only need one Licence, kiddo", Toast.LENGTH_LONG).show();
    				}
    				if(dojoStatus==-1){
	    				//If doesnt have it yet
	    				if(wallet>=dojoLicencePrice){
	    					wallet-=dojoLicencePrice;
	    					// Moves the status from -1 to 0, which also opens case 0 for buying
	    					// the Gui.
	    					dojoStatus++;
	    					lastReward = dojoLicencePrice/10;
	    					xp+=lastReward;
    						Toast.makeText(JocksSports.this, "Dojo License Bought: +"+lastReward+"XP", Toast.LENGTH_LONG).show();
	    					// The licence opens the equipment catalogues that CatalogueTabs hid.
	    					findViewById(R.id.btn_JockSOpenFitnessCatalogue).setVisibility(View.VISIBLE);
	    					findViewById(R.id.btn_JockSOpenAttackCatalogue).setVisibility(View.VISIBLE);
	    					findViewById(R.id.btn_JockSOpenDefenceCatalogue).setVisibility(View.VISIBLE);
	    					findViewById(R.id.btn_JockSOpenRareCatalogue).setVisibility(View.VISIBLE);
	    					
	    					if (wallet<dojoLicencePrice){
	    						costText.setTextColor(Color.RED);
	    	    			}
	    				}
    					new HudUpdater();
	    				saveProgress();
	    				new LevelUpChecker();
    				}
    				break;
    				
				case 10://Red Running Shoes
					//if Player already has gear
					if(runningShoesLevel>=redShoesTier){
    					Toast.makeText(JocksSports.this, "You already own the Red Running Shoes", Toast.LENGTH_LONG).show();	
    				}
					//Level up gear
					else{
						if (wallet >= redShoesPrice){
		    				wallet-=redShoesPrice;
		    				// The level is set to the tier, not raised by one, so buying a higher
		    				// tier skips any lower ones; red takes a level of 0 or 1 up to 2 and
		    				// adds 1000/10 = 100 XP.
		    				runningShoesLevel=redShoesTier;
		    				lastReward = redShoesPrice/10;
		    				xp +=lastReward;
		    				Toast.makeText(JocksSports.this, "You've bought the Red Running Shoes: +"+lastReward+"XP", Toast.LENGTH_LONG).show();
		    				if(wallet < redShoesPrice){
		    					costText.setTextColor(Color.RED);
		    				}
	    				}
						new HudUpdater();
	    				saveProgress();
	    				new LevelUpChecker();
					}
    				break;
    				
				case 11://Yellow Running Shoes
					// A level of 5 or more, meaning yellow or green is owned, blocks this
					// purchase.
					if(runningShoesLevel>=yellowShoesTier){
    					Toast.makeText(JocksSports.this, "You already own the Yellow Running Shoes", Toast.LENGTH_LONG).show();	
    				}
					else{
						if (wallet >= yellowShoesPrice){
		    				wallet-=yellowShoesPrice;
		    				runningShoesLevel=yellowShoesTier;
		    				lastReward = yellowShoesPrice/10;
		    				xp+=lastReward;
		    				Toast.makeText(JocksSports.this, "You've bought the Yellow Running Shoes: +"+lastReward+"XP", Toast.LENGTH_LONG).show();
		    				if(wallet < yellowShoesPrice){
		    					costText.setTextColor(Color.RED);
		    				}
	    				}
						new HudUpdater();
	    				saveProgress();
	    				new LevelUpChecker();
					}
    				break;
    				
				case 12://Green Running Shoes
					if(runningShoesLevel>=greenShoesTier){
    					Toast.makeText(JocksSports.this, "You already own the Green Running Shoes", Toast.LENGTH_LONG).show();	
    				}
					else{
		    			if (wallet >= greenShoesPrice){
		    				wallet-=greenShoesPrice;
		    				runningShoesLevel=greenShoesTier;
		    				lastReward = greenShoesPrice/10;
		    				xp+=lastReward;
		    				Toast.makeText(JocksSports.this, "You've bought the Green Running Shoes: +"+lastReward+"XP", Toast.LENGTH_LONG).show();
		    				if(wallet < greenShoesPrice){
		    					costText.setTextColor(Color.RED);
		    				}
	    				}
						new HudUpdater();
	    				saveProgress();
	    				new LevelUpChecker();
					}
    				break;
    					
				case 20://Red Ninja Stars
					// Ninja stars follow the same tier rule as the shoes, using ninjaStarLevel and
					// tiers 2, 5 and 10.
					if(ninjaStarLevel>=redNinjaStarTier){
    					Toast.makeText(JocksSports.this, "You already own the Red Ninja Star", Toast.LENGTH_LONG).show();	
    				}
					else{
						if (wallet >= redNinjaStarPrice){
		    				wallet -=redNinjaStarPrice;
		    				ninjaStarLevel=redNinjaStarTier;
		    				lastReward = redNinjaStarPrice/10;
		    				xp+=lastReward;
		    				Toast.makeText(JocksSports.this, "You've bought the Red Ninja Star: +"+lastReward+"XP", Toast.LENGTH_LONG).show();
		    				if(wallet <redNinjaStarPrice){
		    					costText.setTextColor(Color.RED);
		    				}
	    				}
						new HudUpdater();
	    				saveProgress();
	    				new LevelUpChecker();
					}
    				break;
    				
				case 21://Blue Ninja Star
					if(ninjaStarLevel>=blueNinjaStarTier){
    					Toast.makeText(JocksSports.this, "You already own the Blue Ninja Star", Toast.LENGTH_LONG).show();	
    				}
					else{
						if (wallet >= blueNinjaStarPrice){
		    				wallet -=blueNinjaStarPrice;
		    				ninjaStarLevel=blueNinjaStarTier;
		    				lastReward = blueNinjaStarPrice/10;
		    				xp+=lastReward;
		    				Toast.makeText(JocksSports.this, "You've bought the Blue Ninja Star: +"+lastReward+"XP", Toast.LENGTH_LONG).show();
		    				if(wallet < blueNinjaStarPrice){
		    					costText.setTextColor(Color.RED);
		    				}
	    				}
						new HudUpdater();
	    				saveProgress();
	    				new LevelUpChecker();
					}
    				break;
    				
				case 22://Green Ninja Star
					if(ninjaStarLevel>=greenNinjaStarTier){
    					Toast.makeText(JocksSports.this, "You already own the Green Ninja Star", Toast.LENGTH_LONG).show();	
    				}
					else{
						if (wallet >= greenNinjaStarPrice){
		    				wallet -=greenNinjaStarPrice;
		    				ninjaStarLevel=greenNinjaStarTier;
		    				lastReward = greenNinjaStarPrice/10;
		    				xp+=lastReward;
		    				Toast.makeText(JocksSports.this, "You've bought the Green Ninja Star: +"+lastReward+"XP", Toast.LENGTH_LONG).show();
	    				}
						if(wallet < greenNinjaStarPrice){
	    					costText.setTextColor(Color.RED);
	    				}
						new HudUpdater();
	    				saveProgress();
	    				new LevelUpChecker();
					}
    				break;
    					
				case 30://Red Boxing Gloves
					// Boxing gloves follow the same rule on boxingGlovesLevel, with tiers 2, 5 and
					// 10.
					if(boxingGlovesLevel>=redGlovesTier){
    					Toast.makeText(JocksSports.this, "You already own the Red Boxing Gloves", Toast.LENGTH_LONG).show();	
    				}
					else{
						if (wallet >= redGlovesPrice){
		    				wallet -=redGlovesPrice;
		    				boxingGlovesLevel=redGlovesTier;
		    				lastReward = redGlovesPrice/10;
		    				xp+=lastReward;
		    				Toast.makeText(JocksSports.this, "You've bought the Red Boxing Gloves: +"+lastReward+"XP", Toast.LENGTH_LONG).show();
		    				if(wallet < redGlovesPrice){
		    					costText.setTextColor(Color.RED);
		    				}
	    				}
						new HudUpdater();
	    				saveProgress();
	    				new LevelUpChecker();
					}
    				break;
    				
				case 31://Yellow Boxing Gloves
					if(boxingGlovesLevel>=yellowGlovesTier){
    					Toast.makeText(JocksSports.this, "You already own the Yellow Boxing Gloves", Toast.LENGTH_LONG).show();	
    				}
					else{
						if (wallet >= yellowGlovesPrice){
		    				wallet -=yellowGlovesPrice;
		    				boxingGlovesLevel=yellowGlovesTier;
		    				lastReward = yellowGlovesPrice/10;
		    				xp+=lastReward;
		    				Toast.makeText(JocksSports.this, "You've bought the Yellow Boxing Gloves: +"+lastReward+"XP", Toast.LENGTH_LONG).show();
		    				if(wallet < yellowGlovesPrice){
		    					costText.setTextColor(Color.RED);
		    				}
		    				// Here the HUD redraw, save and level check sit inside the funds test,
		    				// so a press without enough money saves nothing and leaves the
		    				// selection in place.
		    				new HudUpdater();
		    				saveProgress();
		    				new LevelUpChecker();
	    				}
					}
    				break;
    					
				case 32://Green Boxing Gloves
					if(boxingGlovesLevel>=greenGlovesTier){
    					Toast.makeText(JocksSports.this, "You already own the Green Boxing Gloves", Toast.LENGTH_LONG).show();	
    				}
					else{
						if (wallet >= greenGlovesPrice){
		    				wallet -=greenGlovesPrice;
		    				boxingGlovesLevel=greenGlovesTier;
		    				lastReward = greenGlovesPrice/10;
		    				xp+=lastReward;
		    				Toast.makeText(JocksSports.this, "You've bought the Green Boxing Gloves: +"+lastReward+"XP", Toast.LENGTH_LONG).show();
		    				if(wallet < greenGlovesPrice){
		    					costText.setTextColor(Color.RED);
		    				}
		    				new HudUpdater();
		    				saveProgress();
		    				new LevelUpChecker();
	    				}
					}
    				break;
    					
				// Rare gear climbs one tier per purchase, from bronze to silver to gold, and tier
				// 3 is the cap.
				case 100: //Rare Shoes
					if(rareShoesTier>=3){
						//If player already has gear
    					Toast.makeText(JocksSports.this, "You already own the Gold Running Shoes", Toast.LENGTH_LONG).show();	
    				}
					else{
						// rareShoesCost was stored when the item was tapped, from the tier at that
						// moment; for example, at tier 1 it is 400, which leaves 100 of 500
						// brimstone.
						if (brimstone >= rareShoesCost){
		    				brimstone -=rareShoesCost;
		    				rareShoesTier++;
		    				// Rare purchases grant the whole brimstone cost as XP, unlike the
		    				// tenth granted for wallet items; gold at 600 gives 600 XP.
		    				lastReward = rareShoesCost;
		    				xp+=lastReward;
		    				Toast.makeText(JocksSports.this, "You've bought Rare Running Shoes: +"+lastReward+"XP", Toast.LENGTH_LONG).show();
		    				new HudUpdater();
		    				saveProgress();
		    				// After the level check, RareShopPanel is rebuilt so the button art
		    				// moves to the next tier; tier 0 to 1, for example, swaps bronze art
		    				// for silver. saveProgress has cleared the selection, so the player
		    				// taps the item again to buy the next tier.
		    				new LevelUpChecker();
		    				//repaint to reflect update
		    				new RareShopPanel();
		    				// RareShopPanel has just reset the cost line to "Cost: " with the
		    				// brimstone icon; this colours it against the stored cost of the tier
		    				// just bought.
		    				if(brimstone < rareShoesCost){
		    					costText.setTextColor(Color.RED);
		    				}
	    				}
					}
    				break;
    				
				// Same flow as the rare shoes, using rareNinjaStarTier and rareNinjaStarCost.
				case 101: //Rare Ninja Stars
					if(rareNinjaStarTier>=3){
						//If player already has gear
    					Toast.makeText(JocksSports.this, "You already own the Gold Ninja Star", Toast.LENGTH_LONG).show();	
    				}
					else{
						if (brimstone >= rareNinjaStarCost){
		    				brimstone -=rareNinjaStarCost;
		    				rareNinjaStarTier++;
		    				lastReward = rareNinjaStarCost;
		    				xp+=lastReward;
		    				Toast.makeText(JocksSports.this, "You've bought Rare Ninja Stars: +"+lastReward+"XP", Toast.LENGTH_LONG).show();
		    				new HudUpdater();
		    				saveProgress();
		    				new LevelUpChecker();
		    				//repaint to reflect update
		    				new RareShopPanel();
		    				if(brimstone < rareNinjaStarCost){
		    					costText.setTextColor(Color.RED);
		    				}
	    				}
					}
    				break;
    				
				// Same flow as the rare shoes, using rareGlovesTier and rareGlovesCost.
				case 102: //Rare Boxing Gloves
					if(rareGlovesTier>=3){
						//If player already has gear
    					Toast.makeText(JocksSports.this, "You already own the Gold Boxing Gloves", Toast.LENGTH_LONG).show();	
    				}
					else{
						if (brimstone >= rareGlovesCost){
		    				brimstone -=rareGlovesCost;
		    				rareGlovesTier++;
		    				lastReward = rareGlovesCost;
		    				xp+=lastReward;
		    				Toast.makeText(JocksSports.this, "You've bought Rare Boxing Gloves: +"+lastReward+"XP", Toast.LENGTH_LONG).show();
		    				new HudUpdater();
		    				saveProgress();
		    				new LevelUpChecker();
		    				//repaint to reflect update
		    				new RareShopPanel();
		    				if(brimstone < rareGlovesCost){
		    					costText.setTextColor(Color.RED);
		    				}
	    				}
					}
    				break;
				}
			}
		}
	}
	
	
	/**
	 * This can only be accessed whilst this tab is open
	 */
	class RareShopPanel implements View.OnClickListener{

		/**
		 * Price of the item last tapped in this panel instance; a new instance starts at 0, and
		 * each rare purchase builds a new instance.
		 */
		int selectedPrice;
		ImageButton shoesButton, ninjaStarButton, glovesButton;
		
		/**
		 * Resets the info and cost text and registers the three item buttons on this new instance,
		 * so the latest panel handles all taps. Each button's art follows its tier: 0 bronze, 1
		 * silver, 2 gold, 3 or more sold out. A negative tier matches no branch and keeps the
		 * layout's art.
		 */
		public RareShopPanel(){
			infoText.setText("Choose a Product.");
			costText.setText("Cost: ");
			// hideAllItems sets a different currency icon, so this constructor must run after it
			// when the rare tab opens.
			costText.setCompoundDrawablesWithIntrinsicBounds( null, null, getResources().getDrawable(R.drawable.currencybrimstone), null); 
			
			shoesButton =findViewById(R.id.jocksSRare_buyRareRunningShoes);
			shoesButton.setOnClickListener(this);
			if(rareShoesTier==0){
				shoesButton.setBackgroundResource(R.drawable.jocksrunningshoebrimstonebronze);
			}
			if(rareShoesTier==1){
				shoesButton.setBackgroundResource(R.drawable.jocksrunningshoebrimstonesilver);
			}
			if(rareShoesTier==2){
				shoesButton.setBackgroundResource(R.drawable.jocksrunningshoebrimstonegold);
			}
			if(rareShoesTier>=3){
				shoesButton.setBackgroundResource(R.drawable.jocksrunningshoebrimstonegoldsoldout);
			}

			ninjaStarButton =findViewById(R.id.jocksSRare_buyRareNinjaStar);
			ninjaStarButton.setOnClickListener(this);
			if(rareNinjaStarTier==0){
				ninjaStarButton.setBackgroundResource(R.drawable.dojoninjastarbrimtonebronze);
			}
			if(rareNinjaStarTier==1){
				ninjaStarButton.setBackgroundResource(R.drawable.dojoninjastarbrimstonesilver);
			}
			if(rareNinjaStarTier==2){
				ninjaStarButton.setBackgroundResource(R.drawable.dojoninjastarbrimstonegold);
			}
			if(rareNinjaStarTier>=3){
				ninjaStarButton.setBackgroundResource(R.drawable.dojoninjastarbrimstonegoldsoldout);
			}

			glovesButton =findViewById(R.id.jocksSRare_buyRareBoxingGloves);
			glovesButton.setOnClickListener(this);
			if(rareGlovesTier==0){
				glovesButton.setBackgroundResource(R.drawable.jocksboxingglovebrimstonebronze);
			}
			if(rareGlovesTier==1){
				glovesButton.setBackgroundResource(R.drawable.jocksboxingglovebrimstonesilver);
			}
			if(rareGlovesTier==2){
				glovesButton.setBackgroundResource(R.drawable.jocksboxingglovebrimstonegold);
			}
			if(rareGlovesTier>=3){
				glovesButton.setBackgroundResource(R.drawable.jocksboxingglovebrimstonegoldsoldout);
			}
		}
		
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.jocksSRare_buyRareRunningShoes:
				// Picked at every tier, so buying a sold-out item answers for it and nothing else.
				selectedItem=100;
				// At most one of these tier tests can pass, so the tapped tier sets the price,
				// art, text and stored cost together; tier 1, for example, stores 400.
				if(rareShoesTier==0){
					selectedPrice=bronzeShoesPrice;
					shoesButton.setBackgroundResource(R.drawable.jocksrunningshoebrimstonebronze);
					infoText.setText(getString(R.string.Bronze_Shoes_Info)+"\nShh, all park of my secret store");
					costText.setText("Cost: "+bronzeShoesPrice);
					rareShoesCost=bronzeShoesPrice;
					selectedItem=100;
					
				}
				if(rareShoesTier==1){
					selectedPrice=silverShoesPrice;
					shoesButton.setBackgroundResource(R.drawable.jocksrunningshoebrimstonesilver);
					infoText.setText(getString(R.string.Silver_Shoes_Info)+"\nThese super, rare shoes will send you flying on the tredmill");
					costText.setText("Cost: "+silverShoesPrice);
					rareShoesCost=silverShoesPrice;
					selectedItem=100;
					
				}
				if(rareShoesTier==2){
					selectedPrice=goldShoesPrice;
					shoesButton.setBackgroundResource(R.drawable.jocksrunningshoebrimstonegold);
					infoText.setText(getString(R.string.Gold_Shoes_Info)+"\nSwanky shoes for a swanky kind of devil!");
					costText.setText("Cost: "+goldShoesPrice);
					rareShoesCost=goldShoesPrice;
					selectedItem=100;
					
				}
				// selectedPrice keeps its last value when the tier is 3 or above and no branch
				// above runs; the buy button then says the item is already owned.
				if(brimstone >= selectedPrice){
					// Registers the buy listener only when the player holds enough brimstone;
					// otherwise the cost turns red, and any listener left from an earlier tap
					// stays on the button.
					new BuyButtonListener();
					costText.setTextColor(Color.BLACK);						
				}
				else{
					costText.setTextColor(Color.RED);
				}
				break;
			case R.id.jocksSRare_buyRareNinjaStar:
				// Ninja stars mirror the shoes branch, using their own tier and the prices 200,
				// 400 and 600.
				selectedItem=101;
				if(rareNinjaStarTier==0){
					selectedPrice=bronzeNinjaStarPrice;
					ninjaStarButton.setBackgroundResource(R.drawable.dojoninjastarbrimtonebronze);
					infoText.setText(getString(R.string.Bronze_NinjaStar_Info)+"\nShh, all park of my secret store");
					costText.setText("Cost: "+bronzeNinjaStarPrice);
					rareNinjaStarCost=bronzeNinjaStarPrice;
					selectedItem=101;
					
				}
				if(rareNinjaStarTier==1){
					selectedPrice=silverNinjaStarPrice;
					ninjaStarButton.setBackgroundResource(R.drawable.dojoninjastarbrimstonesilver);
					infoText.setText(getString(R.string.Silver_NinjaStar_Info)+"\nThese super, rare shoes will send you flying on the tredmill");
					costText.setText("Cost: "+silverNinjaStarPrice);
					rareNinjaStarCost=silverNinjaStarPrice;
					selectedItem=101;
					
				}
				if(rareNinjaStarTier==2){
					selectedPrice=goldNinjaStarPrice;
					ninjaStarButton.setBackgroundResource(R.drawable.dojoninjastarbrimstonegold);
					infoText.setText(getString(R.string.Gold_NinjaStar_Info)+"\nSwanky shoes for a swanky kind of devil!");
					costText.setText("Cost: "+goldNinjaStarPrice);
					rareNinjaStarCost=goldNinjaStarPrice;
					selectedItem=101;
					
				}
				if(brimstone >= selectedPrice){
					new BuyButtonListener();
					costText.setTextColor(Color.BLACK);						
				}
				else{
					costText.setTextColor(Color.RED);
				}
				break;
			case R.id.jocksSRare_buyRareBoxingGloves:
				// Gloves mirror the shoes branch, using rareGlovesTier and the glove prices 200,
				// 400 and 600.
				selectedItem=102;
				if(rareGlovesTier==0){
					selectedPrice=bronzeGlovesPrice;
					glovesButton.setBackgroundResource(R.drawable.jocksboxingglovebrimstonebronze);
					infoText.setText(getString(R.string.Bronze_BoxingGloves_Info)+"\nShh, all park of my secret store");
					costText.setText("Cost: "+bronzeGlovesPrice);
					rareGlovesCost=bronzeGlovesPrice;
					selectedItem=102;
					
				}
				if(rareGlovesTier==1){
					selectedPrice=silverGlovesPrice;
					glovesButton.setBackgroundResource(R.drawable.jocksboxingglovebrimstonesilver);
					infoText.setText(getString(R.string.Silver_BoxingGloves_Info)+"\nThese super, rare shoes will send you flying on the tredmill");
					costText.setText("Cost: "+silverGlovesPrice);
					rareGlovesCost=silverGlovesPrice;
					selectedItem=102;
					
				}
				if(rareGlovesTier==2){
					selectedPrice=goldGlovesPrice;
					glovesButton.setBackgroundResource(R.drawable.jocksboxingglovebrimstonegold);
					infoText.setText(getString(R.string.Gold_BoxingGloves_Info)+"\nSwanky shoes for a swanky kind of devil!");
					costText.setText("Cost: "+goldGlovesPrice);
					rareGlovesCost=goldGlovesPrice;
					selectedItem=102;
					
				}
				if(brimstone >= selectedPrice){
					new BuyButtonListener();
					costText.setTextColor(Color.BLACK);						
				}
				else{
					costText.setTextColor(Color.RED);
				}
				break;
			}
			
		}
	}
	
	/**
	 * Offers the Gui and the dojo licence; its tab button is the one CatalogueTabs never hides,
	 * even while no licence is owned.
	 */
	class MiscShopPanel implements View.OnClickListener{

		/**
		 * Field initialisers run before the constructor body, and both run only when the Misc tab
		 * is opened, after the layout is set.
		 */
		ImageButton redGuiButton = findViewById(R.id.jocksSMisc_buyRedGui);
		ImageButton dojoLicenceButton;
		
		public  MiscShopPanel(){
			redGuiButton.setOnClickListener(this);
			dojoLicenceButton = findViewById(R.id.jocksSMisc_buyDojoLicence);
			dojoLicenceButton.setOnClickListener(this);
		}
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.jocksSMisc_buyRedGui:
				// The selection is set before the funds test, so a buy listener still registered
				// from an earlier tap would act on this item; case 0 repeats the funds and status
				// checks.
				selectedItem=0;
				if(wallet >= guiPrice){
					new BuyButtonListener();
					costText.setTextColor(Color.BLACK);						
				}
				else{
					costText.setTextColor(Color.RED);
				}
				infoText.setText("Ahh, You're after a new Gui hey? Ready to take on Sensei Nero? This is what you need.");
				costText.setText("Cost: "+ guiPrice);
				break;
			case R.id.jocksSMisc_buyDojoLicence:
				selectedItem=1;
				if(wallet >= dojoLicencePrice){
    				new BuyButtonListener();
    				costText.setTextColor(Color.BLACK);
    			}else{
    				costText.setTextColor(Color.RED);
    			}
				infoText.setText("Good choice, my friend. This is the key to everything. Get yourself training at the Dojo.");
				costText.setText("Cost: "+ dojoLicencePrice);
				break;
			}
		}
	}
	
	
	
	/**
	 * The three glove buttons map to codes 30, 31 and 32; the two tests in each branch exclude
	 * each other, so exactly one colour is set.
	 */
	class DefenceShopPanel implements View.OnClickListener{

		ImageButton gloveTwoButton = findViewById(R.id.jocksSDef_buyBoxingGloveLvlTwo) ;
		ImageButton gloveThreeButton, gloveFourButton;
		
		public  DefenceShopPanel(){
			gloveTwoButton.setOnClickListener(this);
			gloveThreeButton=findViewById(R.id.jocksSDef_buyBoxingGloveLvlThree);
			gloveThreeButton.setOnClickListener(this);
			gloveFourButton=findViewById(R.id.jocksSDef_buyBoxingGloveLvlFour);
			gloveFourButton.setOnClickListener(this);
		}
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.jocksSDef_buyBoxingGloveLvlTwo:
				selectedItem=30;
				// Ownership is checked only when buy is pressed, so an owned item can still be
				// selected and shows black when affordable.
				if(wallet >= redGlovesPrice){
					new BuyButtonListener();
					costText.setTextColor(Color.BLACK);						
				}
				if(wallet < redGlovesPrice){
					costText.setTextColor(Color.RED);
				}
				infoText.setText(R.string.Red_BoxingGloves_Info);
				costText.setText("Cost: "+redGlovesPrice);
				break;
			case R.id.jocksSDef_buyBoxingGloveLvlThree:
				selectedItem=31;
				if(wallet >= yellowGlovesPrice){
					new BuyButtonListener();
					costText.setTextColor(Color.BLACK);						
				}
				if(wallet < yellowGlovesPrice){
					costText.setTextColor(Color.RED);
				}
				infoText.setText(R.string.Yellow_BoxingGloves_Info);
				costText.setText("Cost: "+yellowGlovesPrice);
				break;
			case R.id.jocksSDef_buyBoxingGloveLvlFour:
				selectedItem=32;
				if(wallet >= greenGlovesPrice){
					new BuyButtonListener();
					costText.setTextColor(Color.BLACK);						
				}
				if(wallet < greenGlovesPrice){
					costText.setTextColor(Color.RED);
				}
				infoText.setText(R.string.Green_BoxingGloves_Info);
				costText.setText("Cost: "+greenGlovesPrice);
				break;
			}
		}
	}
	
	
	/**
	 * Same pattern for ninja stars: codes 20 to 22, priced 1000, 5000 and 10000.
	 */
	class AttackShopPanel implements View.OnClickListener{

		ImageButton ninjaTwoButton = findViewById(R.id.jocksSAtt_buyNinjaStarLvlTwo) ;
		ImageButton ninjaThreeButton, ninjaFourButton;
		
		public  AttackShopPanel(){
			ninjaTwoButton.setOnClickListener(this);
			ninjaThreeButton=findViewById(R.id.jocksSAtt_buyNinjaStarLvlThree);
			ninjaThreeButton.setOnClickListener(this);
			ninjaFourButton=findViewById(R.id.jocksSAtt_buyNinjaStarLvlFour);
			ninjaFourButton.setOnClickListener(this);
		}
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.jocksSAtt_buyNinjaStarLvlTwo:
				selectedItem=20;//Red Ninja stars
				if(wallet >= redNinjaStarPrice){
					new BuyButtonListener();
					costText.setTextColor(Color.BLACK);						
				}
				if(wallet < redNinjaStarPrice){
					costText.setTextColor(Color.RED);
				}
				infoText.setText(R.string.Red_NinjaStar_Info);
				costText.setText("Cost: "+redNinjaStarPrice);
				break;
			case R.id.jocksSAtt_buyNinjaStarLvlThree:
				selectedItem=21;//Blue Ninja stars
				if(wallet >= blueNinjaStarPrice){
					new BuyButtonListener();
					costText.setTextColor(Color.BLACK);						
				}
				if(wallet < blueNinjaStarPrice){
					costText.setTextColor(Color.RED);
				}
				infoText.setText(R.string.Yellow_NinjaStar_Info);
				costText.setText("Cost: "+blueNinjaStarPrice);
				break;
			case R.id.jocksSAtt_buyNinjaStarLvlFour:
				selectedItem=22;//Green Ninja stars
				if(wallet >= greenNinjaStarPrice){
					new BuyButtonListener();
					costText.setTextColor(Color.BLACK);						
				}
				if(wallet < greenNinjaStarPrice){
					costText.setTextColor(Color.RED);
				}
				infoText.setText(R.string.Green_NinjaStar_Info);
				costText.setText("Cost: "+greenNinjaStarPrice);
				break;
			}
		}
	}
	
	/**
	 * Same pattern for running shoes: codes 10 to 12, priced 1000, 5000 and 10000.
	 */
	class FitnessShopPanel implements View.OnClickListener{

		ImageButton shoesTwoButton = findViewById(R.id.jocksSFit_buyRunningShoesLvlTwo);
		ImageButton shoesThreeButton, shoesFourButton;
		
		public FitnessShopPanel(){
			//For Level 2
			shoesTwoButton.setOnClickListener(this);
			
			shoesThreeButton=findViewById(R.id.jocksSFit_buyRunningShoesLvlThree);
			shoesThreeButton.setOnClickListener(this);
			
			shoesFourButton=findViewById(R.id.jocksSFit_buyRunningShoesLvlFour);
			shoesFourButton.setOnClickListener(this);
		}
		
		@Override
		public void onClick(View v) {
			
			switch(v.getId()){
			case R.id.jocksSFit_buyRunningShoesLvlTwo:
				selectedItem=10;//Red Running Shoes
				// The price shown and tested here is the wallet price, so this colour only
				// reflects funds, not whether the shoes are already owned.
				if(wallet >= redShoesPrice){
					new BuyButtonListener();
					costText.setTextColor(Color.BLACK);						
				}
				if(wallet < redShoesPrice){
					costText.setTextColor(Color.RED);
				}
				infoText.setText(R.string.Red_Shoes_Info);
				costText.setText("Cost: "+redShoesPrice);
				break;
			case R.id.jocksSFit_buyRunningShoesLvlThree:
				selectedItem=11;//Yellow Running Shoes
				if(wallet >= yellowShoesPrice){
					new BuyButtonListener();
					costText.setTextColor(Color.BLACK);						
				}
				if(wallet < yellowShoesPrice){
					costText.setTextColor(Color.RED);
				}
				infoText.setText(R.string.Yellow_Shoes_Info);
				costText.setText("Cost: "+yellowShoesPrice);
				break;
			case R.id.jocksSFit_buyRunningShoesLvlFour:
				selectedItem=12;//Green Running Shoes
				if(wallet >= greenShoesPrice){
					new BuyButtonListener();
					costText.setTextColor(Color.BLACK);						
				}
				if(wallet < greenShoesPrice){
					costText.setTextColor(Color.RED);
				}
				infoText.setText(R.string.Green_Shoes_Info);
				costText.setText("Cost: "+greenShoesPrice);
				break;
			}
		}
	}
	
	
	/**
	 * Wires the five tab buttons in its constructor. On each tab tap it builds that tab's panel,
	 * resets the shared info and cost lines, shows only that tab's item row and reveals the
	 * catalogue container.
	 */
	class CatalogueTabs implements View.OnClickListener{
		TextView titleBar;
		Button fitnessCatalogueButton, attackCatalogueButton, defenceCatalogueButton, 
		miscCatalogueButton, rareCatalogueButton;
		
		HorizontalScrollView fitnessItems, attackItems, defenceItems, miscItems, rareItems;
		
		public  CatalogueTabs(){
			titleBar = findViewById(R.id.lbl_jocksSpTitleBar);
			titleBar.setTypeface(fonts.monotypeCorsivaFont, Typeface.BOLD);

			fitnessCatalogueButton = findViewById(R.id.btn_JockSOpenFitnessCatalogue);
			fitnessCatalogueButton.setTypeface(fonts.comicSansFont);
			fitnessCatalogueButton.setOnClickListener(this);
			fitnessItems = findViewById(R.id.arge_jocksSpFitnessItems);
			
			attackCatalogueButton = findViewById(R.id.btn_JockSOpenAttackCatalogue);
			attackCatalogueButton.setTypeface(fonts.comicSansFont);
			attackCatalogueButton.setOnClickListener(this);
			attackItems = findViewById(R.id.arge_jocksSpAttackItems);
			
			defenceCatalogueButton = findViewById(R.id.btn_JockSOpenDefenceCatalogue);
			defenceCatalogueButton.setTypeface(fonts.comicSansFont);
			defenceCatalogueButton.setOnClickListener(this);
			defenceItems = findViewById(R.id.arge_jocksSpDefenceItems);
			
			rareCatalogueButton = findViewById(R.id.btn_JockSOpenRareCatalogue);
			rareCatalogueButton.setTypeface(fonts.comicSansFont);
			rareCatalogueButton.setOnClickListener(this);
			rareItems = findViewById(R.id.arge_jocksSpRareItems);
			
			//Hide the equipment catalogues until the Dojo licence is bought
			if(dojoStatus<0){
				// The Misc tab is not hidden here, so the licence can still be chosen while
				// dojoStatus is negative.
				fitnessCatalogueButton.setVisibility(View.GONE);
				attackCatalogueButton.setVisibility(View.GONE);
				defenceCatalogueButton.setVisibility(View.GONE);
				rareCatalogueButton.setVisibility(View.GONE);
			}
			
			miscCatalogueButton = findViewById(R.id.btn_JockSOpenMiscellaneousCatalouge);
			miscCatalogueButton.setTypeface(fonts.comicSansFont);
			miscCatalogueButton.setOnClickListener(this);
			miscItems = findViewById(R.id.arge_jocksSpMiscellaneousItems);
		}
		
		/**
		 * Shared reset for every tab: hides the welcome line and all five item rows and blanks the
		 * info and cost text, leaving the caller to show the chosen row.
		 */
		public void hideAllItems(){
			welcomeMessage.setVisibility(View.GONE);
			infoText.setText("Choose a Product.");
			costText.setText("Cost: ");
			// Restores the currency icon used by the non-rare tabs, replacing the brimstone icon a
			// rare tab may have set.
			costText.setCompoundDrawablesWithIntrinsicBounds( null, null, getResources().getDrawable(R.drawable.currencydemonssmall), null); 
			fitnessItems.setVisibility(View.GONE);
			attackItems.setVisibility(View.GONE);
			defenceItems.setVisibility(View.GONE);
			miscItems.setVisibility(View.GONE);
			rareItems.setVisibility(View.GONE);
		}
		
		@Override
		public void onClick(View v) {
			
			switch(v.getId()){
			
			case R.id.btn_JockSOpenFitnessCatalogue:
				titleBar.setVisibility(View.VISIBLE);
				titleBar.setText("Fitness Equipment: \nRunning Shoes");
				// The panel is built before hideAllItems; its constructor only wires buttons, so
				// the reset text that follows is what shows.
				new FitnessShopPanel();
				hideAllItems();
				fitnessItems.setVisibility(View.VISIBLE);
				break;
				
			case R.id.btn_JockSOpenAttackCatalogue:
				titleBar.setVisibility(View.VISIBLE);
				titleBar.setText("Attack Equipment:\n Ninja Stars");
				new AttackShopPanel();
				hideAllItems();
				attackItems.setVisibility(View.VISIBLE);
				break;
				
			case R.id.btn_JockSOpenDefenceCatalogue:
				titleBar.setVisibility(View.VISIBLE);
				titleBar.setText("Defence Equipment: \nBoxing Gloves");
				new DefenceShopPanel();
				hideAllItems();
				defenceItems.setVisibility(View.VISIBLE);
				break;
				
			case R.id.btn_JockSOpenMiscellaneousCatalouge:
				titleBar.setVisibility(View.VISIBLE);
				titleBar.setText("Miscellaneous:\n Licence and Gui");
				new MiscShopPanel();
				hideAllItems();
				miscItems.setVisibility(View.VISIBLE);
				break;
				
			case R.id.btn_JockSOpenRareCatalogue:
				titleBar.setVisibility(View.VISIBLE);
				titleBar.setText("Rare Training Gear:");
				// Here hideAllItems runs first, because RareShopPanel sets the brimstone icon and
				// its own reset text, which a later hideAllItems would replace with the other
				// currency icon.
				hideAllItems();
				new RareShopPanel();
				rareItems.setVisibility(View.VISIBLE);
				break;
				
			default:
				// An unknown id returns before the container is revealed.
				return;
			}
			//Open catalogue
			catalogueContainer.setVisibility(View.VISIBLE);
		}
	}
}
