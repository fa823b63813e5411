/*
 * Runs a dojo screen with three touch-driven training mini-games and an automatic timed battle
 * against a sensei. Touch events on the activity set shared flags, coordinates and combo counters.
 * Each training SurfaceView's render thread reads them every frame, awards stat XP, levels the
 * stat up and writes it through the saveData editors. A stat level-up adds bonus player XP through
 * showTrainingLevelUp and LevelUpNotifier. The battle screen sets sensei stats from guiLevel, and
 * SenseiBattle then applies one random exchange on a Timer until either HP reaches zero. The mode
 * field tells onBackPressed how to unwind, and onCreate must load saveData, fonts and clothing
 * before building the views, the HUD and MenuClickListener, because their constructors read them.
 */
package fenvidor.adoptadiablo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import java.text.NumberFormat;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Keeps all game state in fields of the activity, which the UI thread, the battle Timer's thread
 * and the three render threads all read and write without locks. The only volatile fields are the
 * per-view running flags.
 */
public class Dojo extends Activity {

	/**
	 * Set by onTouchEvent when a drag passes over the dummy. Cleared on the attack render thread
	 * by respawnDummy, which handleHit calls once it has seen the flag.
	 */
	boolean attackHit = false;
	boolean unusedAttackFlag = false;

	/**
	 * Loaded from saveData.runningShoes. Values 1, 2 and 3 override fitnessXpGain with 20, 40 and
	 * 80 and pick the matching feet drawables in MenuClickListener. Any other value leaves the
	 * plain gain and drawables in place.
	 */
	int brimstoneTier;

	Button fitnessButton;
	Canvas fitnessCanvas;
	FitnessView fitnessView;
	Bitmap treadmillBitmap;
	float treadmillX;
	float treadmillY;
	/**
	 * XP added for each foot tap. MenuClickListener maps the values 1, 2, 5 and 10 to foot
	 * drawables before brimstoneTier may replace both the gain and the drawable.
	 */
	int fitnessXpGain;
	Bitmap rightFootBitmap;
	float rightFootY;

	/**
	 * Refreshed from the bitmap on every touch and used only for the foot hit test in
	 * onTouchEvent.
	 */
	public float rightFootWidth;
	public float rightFootHeight;
	float touchDownX;
	float touchDownY;
	int fitnessXp;
	int fitnessXpNeeded;

	/**
	 * Request code that onActivityResult compares against before it reconnects apiClient.
	 */
	private static int signInRequestCode = 9001;
	int fitnessLevel;
	boolean fitnessActive;

	SoundEffectPlayer soundEffects;
	PlayerSaveState saveData;

	/**
	 * Current screen: 0 is the menu, 1 attack training, 2 defence training, 3 fitness training and
	 * 4 the sensei battle. It starts at 0, is set by the menu buttons, and onBackPressed switches
	 * on it.
	 */
	int mode;

	Bitmap ninjaStarBitmap;

	float ninjaStarWidth;

	Bitmap defenceHitTwoBitmap;

	float attackTouchX;
	float attackTouchY;
	float ninjaStarHeight;
	int attackLevel;
	int attackXpGainBase;
	Button attackButton;
	boolean attackActive;
	int attackXpGain;
	int ninjaStarDrawable;

	/**
	 * While true, the attack render loop puts the ninja star at the view centre and the dummy 200
	 * px to its left, a third of the way down. onBackPressed sets it back to true so each new
	 * session starts the same way.
	 */
	boolean attackFirstFrame = true;
	float dummyWidth;
	float dummyHeight;
	float dummyY;
	/**
	 * Starts at -500 so the dummy sits off screen until the first attack frame places it.
	 */
	float dummyX = -500;
	/**
	 * Drift direction chosen by respawnDummy, from 0 to 3. moveDummy maps each value to one
	 * diagonal.
	 */
	int dummyMove;
	/**
	 * Pixels moved per frame on each axis, from 0 to 9. A 0 means the dummy does not move on that
	 * axis.
	 */
	int dummyStepX;
	int dummyStepY;

	TextView senseiVsText;
	int attackXp = 0;
	int attackXpNeeded;

	int attackBrimstoneTier;
	/**
	 * Counts drag events over the dummy and is capped at 10 in onTouchEvent. Above 4 it is added
	 * as extra XP per hit and drawn as a combo label. It resets to 0 when the dummy leaves the
	 * screen.
	 */
	int attackCombo = 0;
	Canvas attackCanvas;
	AttackView attackView;

	Button openSenseiButton;
	RelativeLayout senseiLayout;

	Bitmap dojoBackground;
	Bitmap boxingRingBitmap;

	/**
	 * Scratch value that LevelUpNotifier uses to carry the XP left over past the threshold into
	 * the next level.
	 */
	int carriedXp;

	/**
	 * Loaded from saveData.sensei. The battle needs it to be at least 1, sets every sensei stat to
	 * guiLevel*5 and sensei HP to guiLevel*100, and a win increments it and saves it back.
	 */
	int guiLevel;

	boolean defenceActive;

	/**
	 * Frames left before a timed-out sensei hit image gives way to the next glove. It starts at 10
	 * and resets to 10 once it drops below 0.
	 */
	int glovesLeft = 10;

	ClothingSaver clothingSaver;

	HorizontalScrollView statsScroll;

	int playerXp;


	/**
	 * Called from the render threads, so every view and toast operation is posted to the UI
	 * thread. The runnable reads levelUpMessage and levelUpXpBonus when it runs, not when it is
	 * posted, so it shows whatever values those fields hold at that moment.
	 */
	public void showTrainingLevelUp(){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				LayoutInflater inflater = getLayoutInflater();
				View layout = inflater.inflate(R.layout.traininglevelleduptoast,
						findViewById(R.id.toast_layout_root_training));

				TextView tv = layout.findViewById(R.id.lbl_LevelledUpTraining);
				// Message and bonus are joined as text, e.g. "Attack Levelled up: \tXP: +"
				// followed by 30 when the new level is 3.
				tv.setText(levelUpMessage+levelUpXpBonus);
				tv.setTypeface(fontManager.comicSansFont);

				Toast toast = new Toast(getApplicationContext());
				toast.setDuration(Toast.LENGTH_SHORT);
				//set the custom layout you inflated
				toast.setView(layout);
				//show the toast
				toast.show();

				// The bonus goes into the player's overall XP and is committed at once, so it
				// survives even if LevelUpNotifier below finds no player level-up.
				playerXp = playerXp + levelUpXpBonus;
				saveData.levelEditor.putInt(saveData.xpKey, playerXp);
				saveData.levelEditor.commit();

				// Puts the base back to 10. The add*Xp methods multiply whatever value they find
				// by the new stat level, so without this reset the bonus would grow with every
				// level-up.
				levelUpXpBonus = 10;

				// Loops through any player level-ups that the added bonus has reached, persisting
				// and announcing each one.
				new LevelUpNotifier();}});
		}
	FontManager fontManager;
	int senseiFitness;
	int playerDamage;
	/**
	 * Created only by the start-fight button. Its constructor schedules battleTimer.
	 */
	SenseiBattle senseiBattle;
	int senseiDamage;
	ProgressBar senseiHealthBar;
	ProgressBar playerHealthBar;
	TextView senseiNameText;
	TextView playerNameText;
	TextView senseiLevelText;
	TextView playerLevelText;
	TextView senseiHpText;
	TextView playerHpText;
	/**
	 * Current sensei HP, clamped at 0 by performRandomAction and reset to the next level's HP
	 * after a win.
	 */
	int senseiHp;
	int senseiMaxHp;
	TextView senseiAttackText;
	TextView senseiDefenceText;
	TextView attackLabelText;
	TextView defenceLabelText;
	TextView fitnessLabelText;
	int senseiDefence;
	int senseiAttack;
	TextView playerAttackText;
	TextView playerDefenceText;
	TextView fitnessPlayerText;
	int screenHeight;
	RelativeLayout battleOverLayout;

	TextView battleLogText;

	/**
	 * Wallet share taken on a loss: wallet/5 in integer division, so 1234 becomes 246.
	 */
	int stolenAmount;
	Animation fadeInAnimation;
	LinearLayout unlockedLayout;

	TextView battleTitleText;

	ProgressBar trainingProgressBar;


	/**
	 * Built in onCreate and connected in onStart and onResume. unlockGuiReward uses it for
	 * achievements, and onStop disconnects it.
	 */
	private GoogleApiClient apiClient;

	/**
	 * Starts off screen. Fitness frames place both feet until the first foot tap.
	 */
	float leftFootX = -500;
	float leftFootY;


	LinearLayout senseiTable;
	RelativeLayout trainingOptionsLayout;

	Bitmap leftFootBitmap;

	public float leftFootWidth;
	public float leftFootHeight;

	TextView statsText;

	int screenWidth;

	int leftFootDrawable;
	int rightFootDrawable;

	/**
	 * Running total of base fitness gain only; combo extras are not counted.
	 */
	int fitnessTicks = 0;
	int fitnessCombo = 0;


	Bitmap leftGloveBitmap;
	DisplayMetrics screenMetrics;
	float leftGloveX = -500;
	float leftGloveY;
	Boolean rightGloveHit = false;
	Boolean leftGloveHit = false;
	/**
	 * True until the first glove tap. While it is true, the defence loop re-centres both gloves
	 * every frame and holds gloveTimer at 40, so no timeout can happen before play starts.
	 * onBackPressed sets it back to true.
	 */
	Boolean gloveIdle = true ;
	/**
	 * Frame countdown before an untouched glove turns into the sensei's hit. A hit sets it to 40,
	 * and a finished timeout sets it to 20.
	 */
	int gloveTimer = 20;
	/**
	 * Set by getLeftFist and cleared by getRightFist. When it is true, the right glove is the one
	 * on screen, and a timeout swaps the right glove for the first hit image.
	 */
	boolean leftGloveActive;
	boolean rightGloveActive;
	Bitmap rightGloveBitmap;
	float rightGloveX = -500;
	/**
	 * Loaded from saveData.boxingGloves. Values 1 to 3 replace punchXpGain with 20, 40 or 80 and
	 * pick tier drawables.
	 */
	int boxingTier;

	Button defenceButton;
	Canvas defenceCanvas;

	Bitmap dummyBitmap;
	DefenceView defenceView;

	 int defenceLevel;

	 int defenceXp;

	 int defenceXpNeeded;
	 int punchXpGain;
	 int leftGloveDrawable;
	 int rightGloveDrawable;
	float rightGloveY;

	int attackTicks;
	int defenceTicks;

	public float leftGloveWidth;
	public float leftGloveHeight;
	public float rightGloveWidth;
	public float rightGloveHeight;
	/**
	 * While true, every fitness frame re-places both feet at the centre. The first foot tap in
	 * onTouchEvent clears it.
	 */
	Boolean fitnessFirstFrame = true;
	float rightFootX = -500;

	float boxingRingX;
	float boxingRingY;
	float touchUpX;
	float touchUpY;

	/**
	 * Text that showTrainingLevelUp puts before the bonus. Each add*Xp method sets it just before
	 * calling that method.
	 */
	String levelUpMessage ="none";
	/**
	 * Base for the stat level-up bonus. It is multiplied by the new stat level, e.g. 10*3 = 30,
	 * and showTrainingLevelUp puts it back to 10.
	 */
	int levelUpXpBonus = 10;
	/**
	 * Allows one sensei fight per activity instance. Opening the fight clears it, and nothing in
	 * this class sets it again.
	 */
	Boolean senseiAvailable = true;
	/**
	 * Starts true. The battle tick clears it on a win or loss, and onBackPressed then only returns
	 * to the menu instead of charging the pull-out cost.
	 */
	Boolean battleActive = true;
	Boolean battleWon = false;
	/**
	 * The first back press during a live battle only warns and sets this. The next back press
	 * costs a quarter of the wallet.
	 */
	Boolean pullOutWarned = false;
	Random random = new Random();
	int playerLevel;
	int playerHp;
	int playerMaxHp;
	/**
	 * Base reward. A win scales both this and brimstoneReward by guiLevel and then puts them back
	 * to 500 and 10.
	 */
	int xpReward = 500;
	int brimstoneReward = 10;
	int playerXpNeeded ;

	TextView postBattleText;
	Button finishFightButton;

	int totalXp;
	int wallet;
	int totalXpGain;
	int brimstone;

	TextView welcomeText;

	String playerTitle;
	String playerEmblem;
	String playerSprite;

	ImageView guiImage;
	ImageView hatsImage;
	ImageView tshirtImage;
	ImageView pantsImage;
	String playerName;
	/**
	 * Attack mini-game: the player drags a ninja star over a drifting dummy. The render loop moves
	 * the dummy and the activity's onTouchEvent detects hits.
	 */
	class AttackView extends SurfaceView implements Runnable {

		int textSizeSmall = getResources().getDimensionPixelSize(R.dimen.fontSize5);
		int textSizeMedium = getResources().getDimensionPixelSize(R.dimen.fontSize10);
		int textSizeLarge = getResources().getDimensionPixelSize(R.dimen.fontSize20);
		int textSizeXLarge = getResources().getDimensionPixelSize(R.dimen.fontSize40);

		Thread thread = null;
		SurfaceHolder holder;
		/**
		 * Written by start and stop on the UI thread and read by the render loop on its own
		 * thread, so it is volatile for visibility.
		 */
		volatile boolean running = false;

		/**
		 * Copies the saved attack stats into the activity fields, so saveData must already be
		 * loaded when onCreate builds this view.
		 */
		public AttackView(Context context) {
			super(context);
		attackActive = true;

			attackXp=saveData.attackStats;
			attackXpNeeded = saveData.attackNeeded;
			attackLevel = saveData.attackLevel;

			holder=getHolder();
		}

		/**
		 * Clears running and then joins, so it returns only after the loop has left its current
		 * frame. thread must be non-null, so start has to have run first.
		 */
		public void stop(){
			running = false;
			try {
				thread.join();
			} catch (InterruptedException e) {
			e.printStackTrace();
			}
		}
		/**
		 * Guarded so that the menu button and onResume can both call it without two threads
		 * drawing to one surface.
		 */
		public void start(){
			// onResume has already started the thread; a second one would run the same view.
			if (running) {
				return;
			}
			running=true;
			thread = new Thread(this);
			attackActive = true;
			thread.start();
		}

		/**
		 * Runs on the render thread once per frame. A hit moves the dummy first and then adds XP,
		 * so the dummy leaves the star's position before the next touch check.
		 */
		public void handleHit() {
			if (attackHit) {
				respawnDummy();
				addAttackXp();

			}
		}

		// moves the dummy to a random spot and picks a new drift direction and speed
		public void respawnDummy(){

			// The Y range leaves room for twice the dummy height. With a view 1000 px tall and a
			// 150 px dummy, randomY falls in 0..700 and dummyY is textSizeXLarge above that.
			// nextInt throws if the view is shorter than twice the dummy height minus one.
			int		maxY=getHeight();
			maxY=maxY - dummyBitmap.getHeight()*2;

			int rangeY=maxY + 1;
			int randomY=random.nextInt(rangeY);
			// dummyWidth comes from onTouchEvent, so before the first touch it is 0 and X may fall
			// anywhere across the full view width.
			int rangeX=(int)(getWidth() - dummyWidth + 1);
			dummyX=random.nextInt(rangeX);

			dummyY= textSizeXLarge + randomY;
			attackHit = false;
			// A new direction and new speeds on every respawn vary each pass. The flag clears here
			// so the same hit is not counted again on the next frame.
			dummyMove = random.nextInt(4);
			dummyStepX = random.nextInt(10);
			dummyStepY = random.nextInt(10);

		}

		/**
		 * Screen Y grows downwards, so case 0 drifts down-right, 1 up-left, 2 up-right and 3
		 * down-left.
		 */
		public void moveDummy(){
			switch (dummyMove) {
				case 0:
					dummyX = dummyX + dummyStepX;
					dummyY = dummyY + dummyStepY;
					break;
				case 1:
					dummyX = dummyX - dummyStepX;
					dummyY = dummyY - dummyStepY;
					break;
				case 2:
					dummyX = dummyX + dummyStepX;
					dummyY = dummyY - dummyStepY;
					break;
				case 3:
					dummyX = dummyX - dummyStepX;
					dummyY = dummyY + dummyStepY;
					break;

			}



		}

		/**
		 * Worked case: with xp 90, needed 100, gain 5 and combo 6, xp becomes 90+5+6 = 101. That
		 * crosses the threshold, so xp becomes 1, needed becomes 120 and the level goes up by one.
		 * Only one level can be gained per call.
		 */
		public void addAttackXp() {

			attackTicks = attackTicks + attackXpGain;
			attackXp = attackXp + attackXpGain;

			if (attackCombo > 4){
				attackXp = attackXp + attackCombo;
			}

			// The new XP is committed before the threshold check, so progress is saved even when
			// no level-up follows.
			saveData.battleStatsEditor.putInt(saveData.attackStatsKey, attackXp);
			saveData.battleStatsEditor.commit();

			// Leftover XP carries over, and each level needs 20 more than the last.
			if (attackXp >= attackXpNeeded) {
				attackXp = attackXp - attackXpNeeded;
				attackXpNeeded = attackXpNeeded + 20;
				attackLevel = attackLevel + 1;
				// Bonus scales with the new level, e.g. reaching level 4 with the base at 10 gives
				// 40.
				levelUpXpBonus = attackLevel*levelUpXpBonus;

				levelUpMessage ="Attack Levelled up: \tXP: +";
				showTrainingLevelUp();

				// After a level-up all three attack values are committed together, so the saved
				// XP, threshold and level always match.
				saveData.battleStatsEditor.putInt(saveData.attackStatsKey, attackXp);
				saveData.battleStatsEditor.putInt(saveData.attackNeededKey, attackXpNeeded);
				saveData.battleStatsEditor.putInt(saveData.attackLevelKey, attackLevel);
				saveData.battleStatsEditor.commit();

			}
		}

		/**
		 * Render loop. Each pass polls the surface and draws a full frame when the surface is
		 * valid, then checks hits, moves the dummy and enforces bounds. When the surface is not
		 * valid, for example while another view is the content, it simply polls again.
		 */
		@Override
		public void run() {
			while (running) {
				if (holder.getSurface().isValid()) {
					attackCanvas = holder.lockCanvas();
					// A new default Paint draws black across the whole canvas, clearing the
					// previous frame before the background goes on.
					Paint paint = new Paint();
					attackCanvas.drawPaint(paint);


					// Scaled to the screen size that onCreate measures, which is read again on
					// every frame.
					dojoBackground = Bitmap.createScaledBitmap(dojoBackground, screenWidth, screenHeight, true);

					dummyBitmap = Bitmap.createScaledBitmap(dummyBitmap, dummyBitmap.getWidth(), dummyBitmap.getHeight(), true);

					attackCanvas.drawBitmap(dojoBackground,0,0,null);
					attackCanvas.drawBitmap(dummyBitmap,dummyX, dummyY,null);

					// The star is centred on the last drag position.
					attackCanvas.drawBitmap(ninjaStarBitmap,attackTouchX - ninjaStarBitmap.getWidth()/2,attackTouchY - ninjaStarBitmap.getHeight()/2, null);


					// Hits are handled before the first-frame placement and the movement. A hit
					// carried over from the previous session's touches is therefore consumed
					// before the dummy is positioned.
					handleHit();
					if (attackFirstFrame){
						attackTouchX=getWidth()/2;
						attackTouchY=getHeight()/2;
						dummyX = attackTouchX - 200;
						dummyY=getHeight()/3;
						attackFirstFrame = false;
					}
					moveDummy();
					// Leaving any edge respawns the dummy and breaks the combo. The bounds use the
					// screen size, not the view size.
					if ((dummyX + dummyWidth > screenWidth)||(dummyX<0)){
						respawnDummy();
						attackCombo=0;

					}
					if ((dummyY+dummyHeight > screenHeight)||(dummyY<0)){
						respawnDummy();
						attackCombo=0;
					}

					// The shared layout ProgressBar is updated with attack values and painted
					// straight onto this canvas, not shown in a layout.
					trainingProgressBar.setMax(attackXpNeeded);
					trainingProgressBar.setProgress(attackXp);
					trainingProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.bartraining));

					attackCanvas.save();
					// Translation centres the bar horizontally, textSizeSmall from the top.
					// restore keeps the text below from being shifted.
					attackCanvas.translate((getWidth()/2)-trainingProgressBar.getWidth()/2,textSizeSmall);
					trainingProgressBar.draw(attackCanvas);
					attackCanvas.restore();

					paint.setColor(Color.WHITE);
					paint.setTextSize(textSizeLarge);
					paint.setTypeface(fontManager.comicSansFont);
					// The current level and next level labels sit 3/4 of the bar width either side
					// of centre. With a 1080 px view and a 400 px bar, the left label starts at
					// 540-300 = 240 and the right label ends at 840.
					attackCanvas.drawText("lvl "+attackLevel, (getWidth()/2)-(trainingProgressBar.getWidth()/4)*3, textSizeSmall+textSizeLarge,paint);
					paint.setTextAlign(Paint.Align.CENTER);
					attackCanvas.drawText("Attack Training",getWidth()/2,getHeight()- textSizeSmall,paint);
					attackCanvas.drawText(attackXp+ "/"+attackXpNeeded,getWidth()/2,textSizeSmall+textSizeLarge,paint);
					paint.setTextAlign(Paint.Align.RIGHT);
					attackCanvas.drawText("lvl "+(attackLevel+1),(getWidth()/2)+(trainingProgressBar.getWidth()/4)*3,textSizeSmall+textSizeLarge,paint);

					// The combo label is right-aligned to the right edge and drawn slightly
					// larger.
					if(attackCombo > 4){
						paint.setTextSize(textSizeLarge+ textSizeSmall );
						attackCanvas.drawText("Combo: x"+attackCombo,getWidth(),textSizeSmall+textSizeLarge,paint);
					}

					holder.unlockCanvasAndPost(attackCanvas);
				}
			}
		}
	}

	/**
	 * Defence mini-game: two gloves alternate on a boxing ring. Tapping the visible glove before
	 * gloveTimer runs out earns XP. Otherwise it turns into the sensei's hit, and the other glove
	 * appears.
	 */
	public class DefenceView extends SurfaceView implements Runnable {

		int textSizeSmall = getResources().getDimensionPixelSize(R.dimen.fontSize5);
		int textSizeMedium = getResources().getDimensionPixelSize(R.dimen.fontSize10);
		int textSizeLarge = getResources().getDimensionPixelSize(R.dimen.fontSize20);
		int textSizeXLarge = getResources().getDimensionPixelSize(R.dimen.fontSize40);

		Thread thread = null;
		SurfaceHolder holder;
		volatile boolean running = false;

		public DefenceView(Context context) {
			super(context);
			defenceActive = true;

			defenceXp=saveData.defenceStats;
			defenceXpNeeded = saveData.defenceNeeded;
			defenceLevel = saveData.defenceLevel;

			holder=getHolder();
		}

		/**
		 * Runs once per frame. A right-glove hit is checked first, so only one hit is handled per
		 * frame. A hit restores the tapped glove's image, moves the other glove to a random spot,
		 * hides the tapped one at -500 and resets the timer to 40.
		 */
		public void handleGloveHit() {

			if (rightGloveHit){
				SystemClock.currentThreadTimeMillis();
				getRightFist();
				rightGloveX=-500;
				addDefenceXp();
				gloveTimer = 40;

				rightGloveHit=false;
			}
			else if (leftGloveHit){
				getLeftFist();
				leftGloveX=-500;
				addDefenceXp();
				gloveTimer = 40;
				leftGloveHit=false;

			}

		}

		/**
		 * Follows the same rule as the attack XP: the base gain plus the combo when it is over 4,
		 * a threshold that grows by 20, one level per call, and a commit before and after the
		 * level-up.
		 */
		public void addDefenceXp() {
			defenceTicks = defenceTicks + punchXpGain;
			defenceXp = defenceXp + punchXpGain;

			// The combo is capped at 10 in onTouchEvent, so at most 10 extra XP are added per tap.
			if (defenceCombo > 4){
				defenceXp = defenceXp + defenceCombo;
			}
			saveData.battleStatsEditor.putInt(saveData.defenceStatsKey, defenceXp);
			saveData.battleStatsEditor.commit();

			if (defenceXp >= defenceXpNeeded) {
				defenceXp = defenceXp - defenceXpNeeded;
				defenceXpNeeded = defenceXpNeeded + 20;
				defenceLevel = defenceLevel + 1;
				levelUpXpBonus = defenceLevel*levelUpXpBonus;
				levelUpMessage ="Defence Levelled up: \tXP: +";
				showTrainingLevelUp();

				saveData.battleStatsEditor.putInt(saveData.defenceStatsKey, defenceXp);
				saveData.battleStatsEditor.putInt(saveData.defenceNeededKey, defenceXpNeeded);
				saveData.battleStatsEditor.putInt(saveData.defenceLevelKey, defenceLevel);
				saveData.battleStatsEditor.commit();

			}


		}

		/**
		 * Same join-based stop as the attack view. It returns only after the loop has exited, and
		 * thread must already exist.
		 */
		public void stop(){
			running = false;
			try {
				thread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		public void start(){
			// onResume has already started the thread; a second one would run the same view.
			if (running) {
				return;
			}
			running=true;
			thread = new Thread(this);
			defenceActive = true;
			thread.start();
		}

		/**
		 * Reloading the left bitmap removes any hit image it was showing. The right glove then
		 * gets a random spot sized by its own bitmap and width, and leftGloveActive marks the
		 * right glove as the one on screen.
		 */
		public void getLeftFist() {
			leftGloveBitmap = BitmapFactory.decodeResource(getResources(),leftGloveDrawable);

			int		maxY=getHeight();
			// With a 1000 px view and a 120 px glove, randomY is 0..760 and rightGloveY is
			// textSizeXLarge above that. rightGloveWidth is 0 until the first touch.
			maxY=maxY - rightGloveBitmap.getHeight()*2;

			int rangeY=maxY + 1;
			Random rand=new Random();
			int randomY=rand.nextInt(rangeY);
			int rangeX=(int)(getWidth() - rightGloveWidth + 1);
			rightGloveX=rand.nextInt(rangeX);


			rightGloveY= textSizeXLarge + randomY;

			leftGloveActive = true;
			rightGloveActive= false;
		}

		/**
		 * The mirror of getLeftFist: it restores the right image, puts the left glove at a random
		 * spot and marks rightGloveActive.
		 */
		public void getRightFist() {
			rightGloveBitmap = BitmapFactory.decodeResource(getResources(),rightGloveDrawable);

			int		maxY=getHeight();
			maxY=maxY - leftGloveBitmap.getHeight()*2;

			int rangeY=maxY + 1;
			Random rand=new Random();
			int randomY=rand.nextInt(rangeY);
			int rangeX=(int)(getWidth() - leftGloveWidth + 1);
			leftGloveX=rand.nextInt(rangeX);

			leftGloveY = textSizeXLarge + randomY;
			leftGloveActive = false;
			rightGloveActive = true;


		}

		/**
		 * Frame order: background, ring, the idle re-centring, both gloves, hit handling, the
		 * timer tick and timeout handling, then the progress bar and labels.
		 */
		@Override
		public void run() {
			while (running) {
				if (holder.getSurface().isValid()) {
					defenceCanvas = holder.lockCanvas();
					Paint paint = new Paint();
					defenceCanvas.drawPaint(paint);

					dojoBackground = Bitmap.createScaledBitmap(dojoBackground, screenWidth, screenHeight, true);


					defenceCanvas.drawBitmap(dojoBackground, 0, 0, null);

					// The ring is decoded again and scaled to the view on every frame.
					boxingRingBitmap = BitmapFactory.decodeResource(getResources(),
							R.drawable.dojoboxingring);
					boxingRingBitmap = Bitmap.createScaledBitmap(boxingRingBitmap, getWidth(), getHeight(), true);
					defenceCanvas.drawBitmap(boxingRingBitmap, boxingRingX, boxingRingY, null);

					// Before the first tap, both gloves sit side by side at the centre, with the
					// right glove's right edge on the centre line.
					if (gloveIdle == true){
						rightGloveX = (getWidth()/2) - rightGloveBitmap.getWidth();
						rightGloveY = getHeight()/2;
						leftGloveX=getWidth()/2;
						leftGloveY=getHeight()/2;
						gloveTimer = 40;
					}

					defenceCanvas.drawBitmap(rightGloveBitmap, rightGloveX,rightGloveY ,null);
					defenceCanvas.drawBitmap(leftGloveBitmap, leftGloveX, leftGloveY,null);

					handleGloveHit();
					// One tick per frame. After a hit sets it to 40, the timeout starts on the
					// 41st frame with no tap.
					gloveTimer=gloveTimer - 1;
					// a glove left untouched too long turns into the sensei's hit and is then replaced
					if (gloveTimer<0){
						// A timeout always breaks the defence combo.
						defenceCombo=0;

						// While gloveTimer stays negative, every frame takes one from glovesLeft.
						// Starting from 10, the hit image shows for 11 frames. Then the counter is
						// reset to 10, the timer to 20, and getRightFist brings the left glove in
						// while hiding the right one.
						if (leftGloveActive){
							rightGloveBitmap = defenceHitOneBitmap;
							glovesLeft=glovesLeft - 1;

							if(glovesLeft < 0){
								glovesLeft=10;
								gloveTimer=20;
								getRightFist();
								rightGloveX = -500;
							}


						}
						else if (rightGloveActive){

							// Mirror case: the visible left glove shows the second hit image until
							// glovesLeft drops below zero. Then the right glove comes in. If
							// neither glove is active, only the combo reset happens.
							leftGloveBitmap=defenceHitTwoBitmap;
							glovesLeft=glovesLeft - 1;

							if(glovesLeft < 0){
								glovesLeft=10;
								gloveTimer=20;
								getLeftFist();
								leftGloveX=-500;}}




					}
					// The shared ProgressBar is drawn with the defence values, translated the same
					// way as in the attack view.
					defenceCanvas.save();

					defenceCanvas.translate((getWidth()/2)-trainingProgressBar.getWidth()/2,textSizeSmall);
					trainingProgressBar.setMax(defenceXpNeeded);
					trainingProgressBar.setProgress(defenceXp);
					trainingProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.bartraining));
					trainingProgressBar.draw(defenceCanvas);
					defenceCanvas.restore();

					paint.setColor(Color.WHITE);
					paint.setTextSize(textSizeLarge);
					paint.setTypeface(fontManager.comicSansFont);
					defenceCanvas.drawText("lvl " + defenceLevel, (getWidth() / 2) - (trainingProgressBar.getWidth() / 4) * 3, textSizeSmall + textSizeLarge, paint);
					paint.setTextAlign(Paint.Align.CENTER);
					defenceCanvas.drawText("Defence Training", getWidth() / 2, getHeight() - textSizeSmall, paint);
					defenceCanvas.drawText(defenceXp + "/" + defenceXpNeeded, getWidth() / 2, textSizeSmall + textSizeLarge, paint);
					paint.setTextAlign(Paint.Align.RIGHT);
					defenceCanvas.drawText("lvl " + (defenceLevel + 1), (getWidth() / 2) + (trainingProgressBar.getWidth() / 4) * 3, textSizeSmall + textSizeLarge, paint);
					if(defenceCombo > 4){
						paint.setTextSize(textSizeLarge+ textSizeSmall );
						defenceCanvas.drawText("Combo: x"+defenceCombo,getWidth(),textSizeSmall+textSizeLarge,paint);
					}



					holder.unlockCanvasAndPost(defenceCanvas);
				}
			}
		}

	}



	/**
	 * Raised by onTouchEvent on each glove tap and capped at 10. It resets on a miss or a timeout.
	 */
	int defenceCombo = 0;


	/**
	 * Shown in place of the right glove when it times out. The second hit image does the same for
	 * the left glove.
	 */
	Bitmap defenceHitOneBitmap;

	/**
	 * Set on the UI thread by onTouchEvent and consumed and cleared by the fitness render loop.
	 * The same holds for leftFootTouched.
	 */
	boolean rightFootTouched;



	boolean leftFootTouched;


	TextView senseiFitnessText;
	ScrollView senseiScroll;


	/**
	 * Fitness mini-game: two feet on a treadmill alternate. Tapping the shown foot earns XP and
	 * brings the other foot back.
	 */
	class FitnessView extends SurfaceView implements Runnable {

		int textSizeSmall = getResources().getDimensionPixelSize(R.dimen.fontSize5);
		int textSizeMedium = getResources().getDimensionPixelSize(R.dimen.fontSize10);
		int textSizeLarge = getResources().getDimensionPixelSize(R.dimen.fontSize20);
		int textSizeXLarge = getResources().getDimensionPixelSize(R.dimen.fontSize40);

		Thread thread = null;
		SurfaceHolder holder;
		volatile boolean running = false;

		public FitnessView(Context context) {
			super(context);

			fitnessActive = true;
			fitnessXp = saveData.fitnessStats;
			fitnessXpNeeded = saveData.fitnessNeeded;
			fitnessLevel = saveData.fitnessLevel;

			holder = getHolder();


		}


		/**
		 * Same stop rule as the other views: it clears running, then waits for the loop to end.
		 */
		public void stop() {
			running = false;
			try {
				thread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		public void start(){
			// onResume has already started the thread; a second one would run the same view.
			if (running) {
				return;
			}
			running = true;
			thread = new Thread(this);
			fitnessActive = true;
			thread.start();
		}

		/**
		 * Puts the left foot just left of centre so that its right edge touches the centre line.
		 */
		public void positionLeftFoot(){

			leftFootX = (getWidth()/2)-leftFootBitmap.getWidth();
			leftFootY = getHeight()/2;
		}

		public void positionRightFoot(){
			rightFootX=(getWidth()/2);
			rightFootY=getHeight()/2;
		}

		/**
		 * Tapping the left foot hides it and shows the right foot, and the reverse for the right
		 * foot. If both flags are set in one frame, the left one is handled first, so the left
		 * foot ends up showing. Each handled flag adds XP once.
		 */
		public void resetFeetIfTouched(){
			if (leftFootTouched){
				positionRightFoot();
				leftFootX = -500;
				addFitnessXp();

				leftFootTouched = false;
			}
			if (rightFootTouched){
				positionLeftFoot();
				rightFootX = -500;

				addFitnessXp();
				rightFootTouched = false;
			}
		}



		/**
		 * Same levelling rule as the other stats. The fitness combo is capped at 5, so at most 5
		 * extra XP are added per tap.
		 */
		public void addFitnessXp(){

			fitnessTicks = fitnessTicks + fitnessXpGain;
			fitnessXp = fitnessXp + fitnessXpGain;
			if (fitnessCombo > 4){
				fitnessXp = fitnessXp + fitnessCombo;
			}
			saveData.battleStatsEditor.putInt(saveData.fitnessStatsKey, fitnessXp);
			saveData.battleStatsEditor.commit();

			if (fitnessXp >= fitnessXpNeeded) {
				fitnessXp = fitnessXp - fitnessXpNeeded;
				fitnessXpNeeded = fitnessXpNeeded + 20;
				fitnessLevel = fitnessLevel + 1;

				levelUpXpBonus = fitnessLevel * levelUpXpBonus;

				levelUpMessage = "Fitness Levelled up: \tXP: +";
				showTrainingLevelUp();



				saveData.battleStatsEditor.putInt(saveData.fitnessStatsKey, fitnessXp);
				saveData.battleStatsEditor.putInt(saveData.fitnessNeededKey, fitnessXpNeeded);
				saveData.battleStatsEditor.putInt(saveData.fitnessLevelKey, fitnessLevel);
				saveData.battleStatsEditor.commit();
			}
		}


		@Override
		public void run() {
			while (running) {
				if (holder.getSurface().isValid()) {
					fitnessCanvas = holder.lockCanvas();
					Paint paint = new Paint();
					fitnessCanvas.drawPaint(paint);


					dojoBackground = Bitmap.createScaledBitmap(dojoBackground, screenWidth, screenHeight, true);

					fitnessCanvas.drawBitmap(dojoBackground,0,0,null);

					// The treadmill is decoded again and scaled to the full view on every frame.
					treadmillBitmap = BitmapFactory.decodeResource(getResources(),
							R.drawable.dojotredmill);
					treadmillBitmap = Bitmap.createScaledBitmap(treadmillBitmap, getWidth(), getHeight(), true);
					fitnessCanvas.drawBitmap(treadmillBitmap, treadmillX, treadmillY,null);

					// Both feet stay re-placed at the centre every frame until the first foot tap
					// clears the flag.
					if(fitnessFirstFrame == true){
						leftFootX = (getWidth()/2)-leftFootBitmap.getWidth();
						leftFootY = getHeight()/2;
						rightFootX=(getWidth()/2);
						rightFootY=getHeight()/2;
					}

					fitnessCanvas.drawBitmap(leftFootBitmap,leftFootX,leftFootY,null);
					fitnessCanvas.drawBitmap(rightFootBitmap,rightFootX,rightFootY,null);
					// Taps are applied after the feet are drawn, so the swap shows from the next
					// frame.
					resetFeetIfTouched();

					fitnessCanvas.save();
					// The shared ProgressBar shows the fitness values for this view.
					fitnessCanvas.translate((getWidth()/2)-trainingProgressBar.getWidth()/2,textSizeSmall);
					trainingProgressBar.setMax(fitnessXpNeeded);
					trainingProgressBar.setProgress(fitnessXp);
					trainingProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.bartraining));
					trainingProgressBar.draw(fitnessCanvas);
					fitnessCanvas.restore();

					paint.setColor(Color.WHITE);
					paint.setTextSize(textSizeLarge);
					paint.setTypeface(fontManager.comicSansFont);
					fitnessCanvas.drawText("lvl "+fitnessLevel, (getWidth()/2)-(trainingProgressBar.getWidth()/4)*3, textSizeSmall+textSizeLarge,paint);
					paint.setTextAlign(Paint.Align.CENTER);
					fitnessCanvas.drawText("Fitness Training",getWidth()/2,getHeight()- textSizeSmall,paint);
					fitnessCanvas.drawText(fitnessXp+ "/"+fitnessXpNeeded,getWidth()/2,textSizeSmall+textSizeLarge,paint);
					paint.setTextAlign(Paint.Align.RIGHT);
					fitnessCanvas.drawText("lvl "+(fitnessLevel+1),(getWidth()/2)+(trainingProgressBar.getWidth()/4)*3,textSizeSmall+textSizeLarge,paint);

					if(fitnessCombo > 4){
						paint.setTextSize(textSizeLarge+ textSizeSmall );
						fitnessCanvas.drawText("Combo: x"+fitnessCombo,getWidth(),textSizeSmall+textSizeLarge,paint);
					}


					holder.unlockCanvasAndPost(fitnessCanvas);
				}
			}

		}

	}


	/**
	 * Binds every menu and battle view from the current content layout and decodes all training
	 * bitmaps for the equipment loaded in onCreate. It has to be built again whenever
	 * activity_dojo is inflated again, as onBackPressed does.
	 */
	class MenuClickListener implements View.OnClickListener {

		MenuClickListener(){

			// Registering this listener on each button sends every click to onClick below.
			fitnessButton = findViewById(R.id.btn_beginFitnessTraining);
			fitnessButton.setTypeface(fontManager.comicSansFont);
			fitnessButton.setOnClickListener(this);

			attackButton = findViewById(R.id.btn_beginAttackTraining);
			attackButton.setTypeface(fontManager.comicSansFont);
			attackButton.setOnClickListener(this);

			defenceButton = findViewById(R.id.btn_beginDefenceTraining);
			defenceButton.setTypeface(fontManager.comicSansFont);
			defenceButton.setOnClickListener(this);


			openSenseiButton = findViewById(R.id.btn_openFightSensei);
			openSenseiButton.setTypeface(fontManager.comicSansFont);
			openSenseiButton.setOnClickListener(this);

			senseiLayout = findViewById(R.id.arge_FightTheSensei);

			battleOverLayout = findViewById(R.id.arge_battleOver);

			senseiVsText = findViewById(R.id.tbl_fTSVsText);
			senseiNameText = findViewById(R.id.tbl_fTSSenseiName);
			senseiTable = findViewById(R.id.tbl_fightTheSensei);
			senseiRealTable = findViewById(R.id.tbl_realFightTheSensei);
			playerNameText = findViewById(R.id.tbl_fTSPlayersName);
			senseiLevelText = findViewById(R.id.tbl_fTSSenseiLevel);
			playerLevelText = findViewById(R.id.tbl_fTSPlayerLevel);
			senseiHpText = findViewById(R.id.tbl_fTSSenseiHealthPoints);
			senseiHealthBar = findViewById(R.id.dojo_probarSenseiHealth);
			playerHealthBar = findViewById(R.id.dojo_probarPlayerHealth);
			playerHpText = findViewById(R.id.tbl_fTSPlayerHealthPoints);
			senseiFitnessText = findViewById(R.id.tbl_fTSSenseiFitness);
			fitnessLabelText = findViewById(R.id.tbl_fTSTableNameFitness);
			fitnessPlayerText = findViewById(R.id.tbl_fTSPlayerFitness);
			senseiAttackText = findViewById(R.id.tbl_fTSSenseiAttack);
			attackLabelText = findViewById(R.id.tbl_fTSTableNameAttack);
			playerAttackText = findViewById(R.id.tbl_fTSPlayerAttack);
			senseiDefenceText = findViewById(R.id.tbl_fTSSenseiDefence);
			defenceLabelText = findViewById(R.id.tbl_fTSTableNameDefence);
			playerDefenceText = findViewById(R.id.tbl_fTSPlayerDefence);

			dojoBackground = BitmapFactory.decodeResource(getResources(),
					R.drawable.inside_dojo);
			dummyBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.dojoextralargedummy);



			// The plain gains 1, 2, 5 and 10 each pick a coloured pair of feet. A brimstone tier
			// below then replaces both the pair and the gain.
			if (fitnessXpGain ==1){
				leftFootDrawable = R.drawable.dojoleftfoot;
				rightFootDrawable= R.drawable.dojorightfoot;

			}
			if (fitnessXpGain ==2){
				leftFootDrawable = R.drawable.dojofitnessleftred;
				rightFootDrawable= R.drawable.dojofitnessrightred;
			}
			if (fitnessXpGain ==5){
				leftFootDrawable = R.drawable.dojofitnessleftyellow;
				rightFootDrawable= R.drawable.dojofitnessrightyellow;
			}
			if (fitnessXpGain ==10){
				leftFootDrawable = R.drawable.dojofitnessleftgreen;
				rightFootDrawable= R.drawable.dojofitnessrightgreen;
			}
			// Worked case: tier 2 sets fitnessXpGain to 40 and picks the silver feet, whatever the
			// saved gain was.
			if (brimstoneTier == 1){
				fitnessXpGain =20;
				leftFootDrawable= R.drawable.dojofitnessleftbrimstonebronze;
				rightFootDrawable= R.drawable.dojofitnessrightbrimstonebronze;
			}
			if (brimstoneTier == 2){
				fitnessXpGain =40;
				leftFootDrawable = R.drawable.dojofitnessleftbrimstonesilver;
				rightFootDrawable= R.drawable.dojofitnessrightbrimstonesilver;
			}
			if (brimstoneTier == 3){
				fitnessXpGain =80;
				leftFootDrawable= R.drawable.dojofitnessleftbrimstonegold;
				rightFootDrawable= R.drawable.dojofitnessrightbrimstonegold;
			}

			rightFootBitmap = BitmapFactory.decodeResource(getResources(),
					rightFootDrawable);
			// For any brimstone tier, the right foot bitmap is scaled to twice its width and
			// height without filtering.
			if (brimstoneTier ==1||brimstoneTier==2||brimstoneTier==3){

				rightFootBitmap=Bitmap.createScaledBitmap(rightFootBitmap,
						rightFootBitmap.getWidth()*2,
						rightFootBitmap.getHeight()*2,false);

			}



			leftFootBitmap = BitmapFactory.decodeResource(getResources(),
					leftFootDrawable);

			// The ninja star image follows the same pattern: the plain gains 1, 2, 5 and 10 choose
			// a star, and attackBrimstoneTier 1 to 3 override it with a gain of 20, 40 or 80.
			if (attackXpGain==1){
				ninjaStarDrawable = R.drawable.dojoninjastar;
			}
			if (attackXpGain==2){
				ninjaStarDrawable = R.drawable.dojoninjastarlvl2;
			}
			if (attackXpGain==5){
				ninjaStarDrawable = R.drawable.dojoninjastarlvl3;
			}
			if (attackXpGain==10){
				ninjaStarDrawable = R.drawable.dojoninjastarlvl4;
			}
			if (attackBrimstoneTier==1){
				attackXpGain=20;
				ninjaStarDrawable= R.drawable.dojoninjastarbrimtonebronze;

			}
			if (attackBrimstoneTier==2){
				attackXpGain=40;
				ninjaStarDrawable= R.drawable.dojoninjastarbrimstonesilver;}
			if (attackBrimstoneTier ==3){
				attackXpGain=80;
				ninjaStarDrawable= R.drawable.dojoninjastarbrimstonegold;
			}



			ninjaStarBitmap = BitmapFactory.decodeResource(getResources(),
					ninjaStarDrawable);

			// The glove images follow the same pattern for punchXpGain, with boxingTier 1 to 3
			// overriding the gain with 20, 40 or 80.
			if (punchXpGain==1){
				rightGloveDrawable = R.drawable.dojoleftfist;
				leftGloveDrawable = R.drawable.dojorightfist;

			}
			if (punchXpGain==2){
				rightGloveDrawable = R.drawable.dojoboxingleftred;
				leftGloveDrawable = R.drawable.dojoboxingrightred;
			}
			if (punchXpGain==5){
				rightGloveDrawable = R.drawable.dojoboxingleftyellow;
				leftGloveDrawable = R.drawable.dojoboxingrightyellow;
			}
			if (punchXpGain==10){
				rightGloveDrawable = R.drawable.dojoboxingleftgreen;
				leftGloveDrawable = R.drawable.dojoboxingrightgreen;
			}
			if (boxingTier==1){
				punchXpGain=20;
				rightGloveDrawable= R.drawable.dojoboxingleftbrimstonebronze;
				leftGloveDrawable= R.drawable.dojoboxingrightbrimstonebronze;
			}
			if (boxingTier==2){
				punchXpGain=40;
				rightGloveDrawable = R.drawable.dojoboxingleftbrimstonesilver;
				leftGloveDrawable = R.drawable.dojoboxingrightbrimstonesilver;
			}
			if (boxingTier==3){
				punchXpGain=80;
				rightGloveDrawable = R.drawable.dojoboxingleftbrimstonegold;
				leftGloveDrawable = R.drawable.dojoboxingrightbrimstonegold;
			}

			// Both glove bitmaps must exist before the defence loop's first frame, because the
			// idle placement reads the right glove's width.
			rightGloveBitmap = BitmapFactory.decodeResource(getResources(),
					rightGloveDrawable);
			leftGloveBitmap = BitmapFactory.decodeResource(getResources(),
					leftGloveDrawable);

			// The two sensei hit images that the defence timeout swaps in for the right and left
			// glove.
			defenceHitOneBitmap= BitmapFactory.decodeResource(getResources(),
					R.drawable.dojodefencesenseihitone);
			defenceHitTwoBitmap= BitmapFactory.decodeResource(getResources(),
					R.drawable.dojodefencesenseihittwo);



			battleTitleText = findViewById(R.id.lbl_fightTheSenseiOpened);
			battleTitleText.setTypeface(fontManager.sevenSwordsFont);
			battleTitleText.setText("Prepare to Fight The Sensei");





			startFightButton = findViewById(R.id.btn_startFightVSensei);
			startFightButton.setTypeface(fontManager.sevenSwordsFont);
			startFightButton.setOnClickListener(this);

			battleLogTitle = findViewById(R.id.lbl_fTSBattleLog);
			battleLogTitle.setTypeface(fontManager.sevenSwordsFont);

			postBattleText = findViewById(R.id.lbl_postBattleResults);
			postBattleText.setTypeface(fontManager.comicSansFont);

			finishFightButton = findViewById(R.id.btn_finishFightVSensei);
			finishFightButton.setOnClickListener(this);

			battleLogText = findViewById(R.id.lbl_fightTheSenseiBattlLog);
			battleLogText.setTypeface(fontManager.comicSansFont);

			trainingOptionsLayout=findViewById(R.id.arge_TrainingOptions);


			welcomeText = findViewById(R.id.lbl_welcomeToDojo);
			welcomeText.setTypeface(fontManager.sevenSwordsFont);

			statsText = findViewById(R.id.lbl_dojoStatsLog);
			statsText.setTypeface(fontManager.sevenSwordsFont);

			// The menu summary of the three stat levels. It is rebuilt when a fight ends.
			statsText.setText("Fitness:  " + fitnessLevel + "   " +
					"Attack: " + attackLevel + "   " + "Defence: " + defenceLevel);

			statsScroll = findViewById(R.id.playerMoneyArrangementMA);

			// The clothing images come from the resource IDs that ClothingSaver set up in
			// onCreate.
			guiImage = findViewById(R.id.myDClothingLevelGuis);
			guiImage.setImageResource(clothingSaver.bodyResId);

			hatsImage = findViewById(R.id.myDClothingLevelHats);
			hatsImage.setImageResource(clothingSaver.hatResId);

			tshirtImage= findViewById(R.id.myDClothingLevelTshirts);
			tshirtImage.setImageResource(clothingSaver.shirtResId);

			pantsImage= findViewById(R.id.myDClothingLevelPants);
			pantsImage.setImageResource(clothingSaver.pantsResId);

			unlockedLayout=findViewById(R.id.arge_dojoGuiUnlocked);

			// One ProgressBar shared by all three training views. Each view sets max and progress
			// before drawing it.
			trainingProgressBar = findViewById(R.id.probarTrainingProgress);

		}

		/**
		 * Training buttons hide the menu, set mode and make the matching SurfaceView the whole
		 * content, which detaches the menu layout. The sensei buttons run the fight screen, the
		 * fight start and the fight end.
		 */
		@Override
		public void onClick(View view){

			switch (view.getId()) {

				case R.id.btn_beginFitnessTraining:
					trainingOptionsLayout.setVisibility(View.GONE);
					senseiLayout.setVisibility(View.GONE);

					mode = 3;

					// Replacing the content leaves the menu view references pointing at detached
					// views until onBackPressed inflates the layout again and rebinds.
					setContentView(fitnessView);
					fitnessView.start();
					mode=3;


					break;


				case R.id.btn_beginAttackTraining:
					trainingOptionsLayout.setVisibility(View.GONE);
					senseiLayout.setVisibility(View.GONE);

					trainingProgressBar.setVisibility(View.VISIBLE);

					mode = 1;

					setContentView(attackView);
					attackView.start();

					break;

				case R.id.btn_beginDefenceTraining:
					trainingOptionsLayout.setVisibility(View.GONE);
					senseiLayout.setVisibility(View.GONE);

					mode=2;

					setContentView(defenceView);
					defenceView.start();
					break;
				case R.id.btn_openFightSensei:
					// Checked in order: HP at or below 0, then guiLevel under 1, then whether this
					// instance has already fought.
					if (playerHp <=0){
						Toast.makeText(Dojo.this,R.string.dojo_health_to_low_to_fight_sensei,Toast.LENGTH_SHORT).show();
					}
					else if (guiLevel <1){
						Toast.makeText(Dojo.this,R.string.dojo_player_needs_a_Gui,Toast.LENGTH_SHORT).show();
					}
					else {

						if (senseiAvailable){
							trainingOptionsLayout.setVisibility(View.GONE);
							senseiLayout.setVisibility(View.VISIBLE);
							senseiTable.setVisibility(View.VISIBLE);
							statsScroll.setVisibility(View.GONE);
							senseiLevelText.setText(""+guiLevel);
							// Worked case: guiLevel 2 gives the sensei 10 attack, defence and
							// fitness and 200 of 200 HP.
							senseiDefence = guiLevel *5;
							senseiAttack= guiLevel*5;
							senseiFitness= guiLevel*5;
							senseiHp = guiLevel*100;
							senseiMaxHp=guiLevel*100;
							senseiHealthBar.setMax(senseiMaxHp);
							senseiHealthBar.setProgress(senseiHp);
							senseiNameText.setTypeface(fontManager.sevenSwordsFont);
							senseiVsText.setTypeface(fontManager.sevenSwordsFont);
							playerNameText.setText(""+playerName);
							playerNameText.setTypeface(fontManager.sevenSwordsFont);
							senseiLevelText.setText("Level: "+guiLevel);
							senseiLevelText.setTypeface(fontManager.sevenSwordsFont);
							playerLevelText.setText("Level: "+playerLevel);
							playerLevelText.setTypeface(fontManager.sevenSwordsFont);
							senseiHpText.setText(senseiHp+ "/"+ senseiMaxHp);
							senseiHpText.setTypeface(fontManager.sevenSwordsFont);
							playerHealthBar.setMax(playerMaxHp);
							playerHealthBar.setProgress(playerHp);
							playerHpText.setText(playerHp+"/"+playerMaxHp);
							playerHpText.setTypeface(fontManager.sevenSwordsFont);
							senseiFitnessText.setText(""+ senseiFitness);
							senseiFitnessText.setTypeface(fontManager.sevenSwordsFont);
							fitnessLabelText.setTypeface(fontManager.sevenSwordsFont);
							fitnessPlayerText.setText(""+fitnessLevel);
							fitnessPlayerText.setTypeface(fontManager.sevenSwordsFont);
							senseiAttackText.setText(""+ senseiAttack);
							senseiAttackText.setTypeface(fontManager.sevenSwordsFont);
							attackLabelText.setTypeface(fontManager.sevenSwordsFont);
							playerAttackText.setText(""+attackLevel);
							playerAttackText.setTypeface(fontManager.sevenSwordsFont);
							senseiDefenceText.setText(""+senseiDefence);
							senseiDefenceText.setTypeface(fontManager.sevenSwordsFont);
							defenceLabelText.setTypeface(fontManager.sevenSwordsFont);
							playerDefenceText.setText(""+defenceLevel);
							playerDefenceText.setTypeface(fontManager.sevenSwordsFont);

							// Mode 4 makes back presses go through the battle pull-out rules.
							mode=4;
							senseiAvailable=false;

							soundEffects.playSound("gong");
						}

						else{
							Toast.makeText(Dojo.this,R.string.dojo_player_has_already_fought_sensei,Toast.LENGTH_SHORT).show();

						}
					}

					break;

				case R.id.btn_startFightVSensei:

					// Hides the stat comparison table and shows the battle log title before the
					// timer starts adding exchanges.
					senseiRealTable.setVisibility(View.GONE);
					battleLogTitle.setVisibility(View.VISIBLE);

					// The constructor schedules battleTimer, so the first exchange lands one
					// second after this click.
					senseiBattle = new SenseiBattle();
					break;

				case R.id.btn_finishFightVSensei:
					// The finish button only appears once the battle is over, and by then
					// battleTimer has been created.
					battleTimer.cancel();
					statsScroll.setVisibility(View.VISIBLE);
					trainingOptionsLayout.setVisibility(View.VISIBLE);
					senseiLayout.setVisibility(View.GONE);
					unlockedLayout.setVisibility(View.GONE);
					senseiLayout.setVisibility(View.GONE);
					senseiTable.setVisibility(View.GONE);
					battleLogText.setText("");

					statsText.setText("Fitness:  " + fitnessLevel + "   " +
							"Attack: " + attackLevel + "   " + "Defence: " + defenceLevel);
					break;


			}

		}
	}

	/**
	 * Only the sign-in request code is handled: it clears both sign-in flags and reconnects
	 * apiClient when the result is OK.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == signInRequestCode) {
			signInResolving = false;
			signInPending = false;
			if (resultCode == RESULT_OK) {
				apiClient.connect();
			}
		}
	}

	TableLayout senseiRealTable;

	/**
	 * Runs the automatic fight. A Timer thread posts one tick every 2.5 s to the UI thread, and
	 * each tick first checks win and loss and then plays one random exchange.
	 */
	class SenseiBattle{

		Random random = new Random();
		/**
		 * The bound for nextInt, so moves 0 to 8, one for each case in performRandomAction.
		 */
		int maxMove = 9;
		ImageView senseiImage;

		public SenseiBattle(){
			senseiScroll = findViewById(R.id.scroll_fightTheSensei);

			senseiImage = findViewById(R.id.img_dojoGuiUnlocked);


			 // First run after 1000 ms, then every 2500 ms. Each run posts to the UI thread,
			 // because the tick updates views.
			 battleTimer = new Timer();
			battleTimer.schedule(new TimerTask() {
				@Override
				public void run(){
					runOnUiThread(new Runnable() {
						@Override
						public void run() {

							// battleWon is set by the winning tick, so the reward screen and timer
							// cancel happen on the next tick, 2.5 s later.
							if (battleWon){
								unlockGuiReward();
							}

							// Worked win: at guiLevel 2 with 60 HP left, xpReward is 500*2+60 =
							// 1060 and brimstone is 10*2 = 20.
							if (senseiHp <=0){
								battleActive = false;
								battleOverLayout.setVisibility(View.VISIBLE);
								battleOverLayout.startAnimation(fadeInAnimation);
								battleTitleText.setText("Battle Over");
								finishFightButton.setText("Congratulations! Click to finish");
								finishFightButton.setTypeface(fontManager.comicSansFont);
								xpReward=xpReward*guiLevel;
								xpReward=xpReward+playerHp;
								brimstoneReward=brimstoneReward*guiLevel;
								postBattleText.setText("Your Experience: " +
										" "+xpReward+" XP"+"\n" + "Brimstone Reward: " +  "+"  +brimstoneReward);
								// guiLevel goes up before it is saved, and senseiHp is set to the
								// new level's HP. The win check therefore does not fire again on
								// the next tick, and unlockGuiReward sees the new level.
								guiLevel = guiLevel + 1;
								senseiHp=guiLevel*100;
								playerXp=playerXp+xpReward;
								brimstone = brimstone + brimstoneReward;
								saveData.moneyEditor.putInt(saveData.brimstoneKey,brimstone);
								saveData.levelEditor.putInt(saveData.xpKey,playerXp);
								saveData.battleStatsEditor.putInt(saveData.healthKey,playerHp);
								saveData.battleStatsEditor.putInt(saveData.senseiKey,guiLevel);
								// apply writes in the background. The rewards are then put back to
								// base so the next win scales from 500 and 10 again.
								saveData.battleStatsEditor.apply();
								saveData.levelEditor.apply();
								saveData.moneyEditor.apply();
								xpReward=500;
								brimstoneReward=10;
								battleWon=true;
								// Rolls over any player levels the reward reaches, then refreshes
								// the HUD numbers.
								new LevelUpNotifier();
								new PlayerHud();

							}

							else if (playerHp<=0){
								// On a loss the timer stops at once and the sensei takes wallet/5.
								// For example, 1000 D loses 200 and leaves 800, which is
								// committed.
								battleActive=false;
								battleTimer.cancel();
								battleOverLayout.setVisibility(View.VISIBLE);
								battleOverLayout.startAnimation(fadeInAnimation);
								battleTitleText.setText("Battle Over");
								finishFightButton.setText("You've Lost! Click to finish");
								finishFightButton.setTypeface(fontManager.comicSansFont);
								xpReward=0;
								stolenAmount=wallet/5;
								postBattleText.setBackgroundResource(R.drawable.dojoplayerlost);
								postBattleText.setText("Your Experience: " +
										" "+xpReward+" XP"+"\n" + "The Sensei Steals: " +
										stolenAmount+" D");

								wallet=wallet - stolenAmount;
								saveData.moneyEditor.putInt(saveData.walletKey,wallet);
								saveData.battleStatsEditor.putInt(saveData.healthKey,playerHp);
								saveData.battleStatsEditor.apply();
								saveData.moneyEditor.commit();

                                new PlayerHud();



							}

							// Only a live battle plays another exchange, so the tick that ends the
							// fight adds no further entry to the log.
							if (battleActive){
								performRandomAction();

							}}});

							}

				},1000,2500);
			startFightButton.setVisibility(View.GONE);

		}
		/**
		 * Each case compares one player stat with one sensei stat, and the lower side takes 10
		 * times the difference. For example, attack 12 against 10 deals 20 to the sensei. Ties are
		 * fixed per case: moves 1, 4, 6 and 7 hurt the sensei by 10, 20, 30 and 10, and moves 0,
		 * 2, 3, 5 and 8 hurt the player by 10, 20, 30, 10 and 20. HP is clamped at 0, and each
		 * entry goes at the top of the log.
		 */
		void performRandomAction()
		{


			// The random source is this class's own Random, separate from the activity's, and each
			// tick draws exactly one move.
			switch (random.nextInt(maxMove)) {
				case 0:
					if (attackLevel>senseiAttack){
						senseiDamage = 10*(attackLevel-senseiAttack);
						senseiHp=senseiHp - senseiDamage;
						if (senseiHp <=0){
							senseiHp = 0;
						}
						senseiHealthBar.setProgress(senseiHp);
						senseiHpText.setText(senseiHp+" / "+senseiMaxHp);

						battleLogText.setText(playerName+
								"'s attack overpowers the Sensei's block. Sensei takes " + senseiDamage + " damage.\n Sensei health: " + senseiHp + " HP\n\n" + battleLogText.getText().toString());

					}
					else if (attackLevel<senseiAttack){
						playerDamage = 10*(senseiAttack - attackLevel);
						playerHp=playerHp - playerDamage;
						if (playerHp <=0){
							playerHp = 0;
						}
						playerHealthBar.setProgress(playerHp);
						playerHpText.setText(playerHp+" / "+playerMaxHp);

						battleLogText.setText("The Sensei's attack is more powerful: "+
								playerName+" takes " + playerDamage + " damage.\n"+playerName+"'s health: "
								+ playerHp + " HP\n\n" + battleLogText.getText().toString());}

					else if (attackLevel==senseiAttack){
						// In a tie the difference is zero, so this resolves to 10 damage to the
						// player.
						playerDamage = 10*(senseiAttack - attackLevel+1);
						playerHp=playerHp - playerDamage;
						if (playerHp <=0){
							playerHp = 0;}
						playerHealthBar.setProgress(playerHp);
						playerHpText.setText(playerHp+" / "+playerMaxHp);

						battleLogText.setText("The Sensei dodges "+ playerName+
								"'s attack and lands a powerful attack. "+
								playerName+" takes "
								+ playerDamage + " damage.\n"+playerName+"'s health: " + playerHp + " HP\n\n"
								+ battleLogText.getText().toString());
					}

					soundEffects.playSound("dojoFightSound1");


					break;
				case 1:
					if (fitnessLevel>senseiFitness){
						senseiDamage = 10*(fitnessLevel-senseiFitness);
						senseiHp=senseiHp - senseiDamage;

						if (senseiHp <=0){
							senseiHp = 0;
						}
						senseiHealthBar.setProgress(senseiHp);
						senseiHpText.setText(senseiHp+" / "+senseiMaxHp);

						battleLogText.setText(playerName+
								"'s athletic physique is too much for the Sensei. Your diablo lands a solid blow. Sensei takes "
								+ senseiDamage + " damage.\n Sensei health: " + senseiHp + " HP\n\n"
								+ battleLogText.getText().toString());

					}
					else if (fitnessLevel<senseiFitness){
						playerDamage = 10*(senseiFitness - fitnessLevel);
						playerHp=playerHp - playerDamage;

						if (playerHp <=0){
							playerHp = 0;}
						playerHealthBar.setProgress(playerHp);
						playerHpText.setText(playerHp+" / "+playerMaxHp);

						battleLogText.setText("The Sensei is too fit for "
								+ playerName + ". He dodges "+
								playerName+"'s attacks and hits back. "+playerName+" takes "
								+ playerDamage + " damage.\n"+playerName+
								"'s health: " + playerHp + " HP\n\n"
								+ battleLogText.getText().toString());
					}
					else if (fitnessLevel==senseiFitness){

						// Fitness tie: the player wins the exchange, 10 damage to the sensei.
						senseiDamage = 10*(fitnessLevel-senseiFitness+1);
						senseiHp=senseiHp - senseiDamage;

						if (senseiHp <=0){
							senseiHp = 0;
						}
						senseiHealthBar.setProgress(senseiHp);
						senseiHpText.setText(senseiHp+" / "+senseiMaxHp);

						battleLogText.setText("The Sensei is good, but "+
								playerName+ " has the energy to evade the attack and retaliate. Sensei takes "
								+ senseiDamage + " damage.\n Sensei health: " + senseiHp + " HP\n\n"
								+ battleLogText.getText().toString());
					}

					soundEffects.playSound("dojoFightSound2");

					break;
				case 2:
					if (defenceLevel>senseiDefence){
						senseiDamage = 10*(defenceLevel-senseiDefence);
						senseiHp=senseiHp - senseiDamage;
						if (senseiHp <=0){
							senseiHp = 0;
						}
						senseiHealthBar.setProgress(senseiHp);
						senseiHpText.setText(senseiHp+" / "+senseiMaxHp);

						battleLogText.setText(playerName+" is strong: the Sensei's attack is ineffective against your diablo and it brushes the Sensei aside. Sensei takes "+ senseiDamage + " damage.\n Sensei health: " + senseiHp + " HP\n\n" + battleLogText.getText().toString());

					}
					else if (defenceLevel<senseiDefence){
						playerDamage = 10*(senseiDefence - defenceLevel);
						playerHp=playerHp - playerDamage;
						if (playerHp <=0){
							playerHp = 0;}
						playerHealthBar.setProgress(playerHp);
						playerHpText.setText(playerHp+" / "+playerMaxHp);

						battleLogText.setText("The Sensei easily blocks "+playerName+
								"'s attack, turns it against "+ playerName+" and lands a powerful punch. "+
								playerName+" takes "
								+ playerDamage + " damage.\n"+playerName+"'s health: " + playerHp + " HP\n\n"
								+ battleLogText.getText().toString());
					}



					else if (defenceLevel==senseiDefence){
						// Defence tie: 20 damage to the player.
						playerDamage = 10*(senseiDefence - defenceLevel+2);
						playerHp=playerHp - playerDamage;
						if (playerHp <=0){
							playerHp = 0;}
						playerHealthBar.setProgress(playerHp);
						playerHpText.setText(playerHp+" / "+playerMaxHp);

						battleLogText.setText(playerName+
								"'s try to block the Sensei's attack but it is too strong. "+
								playerName+" takes "
								+ playerDamage + " damage.\n"+
								playerName+"'s health: " + playerHp + " HP\n\n"+
								battleLogText.getText().toString());
					}

					soundEffects.playSound("dojoFightSound3");

					break;



				case 3:


					if (attackLevel>senseiFitness){
						senseiDamage = 10*(attackLevel-senseiFitness);
						senseiHp=senseiHp - senseiDamage;

						if (senseiHp <=0){
							senseiHp = 0;
						}
						senseiHealthBar.setProgress(senseiHp);
						senseiHpText.setText(senseiHp+" / "+senseiMaxHp);

						battleLogText.setText(playerName+
								"'s quick attack out wits the Sensei's evasive movement. Sensei takes "
								+ senseiDamage + " damage.\n Sensei health: " + senseiHp + " HP\n\n"
								+ battleLogText.getText().toString());

					}

					else if (attackLevel<senseiFitness){
						playerDamage = 10*(senseiFitness - attackLevel);
						playerHp=playerHp - playerDamage;

						if (playerHp <=0){
							playerHp = 0;
						}
						playerHealthBar.setProgress(playerHp);
						playerHpText.setText(playerHp+" / "+playerMaxHp);

						battleLogText.setText("The Sensei is too quick. He easily ducks out of "
								+ playerName + "'s range before landing a powerful kick. "+
								playerName+" takes "
								+ playerDamage + " damage.\n"+playerName+"'s health: " + playerHp + " HP\n\n"
								+ battleLogText.getText().toString());
					}

					else if (attackLevel==senseiFitness){
						// Attack against fitness tie: 30 damage to the player.
						playerDamage = 10*(senseiFitness - attackLevel+3);
						playerHp=playerHp - playerDamage;

						if (playerHp <=0){
							playerHp = 0;
						}
						playerHealthBar.setProgress(playerHp);
						playerHpText.setText(playerHp+" / "+playerMaxHp);

						battleLogText.setText("Unfortunately, "+
								playerName+ " narrowly missed the Sensei and it catches your diablo unaware. "+
								playerName+" takes  "
								+ playerDamage + " damage.\n"+
								playerName+"'s health: " + playerHp + " HP\n\n"
								+ battleLogText.getText().toString());
					}



					soundEffects.playSound("dojoFightSound4");

					break;

				case 4:


					if (fitnessLevel>senseiDefence){
						senseiDamage = 10*(fitnessLevel-senseiDefence);
						senseiHp=senseiHp - senseiDamage;

						if (senseiHp <=0){
							senseiHp = 0;
						}
						senseiHealthBar.setProgress(senseiHp);
						senseiHpText.setText(senseiHp+" / "+senseiMaxHp);

						battleLogText.setText(playerName+
								"'s feeling energetic, dodges the Sensei and land a blow. Sensei takes "
								+ senseiDamage + " damage.\n Sensei health: " + senseiHp + " HP\n\n"
								+ battleLogText.getText().toString());

					}
					else if (fitnessLevel<senseiDefence){
						playerDamage = 10*(senseiDefence - fitnessLevel);
						playerHp=playerHp - playerDamage;

						if (playerHp <=0){
							playerHp = 0;
						}
						playerHealthBar.setProgress(playerHp);
						playerHpText.setText(playerHp+" / "+playerMaxHp);

						battleLogText.setText("Sensei parries "+playerName+	"'s punch and returns a sweet upper cut. "
								+ playerName+" takes "
								+ playerDamage + " damage.\n"+
								playerName+"'s health: " + playerHp + " HP\n\n"
								+ battleLogText.getText().toString());
					}

					else if (fitnessLevel==senseiDefence){
						// Fitness against defence tie: 20 damage to the sensei.
						senseiDamage = 10*(fitnessLevel-senseiDefence+2);
						senseiHp=senseiHp - senseiDamage;

						if (senseiHp <=0){
							senseiHp = 0;
						}
						senseiHealthBar.setProgress(senseiHp);
						senseiHpText.setText(senseiHp+" / "+senseiMaxHp);

						battleLogText.setText(playerName+
								" blocks a punch and quickly land a roundhouse. Sensei takes "
								+ senseiDamage + " damage.\n Sensei health: " + senseiHp + " HP\n\n"
								+ battleLogText.getText().toString());
					}

					soundEffects.playSound("dojoFightSound5");

					break;

				case 5:


					if (defenceLevel>senseiAttack){
						senseiDamage = 10*(defenceLevel-senseiAttack);
						senseiHp=senseiHp - senseiDamage;

						if (senseiHp <=0){
							senseiHp = 0;
						}
						senseiHealthBar.setProgress(senseiHp);
						senseiHpText.setText(senseiHp+" / "+senseiMaxHp);

						battleLogText.setText(playerName+
								" starts to assert itself: it lands a combo of blows. Sensei takes "
								+ senseiDamage + " damage.\n Sensei health: " + senseiHp + " HP\n\n"
								+ battleLogText.getText().toString());

					}
					else if (defenceLevel<senseiAttack){
						playerDamage = 10*(senseiAttack - defenceLevel);
						playerHp=playerHp - playerDamage;

						if (playerHp <=0){
							playerHp = 0;
						}
						playerHealthBar.setProgress(playerHp);
						playerHpText.setText(playerHp+" / "+playerMaxHp);

						battleLogText.setText("The Sensei lands a fine blow on your diablo's jaw. "
								+playerName+" takes "
								+ playerDamage + " damage.\n"+
								playerName+"'s health: " + playerHp + " HP\n\n"
								+ battleLogText.getText().toString());
					}

					else if (defenceLevel==senseiAttack){
						// Defence against attack tie: 10 damage to the player.
						playerDamage = 10*(senseiAttack - defenceLevel+1);
						playerHp=playerHp - playerDamage;

						if (playerHp <=0){
							playerHp = 0;
						}
						playerHealthBar.setProgress(playerHp);
						playerHpText.setText(playerHp+" / "+playerMaxHp);

						battleLogText.setText(playerName+
								" misses an uppercut and, as it staggers, the Sensei lands a "+
								"high kick." + playerName+" takes "
								+ playerDamage + " damage.\n"+
								playerName+"'s health: " + playerHp + " HP\n\n"
								+ battleLogText.getText().toString());
					}



					soundEffects.playSound("dojoFightSound6");

					break;

				case 6:


					if (attackLevel>senseiDefence){
						senseiDamage = 10*(attackLevel-senseiDefence);
						senseiHp=senseiHp - senseiDamage;

						if (senseiHp <=0){
							senseiHp = 0;
						}
						senseiHealthBar.setProgress(senseiHp);
						senseiHpText.setText(senseiHp+" / "+senseiMaxHp);

						battleLogText.setText(playerName+
								" caught the Sensei's leg and lands a kick on its knee. Sensei takes "
								+ senseiDamage + " damage.\n Sensei health: " + senseiHp + " HP\n\n"
								+ battleLogText.getText().toString());

					}
					else if (attackLevel<senseiDefence){
						playerDamage = 10*(senseiDefence - attackLevel);
						playerHp=playerHp - playerDamage;

						if (playerHp <=0){
							playerHp = 0;
						}
						playerHealthBar.setProgress(playerHp);
						playerHpText.setText(playerHp+" / "+playerMaxHp);

						battleLogText.setText(playerName+
								" released a barage of puches but he is thwarted each time "+
								"before recieving an elbow from the Sensei. "
								+playerName+" takes "
								+ playerDamage + " damage.\n"+
								playerName+"'s health: " + playerHp + " HP\n\n"
								+ battleLogText.getText().toString());
					}

					else if (attackLevel==senseiDefence){
						// Attack against defence tie: 30 damage to the sensei.
						senseiDamage = 10*(attackLevel-senseiDefence+3);
						senseiHp=senseiHp - senseiDamage;

						if (senseiHp <=0){
							senseiHp = 0;
						}
						senseiHealthBar.setProgress(senseiHp);
						senseiHpText.setText(senseiHp+" / "+senseiMaxHp);

						battleLogText.setText(playerName+
								" ducks under a flapping arm and follows with a round house. Sensei takes "
								+ senseiDamage + " damage.\n Sensei health: " + senseiHp + " HP\n\n"
								+ battleLogText.getText().toString());
					}

					soundEffects.playSound("dojoFightSound7");

					break;

				case 7:


					if (fitnessLevel>senseiAttack){
						senseiDamage = 10*(fitnessLevel-senseiAttack);
						senseiHp=senseiHp - senseiDamage;

						if (senseiHp <=0){
							senseiHp = 0;
						}
						senseiHealthBar.setProgress(senseiHp);
						senseiHpText.setText(senseiHp+" / "+senseiMaxHp);

						battleLogText.setText(playerName+"'s fitness pays off. After dodging a kick, "+
								playerName+
								" follows through with a high knee. Sensei takes "
								+ senseiDamage + " damage.\n Sensei health: " + senseiHp + " HP\n\n"
								+ battleLogText.getText().toString());

					}
					else if (fitnessLevel<senseiAttack){
						playerDamage = 10*(senseiAttack - fitnessLevel);
						playerHp=playerHp - playerDamage;

						if (playerHp <=0){
							playerHp = 0;
						}
						playerHealthBar.setProgress(playerHp);
						playerHpText.setText(playerHp+" / "+playerMaxHp);

						battleLogText.setText("The Sensei is too athletic. He dodges "+
								playerName+ " attacks and hit back. "+playerName+" takes "
								+ playerDamage + " damage.\n"+playerName+"'s health: "
								+ playerHp + " HP\n\n"
								+ battleLogText.getText().toString());
					}

					else if (fitnessLevel==senseiAttack){
						// Fitness against attack tie: 10 damage to the sensei.
						senseiDamage = 10*(fitnessLevel-senseiAttack+1);
						senseiHp=senseiHp - senseiDamage;

						if (senseiHp <=0){
							senseiHp = 0;
						}
						senseiHealthBar.setProgress(senseiHp);
						senseiHpText.setText(senseiHp+" / "+senseiMaxHp);

						battleLogText.setText("After some quick footwork, "+
								playerName+" lashes out successfully. Sensei takes "
								+ senseiDamage + " damage.\n Sensei health: " + senseiHp + " HP\n\n"
								+ battleLogText.getText().toString());
					}

					soundEffects.playSound("dojoFightSound8");

					break;

				case 8:


					if (defenceLevel>senseiFitness){
						senseiDamage = 10*(defenceLevel-senseiFitness);
						senseiHp=senseiHp - senseiDamage;

						if (senseiHp <=0){
							senseiHp = 0;
						}
						senseiHealthBar.setProgress(senseiHp);
						senseiHpText.setText(senseiHp+" / "+senseiMaxHp);

						battleLogText.setText(playerName+
								"'s powerful elbow breaks the Sensei's block. Sensei takes "
								+ senseiDamage + " damage.\n Sensei health: " + senseiHp + " HP\n\n"
								+ battleLogText.getText().toString());

					}
					else if (defenceLevel<senseiFitness){
						playerDamage = 10*(senseiFitness - defenceLevel);
						playerHp=playerHp - playerDamage;

						if (playerHp <=0){
							playerHp = 0;
						}
						playerHealthBar.setProgress(playerHp);
						playerHpText.setText(playerHp+" / "+playerMaxHp);

						battleLogText.setText("The Sensei steps back from "+
								playerName+"'s jab and lands an overhand. " +
								playerName+" takes " + playerDamage + " damage.\n"+
								playerName+"'s health: " + playerHp + " HP\n\n"
								+ battleLogText.getText().toString());
					}

					else if (defenceLevel==senseiFitness){
						// Defence against fitness tie: 20 damage to the player.
						playerDamage = 10*(senseiFitness - defenceLevel+2);
						playerHp=playerHp - playerDamage;

						if (playerHp <=0){
							playerHp = 0;
						}
						playerHealthBar.setProgress(playerHp);
						playerHpText.setText(playerHp+" / "+playerMaxHp);

						battleLogText.setText("The Sensei steps back from "+
								playerName+"'s overhand and lands an uppercut. "
								+playerName+" takes " + playerDamage + " damage.\n"+
								playerName+"'s health: " + playerHp + " HP\n\n"
								+ battleLogText.getText().toString());
					}



					soundEffects.playSound("dojoFightSound9");

					break;


			}}




		/**
		 * Called by the tick after a win. It cancels the timer first, so it runs only once. The
		 * switch uses the already incremented guiLevel, so the first win, going from 1 to 2, shows
		 * the orange gui. Levels 2 to 8 each show a colour and unlock an achievement through
		 * apiClient, and any other level only stops the timer.
		 */
		public void unlockGuiReward(){
			battleTimer.cancel();
			switch (guiLevel) {
				case 2:

					unlockedLayout.setVisibility(View.VISIBLE);
					unlockedLayout.startAnimation(fadeInAnimation);
					senseiImage.setBackgroundResource(R.drawable.equipmentdojoguiorange);
					Games.Achievements.unlock(apiClient, getResources().getString(R.string.achievement_orange_gui_unlocked));

					break;

				case 3:

					unlockedLayout.setVisibility(View.VISIBLE);
					unlockedLayout.startAnimation(fadeInAnimation);
					senseiImage.setBackgroundResource(R.drawable.equipmentdojoguiyellow);
					Games.Achievements.unlock(apiClient, getResources().getString(R.string.achievement_yellow_gui_unlocked));

					break;

				case 4:

					unlockedLayout.setVisibility(View.VISIBLE);
					unlockedLayout.startAnimation(fadeInAnimation);
					senseiImage.setBackgroundResource(R.drawable.equipmentdojoguigreen);
					Games.Achievements.unlock(apiClient, getResources().getString(R.string.achievement_green_gui_unlocked));
					break;

				case 5:

					unlockedLayout.setVisibility(View.VISIBLE);
					unlockedLayout.startAnimation(fadeInAnimation);
					senseiImage.setBackgroundResource(R.drawable.equipmentdojoguiblue);
					Games.Achievements.unlock(apiClient, getResources().getString(R.string.achievement_blue_gui_unlocked));
					break;

				case 6:

					unlockedLayout.setVisibility(View.VISIBLE);
					unlockedLayout.startAnimation(fadeInAnimation);
					senseiImage.setBackgroundResource(R.drawable.equipmentdojoguipurple);
					Games.Achievements.unlock(apiClient, getResources().getString(R.string.achievement_purple_gui_unlocked));
					break;

				case 7:

					unlockedLayout.setVisibility(View.VISIBLE);
					unlockedLayout.startAnimation(fadeInAnimation);
					senseiImage.setBackgroundResource(R.drawable.equipmentdojoguipink);
					Games.Achievements.unlock(apiClient, getResources().getString(R.string.achievement_pink_gui_unlocked));
					break;

				case 8:

					unlockedLayout.setVisibility(View.VISIBLE);
					unlockedLayout.startAnimation(fadeInAnimation);
					senseiImage.setBackgroundResource(R.drawable.equipmentdojoguiblack);
					Games.Achievements.unlock(apiClient, getResources().getString(R.string.achievement_black_gui_unlocked));
					break;

			}

		}}

	/**
	 * Rebinds the HUD views and fills them from the current player fields each time it is
	 * constructed. Callers create a new one after any change to level, XP, HP, wallet or
	 * brimstone.
	 */
	class PlayerHud{
		TextView levelText, xpText, hpText, walletText, brimstoneText;
		ProgressBar xpBar, hpBar;

		public PlayerHud() {

		levelText = findViewById(R.id.lbl_myDHUDplayerLevel);
		levelText.setTypeface(fontManager.actionManFont);
		//Display level
		levelText.setText("Lvl: " + playerLevel);

		xpBar =findViewById(R.id.xpProgressBar);
		xpBar.setMax(playerXpNeeded);
		xpBar.setProgress(playerXp);

		xpText = findViewById(R.id.lbl_myDHUDplayerXP);
		xpText.setTypeface(fontManager.actionManFont);
		//Display Xp to next level
		xpText.setText("XP: "+ playerXp + "/" + playerXpNeeded);

		hpBar =findViewById(R.id.healthProgressBar);
		hpBar.setMax(playerMaxHp);
		hpBar.setProgress(playerHp);

		hpText = findViewById(R.id.lbl_myDHUDplayerHP);
		hpText.setTypeface(fontManager.actionManFont);
		hpText.setText("HP: " +  playerHp + "/" + playerMaxHp);

		walletText = findViewById(R.id.lbl_myDHUDplayerWallet);
		walletText.setTypeface(fontManager.actionManFont);
		//Display Player wallet
			String numberAsString = NumberFormat.getIntegerInstance().format(wallet);
			// The wallet is formatted with the default locale's integer grouping, e.g. 12,345.
			walletText.setText("Wallet: " +  numberAsString  + " ");

		brimstoneText = findViewById(R.id.lbl_myDHUDplayerBrimstone);
		brimstoneText.setTypeface(fontManager.actionManFont);
		brimstoneText.setText("Brimstone: " +  brimstone  + " ");

	}
}

	 /**
	  * Runs on the UI thread, from the training toast runnable or a battle tick, because it
	  * inflates views. Worked case: at level 4 with xp 1250 and needed 1000, the player reaches
	  * level 5 with xp 250 and needed 1000+5*100 = 1500. The loop repeats while enough XP remains.
	  */
	 class LevelUpNotifier {
	public LevelUpNotifier() {
		while (playerXp >= playerXpNeeded) {
			playerLevel++;
			carriedXp = playerXp - playerXpNeeded;
			playerXpNeeded = playerXpNeeded + (playerLevel*100);
			playerXp = carriedXp;
			// Each level gained adds the saved salamanders value to the lost-souls total.
			totalXp=totalXp+totalXpGain;


			saveData.levelEditor.putInt(saveData.levelKey, playerLevel);
			saveData.levelEditor.putInt(saveData.neededXpKey, playerXpNeeded);
			saveData.levelEditor.putInt(saveData.xpKey,playerXp);
			saveData.levelEditor.putInt(saveData.lostSoulsKey,totalXp);


			// Committed on every pass, so each level reached is stored even if a later pass fails.
			saveData.levelEditor.commit();

			LayoutInflater inflater = getLayoutInflater();
			View layout = inflater.inflate(R.layout.levelleduptoast,
					findViewById(R.id.toast_layout_root));

			TextView tv = layout.findViewById(R.id.lbl_LevelledUpNotification);
			tv.setText("Congratulations!\n"+"You're now Level "+playerLevel+"\n Remember to spend your Lost Souls");

			Toast toast = new Toast(getApplicationContext());
			toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
			toast.setDuration(Toast.LENGTH_LONG);
			//set the custom layout you inflated
			toast.setView(layout);
			//show the toast
			toast.show();

			soundEffects.playSound("levelup");
		}
	}
}

	Button startFightButton;
	TextView battleLogTitle;


	/**
	 * Null until the first fight starts. onBackPressed checks for null only in the pull-out
	 * branch.
	 */
	Timer battleTimer;

	private boolean signInPending = false;
	private boolean signInEnabled = true;
	private boolean signInResolving = false;

	/**
	 * Unwinds the current mode. Training modes stop their render thread and inflate the menu
	 * layout again. The battle mode warns once, then charges for leaving a live fight, or just
	 * closes a finished one. Mode 0 leaves the activity.
	 */
	@Override
	public void onBackPressed(){
		switch (mode){

			case 0:
				super.onBackPressed();
			break;

			case 1:
				// The thread stops before the menu is inflated again on top of the surface.
				// PlayerHud and MenuClickListener then rebind every view reference to the new
				// layout and decode the bitmaps again.
				attackView.stop();

				addContentView(LayoutInflater.from(this).inflate(R.layout.activity_dojo, null, false), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
				trainingOptionsLayout.setVisibility(View.VISIBLE);
				senseiLayout.setVisibility(View.VISIBLE);

				new PlayerHud();
				new MenuClickListener();

				mode = 0;
				// Resetting these makes the next attack session place the star and dummy again on
				// its first frame.
				attackFirstFrame = true;
				dummyX = -500;

				break;

			case 2:
				defenceActive=false;
				defenceView.stop();


				addContentView(LayoutInflater.from(this).inflate(R.layout.activity_dojo, null, false), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
				trainingOptionsLayout.setVisibility(View.VISIBLE);
				senseiLayout.setVisibility(View.VISIBLE);

				new PlayerHud();
				new MenuClickListener();

				mode = 0;

				// Idle gloves are re-centred by the next defence session, and the timer is held
				// until the first tap.
				gloveIdle=true;
				rightGloveX=-500;
				leftGloveX=-500;
				break;

			case 3:
				fitnessActive = false;
						fitnessView.stop();
						addContentView(LayoutInflater.from(this).inflate(R.layout.activity_dojo, null, false), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.MATCH_PARENT));
						trainingOptionsLayout.setVisibility(View.VISIBLE);
						senseiLayout.setVisibility(View.VISIBLE);

						new PlayerHud();
						new MenuClickListener();

						mode = 0;


						// The next fitness session places both feet at the centre again.
						fitnessFirstFrame =true;
				rightFootX = -500;
				leftFootX = -500;

						break;

			case 4:
				// The first back press during a live battle only warns.
				if (battleActive &&!pullOutWarned){
					Toast.makeText(Dojo.this, R.string.dojo_is_player_aware_pulling_out_costs_money, Toast.LENGTH_SHORT).show();
					pullOutWarned=true;

				}

				else if (battleActive &&pullOutWarned){

					// A second back press costs a quarter of the wallet in integer division, e.g.
					// 1000 D loses 250.
					int lost = wallet/4;
					Toast.makeText(Dojo.this,"You lost "+lost+"D",Toast.LENGTH_LONG).show();
					// The timer is null when the fight screen was opened but the fight never
					// started.
					if (battleTimer != null) {
						battleTimer.cancel();
					}
					wallet=wallet-lost;
				statsScroll.setVisibility(View.VISIBLE);
					trainingOptionsLayout.setVisibility(View.VISIBLE);
					senseiLayout.setVisibility(View.GONE);
					senseiTable.setVisibility(View.GONE);
					battleLogText.setText("");
					statsText.setText("Fitness:  " + fitnessLevel + "   " +
							"Attack: " + attackLevel + "   " + "Defence: " + defenceLevel);
					unlockedLayout.setVisibility(View.GONE);

					mode=0;

					saveData.moneyEditor.putInt(saveData.walletKey,wallet);

					saveData.battleStatsEditor.putInt(saveData.healthKey,playerHp);
					saveData.battleStatsEditor.apply();

					saveData.moneyEditor.commit();


					new PlayerHud();

				}

				else if(!battleActive) {
					// battleActive is cleared only inside a timer tick, so the timer exists here.
					battleTimer.cancel();
					statsScroll.setVisibility(View.VISIBLE);

					trainingOptionsLayout.setVisibility(View.VISIBLE);
					senseiLayout.setVisibility(View.GONE);
					senseiTable.setVisibility(View.GONE);
					battleLogText.setText("");
					statsText.setText("Fitness:  " + fitnessLevel + "   " +
							"Attack: " + attackLevel + "   " + "Defence: " + defenceLevel);
					unlockedLayout.setVisibility(View.GONE);

					mode=0;

				}


		}
	}

	/**
	 * Order matters: the layout must be set before the views are looked up, and saveData, fonts
	 * and clothing must be loaded before the views, PlayerHud and MenuClickListener read them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dojo);




		saveData = new PlayerSaveState();
		// Fills the saveData fields that every assignment below copies.
		saveData.loadPreferences(Dojo.this);


		soundEffects = new SoundEffectPlayer();
		soundEffects.loadSounds(Dojo.this);

		fontManager = new FontManager();
		fontManager.loadFonts(Dojo.this);


		clothingSaver = new ClothingSaver();
		clothingSaver.applyClothingChoices(Dojo.this);


		playerLevel = saveData.level;
		playerXp = saveData.xp;
		playerXpNeeded = saveData.neededXp;
		playerHp = saveData.health;
		playerMaxHp = saveData.maxHealth;
		wallet = saveData.wallet;

		brimstone = saveData.brimstone;

		playerName = saveData.playerName;

		totalXp= saveData.lostSouls;
		totalXpGain = saveData.salamanders;

		fitnessLevel = saveData.fitnessLevel;
		// The saved gain and tier feed MenuClickListener's choice of drawables and its overrides.
		fitnessXpGain = saveData.fitnessValue;
		 brimstoneTier = saveData.runningShoes;

		attackXpGainBase =saveData.attackValue;
		attackXpGain =saveData.attackValue;
		attackBrimstoneTier = saveData.ninjaStar;

		defenceLevel= saveData.defenceLevel;
		punchXpGain = saveData.defenceValue;
		boxingTier = saveData.boxingGloves;

		// The sensei level decides both whether a fight is allowed and how strong the sensei is.
		guiLevel = saveData.sensei;
		fitnessXp = saveData.fitnessStats;
		fitnessXpNeeded = saveData.fitnessNeeded;

		fitnessLevel = saveData.fitnessLevel;

		playerTitle = saveData.hat;
		playerEmblem = saveData.shirt;
		playerSprite = saveData.pants;

		// Each view constructor copies its saved stat XP, threshold and level, so it must come
		// after loadPreferences.
		attackView = new AttackView(Dojo.this);

		defenceView = new DefenceView(Dojo.this);

		fitnessView = new FitnessView(Dojo.this);

		// The HUD and menu listener need fontManager, the clothing and the loaded stats.
		new PlayerHud();

		new MenuClickListener();

		// Screen size is read after the views are built. The render loops only read it once their
		// threads start in onResume.
		screenMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics	(screenMetrics);
		screenHeight = screenMetrics.heightPixels;
		screenWidth = screenMetrics.widthPixels;

		fadeInAnimation= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
		// Only built here. onStart and onResume connect it.
		apiClient = new GoogleApiClient.Builder(Dojo.this).build();

		soundEffects.playSound("gong");



	}

	@Override
	protected void onPause(){
		super.onPause();

	}

	/**
	 * All three render threads start here. The guard in start ignores a thread that is already
	 * running, and each loop polls without drawing until its own surface becomes valid.
	 */
	@Override
	protected void onResume(){
		super.onResume();
		apiClient.connect();
		fitnessView.start();
		defenceView.start();
		attackView.start();


	}

	/**
	 * Connects for achievement unlocks. onResume connects again.
	 */
	@Override
	protected void onStart(){
		super.onStart();
		apiClient.connect();


	}

	/**
	 * Stops the fitness and attack threads by joining them. For the defence view, a new empty
	 * started thread is installed before stop. stop still clears running, so the defence render
	 * loop ends on its next check, and the join waits on the empty thread.
	 */
	@Override
	public void onStop(){

		super.onStop();
		fitnessView.stop();
		defenceView.running=true;
		defenceView.thread=new Thread();
		defenceView.thread.start();
		defenceView.stop();
		attackView.stop();


		apiClient.disconnect();

	}

	/**
	 * Receives touches that no view handles. Every event tests the attack, defence and fitness
	 * targets whatever the mode, and the objects that are not shown sit off screen at -500.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent touchEvent) {

		touchDownX=touchEvent.getX();
		touchDownY=touchEvent.getY();

		// Sizes are read from the current bitmaps on each touch. They feed both the hit tests
		// below and the random placement ranges in the views.
		ninjaStarWidth=ninjaStarBitmap.getWidth();

		ninjaStarHeight=ninjaStarBitmap.getHeight();

		dummyWidth=dummyBitmap.getWidth();
		dummyHeight=dummyBitmap.getHeight();


		touchUpX= touchEvent.getX();
		touchUpY = touchEvent.getY();

		rightGloveWidth = rightGloveBitmap.getWidth();
		rightGloveHeight = rightGloveBitmap.getHeight();

		leftGloveWidth = leftGloveBitmap.getWidth();

		leftGloveHeight = leftGloveBitmap.getHeight();

		leftFootWidth=leftFootBitmap.getWidth();

		leftFootHeight=leftFootBitmap.getHeight();

		rightFootWidth=rightFootBitmap.getWidth();

		rightFootHeight=rightFootBitmap.getHeight();

		// Dragging, ACTION_MOVE, drives the attack game. Releasing, ACTION_UP, drives the glove
		// and foot taps.
		switch (touchEvent.getAction()) {

			case MotionEvent.ACTION_MOVE:

				attackTouchX= touchEvent.getX();
				attackTouchY=touchEvent.getY();

				// The dummy's hit box is shifted 3 px up and to the left of the bitmap.
				if (attackTouchX >= dummyX - 3  &&
						attackTouchX < dummyX + dummyWidth -  3&&
						attackTouchY >= dummyY-3 &&
						attackTouchY <=dummyY + dummyHeight - 3) {
					attackHit =true;

					soundEffects.playSound("attackpunchone");

					attackFirstFrame = false;
					// Every move event over the dummy counts, so one drag can push the combo to
					// its cap of 10.
					attackCombo=attackCombo+1;
					if (attackCombo >10){
						attackCombo=10;
					}
				}

				break;
			case MotionEvent.ACTION_UP:

				// The right glove is tested first, so a release over both gloves counts only for
				// the right one.
				if (touchUpX >= rightGloveX &&
						touchUpX < rightGloveX + rightGloveWidth &&
						touchUpY >= rightGloveY &&
						touchUpY <=rightGloveY + rightGloveHeight) {
					rightGloveHit=true;
					gloveIdle=false;

					soundEffects.playSound("boxingglovehit");
					defenceCombo=defenceCombo+1;
					if(defenceCombo > 10){
						defenceCombo=10;
					}
				}
				else if (touchUpX >= leftGloveX &&
						touchUpX < leftGloveX + leftGloveWidth &&
						touchUpY >= leftGloveY &&
						touchUpY <=leftGloveY + leftGloveHeight){
					leftGloveHit=true;
					gloveIdle=false;

					soundEffects.playSound("boxingglovehit");
					defenceCombo=defenceCombo+1;
					if(defenceCombo > 10){
						defenceCombo=10;
					}

				}

				else if(touchUpX<screenWidth){
					// A release that hits neither glove resets the defence combo. That holds for
					// any X below the screen width, which includes taps meant for the other games.
					defenceCombo=0;
				}

				// The left foot is tested first. Each tap adds to a fitness combo capped at 5, and
				// a miss resets it.
				if (touchUpX >= leftFootX &&
						touchUpX < leftFootX + leftFootWidth &&
						touchUpY >= leftFootY &&
						touchUpY <=leftFootY + leftFootHeight){
					leftFootTouched=true;
					fitnessFirstFrame=false;

					soundEffects.playSound("fitnessFootstep");
					fitnessCombo=fitnessCombo+1;
					if(fitnessCombo > 5){
						fitnessCombo=5;
					}
				}

				else if (touchUpX >= rightFootX &&
						touchUpX < rightFootX + rightFootWidth &&
						touchUpY >= rightFootY &&
						touchUpY <=rightFootY + rightFootHeight){
					rightFootTouched=true;
					fitnessFirstFrame=false;


					soundEffects.playSound("fitnessFootstep");
					fitnessCombo=fitnessCombo+1;
					if(fitnessCombo > 5){
						fitnessCombo=5;
					}
				}
				else if(touchUpX<screenWidth){
					fitnessCombo=0;
				}

				}

		// Returning true marks every touch as consumed.
		return true;
	}
}
