/*
 * Loads the saved player, fills the on-screen HUD and the home and battle panels, and runs a
 * one-opponent battle over Google Play Games real-time multiplayer. onCreate copies stats from
 * PlayerSaveState into fields, then builds the small inner view classes, whose constructors do all
 * their work by reading those shared fields. A fighting button draws a random action and roll,
 * ActionLogger writes the result into the battle log, TurnOptionsToggler swaps the button panel,
 * and sendAction sends the choice. Stats and the player name go out when result code 10002 returns
 * OK.
 */
package fenvidor.adoptadiablo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.Participant;

import java.io.UnsupportedEncodingException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Random;

public class BattleArena extends Activity
		implements View.OnClickListener
{
	/* Home Player Starting Stats */
	String playerName;
	/**
	 * These stats are copied from playerData in onCreate, and the HUD, PlayerViews and sendStats
	 * read them from here.
	 */
	int playerLevel;
	int maxXp, xp;
	int maxHp, hp;
	int wallet;
	int brimstone;
	int trainingPoints;
	/**
	 * Filled from playerData.salamanders, and trainingPoints from playerData.lostSouls.
	 */
	int skillPoints;
	
	/* Fighting Player Starting Stats */
	int playerFitness;
	int playerAttack;
	int playerDefence;

	/* Fighting Opponent's Starting Stats */
	String opponentName = "Opponent's Name";
	int opponentHp = 100, opponentMaxHp = 100;

	/* Random Decider */
	Random random;
	
	/* Message or Packet */
	String defaultMessage = "No Message";
	/**
	 * Eleven bytes, laid out in sendStats. Each stat is cast to byte, which keeps only the low 8
	 * bits, so a value of 200 arrives as -56 to a reader of signed bytes.
	 */
	byte[] statsPacket = new byte[11];
	/**
	 * Byte 0 is the 'B' or 'N' marker and byte 1 is chosenAction.
	 */
	byte[] actionPacket = new byte[2];
	byte[] playerNameBytes;
	String playerNameBytesSource;
	/**
	 * Each roll field keeps this start value until its button draws a 0 to 99 roll in onClick.
	 */
	int playerRoll = 99999;
	int opponentAttackRoll = 99999;
	int opponentDefenceRoll = 99999;
	/**
	 * Starts at 9, which matches no ActionLogger case, so nothing is logged until a button sets it
	 * to 0 through 8.
	 */
	int chosenAction = 9;

	/* Battle Arena Player HUD Views */
	TextView playerNameText, playerLevelText, playerHpText;
	TextView playerFitnessText, playerAttackText, playerDefenceText;
	ProgressBar playerHealthBar;
	
	/* Battle Arena Opponent Views */
	TextView opponentNameText, opponentLevelText, opponentHpText;
	TextView opponentFitnessText, opponentAttackText, opponentDefenceText;
	ProgressBar opponentHealthBar;


	/* Multiplayer View Fields/Variables */
	TextView battleLogTitle;
	TextView battleLogText;
	Button sendFitnessScore;
	Button sendAttackScore;
	Button sendDefenceScore;
	/**
	 * A boxed Boolean that starts null; TurnOptionsToggler unboxes it, so it must be assigned
	 * before that class is constructed.
	 */
	Boolean isMyTurn;
	RelativeLayout prepareMultiplayerLayout;
	LinearLayout fightingOptionsLayout;
	LinearLayout awaitingDecisionLayout;

	
	/* Battle Arena Home Views */
	TextView welcomeText;
	TextView friendlyBattleOptionsText;
	TextView homePlayerNameText;
	TextView homeBattleStatsTitleText;

	/* Home Player Equipment Views */
	ImageView homeClothingGuisImage, battleClothingGuisImage;
	ImageView homeClothingHatsImage, battleClothingHatsImage;
	ImageView homeClothingTshirtsImage, battleClothingTshirtsImage;
	ImageView homeClothingPantsImage, battleClothingPantsImage;
	
	/* Battle Arena Equipment Views */
	ImageView opponentClothingGuisImage;
	ImageView opponentClothingHatsImage;
	ImageView opponentClothingTshirtsImage;
	ImageView opponentClothingPantsImage;

	/* Multiplayer Views */
	LinearLayout playerReadyLayout;
	LinearLayout invitationReceivedLayout;
	
	/* Google Play Connection Views */
	SignInButton signInButton;
	Button signOutButton;
	Button startQuickGame;
	Button inviteFriends;
	
	/* Game Start Button */
	Button acceptInvitation;

	/* Request Listeners */
	private static int RC_SIGN_IN = 9001;
	Intent battleIntent;
	// Used to see if we are in the middle of signing in.
	private boolean mResolvingError = false;
	private boolean mAutoStartSignInflow = true;
	private boolean mSignInClicked = false;

	boolean isGameReady = false;
	boolean isGameStarted = false;
	
	/**
	 * Each send loop skips the participant with this id. While it is null, equals never matches,
	 * so no participant is skipped as self.
	 */
	String myParticipantId = null;
	/**
	 * Each send method iterates this list, so while it is empty nothing is sent.
	 */
	ArrayList<Participant> mParticipants = new ArrayList<>();

	// This is used as the _activityResult "request" code when starting the
	// "selectPlayersFragment" view.
	final static int RC_SELECT_PLAYERS = 10000;

	// This matchId is used in all communication with the google play service
	String matchId = null;
	/**
	 * Passed to every sendReliableMessage call and to leave in onActivityResult.
	 */
	String invitationId = null;



	// Google api - google play client
	private GoogleApiClient apiClient;

	// My defined object classes.
	PlayerSaveState playerData;
	BattleOutfitResolver arenaSettings;
	FontManager fonts;
	ClothingSaver clothingResources;

	/**
	 * Has no members beyond its constructor; creating one shows either the fighting options or the
	 * waiting panel, according to isMyTurn.
	 */
	public class TurnOptionsToggler
	{
		TurnOptionsToggler()
		{
			// The else branch is the only other case, so exactly one of the two layouts is visible
			// afterwards.
			if (isMyTurn)
			{
				fightingOptionsLayout.setVisibility(View.VISIBLE);
				awaitingDecisionLayout.setVisibility(View.GONE);
			}
			else if (!isMyTurn)
			{
				fightingOptionsLayout.setVisibility(View.GONE);
				awaitingDecisionLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Creating one prepends a single entry to battleLogText, so the newest line sits on top. It
	 * reads chosenAction, the three roll fields and the player stats, and any chosenAction outside
	 * 0 to 8 adds nothing.
	 */
	public class ActionLogger
	{
		ActionLogger()
		{
			switch (chosenAction)
			{
			case 0:
			{
				// A roll below the stat is a win. For example, playerRoll 40 against playerFitness
				// 55 takes this branch; a roll of 55 or above takes the other one.
				if (playerRoll < playerFitness)
				{
					battleLogText.setText("\n\n" + playerName
							+ "'s Fitness beat opponent's Fitness "
							+ battleLogText.getText().toString());
				}
				else if (playerRoll >= playerFitness)
				{
					battleLogText.setText(opponentName + " counter's "
							+ playerName + "'s sharp kick. " + opponentName
							+ " lands a solid blow to " + playerName
							+ "'s stomach."
							+ battleLogText.getText().toString());
				}
			}
				break;
			case 1:
			{
				if (playerRoll < playerAttack)
				{
					battleLogText.setText("\n\n" + playerName
							+ "'s Fitness beat opponent's Attack "
							+ battleLogText.getText().toString());
				}
				else if (playerRoll >= playerAttack)
				{
					battleLogText.setText("\n\nOpponent's Fitness Beat "
							+  playerName + " with Attack" 
							+ battleLogText.getText().toString());
				}
			}
				break;
			case 2:
			{
				if (playerRoll < playerDefence)
				{
					battleLogText.setText("\n\n" + playerName
							+ "'s Fitness beat opponent's Defence "
							+ battleLogText.getText().toString());
				}
				else if (playerRoll >= playerDefence)
				{
					battleLogText.setText("\n\nOpponent's Fitness Beat  "
							+  playerName + " with Defence" 
							+ battleLogText.getText().toString());
				}
			}
				break;
			case 3:
			{
				// Cases 3 to 5 compare opponentAttackRoll, which the Attack button draws, against
				// each of the three player stats.
				if (opponentAttackRoll < playerAttack)
				{
					battleLogText.setText("\n\n" + playerName
							+ "'s Attack beat " + opponentName + "'s Attack "
							+ battleLogText.getText().toString());
				}
				else if (opponentAttackRoll >= playerAttack)
				{
					battleLogText.setText("\n\n" 
							+ opponentName + "'s Attack Beat " 
							+  playerName + " with Attack" 
							+ battleLogText.getText().toString());
				}

			}
				break;
			case 4:
			{
				if (opponentAttackRoll < playerFitness)
				{
					battleLogText.setText("\n\n" + playerName
							+ "'s Attack beat " + opponentName + "'s Fitness "
							+ battleLogText.getText().toString());
				}
				else if (opponentAttackRoll >= playerFitness)
				{
					battleLogText.setText("\n\nOpponent's Attack Beat "
							+  playerName + " with Fitness" 
							+ battleLogText.getText().toString());
				}

			}
				break;
			case 5:
			{
				if (opponentAttackRoll < playerDefence)
				{
					battleLogText.setText("\n\n" + playerName + "'s Attack beat "
							+ opponentName + "'s Defence "
							+ battleLogText.getText().toString());
				}
				else if (opponentAttackRoll >= playerDefence)
				{
					battleLogText.setText("\n\nOpponent's Attack Beat "
							+  playerName + " with Defence" 
							+ battleLogText.getText().toString());
				}
			}
				break;
			case 6:
			{
				// Cases 6 to 8 use opponentDefenceRoll, drawn by the Defence button.
				if (opponentDefenceRoll < playerDefence)
				{
					battleLogText.setText("\n\n" + playerName + "'s Defence beat "
							+ opponentName + "'s Defence "
							+ battleLogText.getText().toString());
				}
				else if (opponentDefenceRoll >= playerDefence)
				{
					battleLogText.setText("\n\nOpponent's Defence Beat "
							+  playerName + " with Defence" 
							+ battleLogText.getText().toString());
				}
			}
				break;
			case 7:
			{
				if (opponentDefenceRoll < playerAttack)
				{
					battleLogText.setText("\n\n" + playerName
							+ "'s Defence beat opponent's Attack "
							+ battleLogText.getText().toString());
				}
				else if (opponentDefenceRoll >= playerAttack)
				{
					battleLogText.setText("\n\nOpponent's Defence Beat "
							+  playerName + " with Attack" 
							+ battleLogText.getText().toString());
				}
			}
				break;

			case 8:
			{
				if (opponentDefenceRoll < playerFitness)
				{
					battleLogText.setText("\n\n" + playerName
							+ "'s Defence beat opponent's Fitness"
							+ battleLogText.getText().toString());
				}
				else if (opponentDefenceRoll >= playerFitness)
				{
					battleLogText.setText("\n\nOpponent's Defence Beat "
							+  playerName + " with Fitness" 
							+ battleLogText.getText().toString());
				}
			}
				break;
			}

		}
	}

	/**
	 * Binds and fills the player's battle panel from the current stat fields. It uses fonts, so
	 * FontManager must be loaded first.
	 */
	public class PlayerViews
	{
		PlayerViews()
		{
			playerNameText = findViewById(R.id.tbl_BattleAThisPlayerDiabloName);
			playerNameText.setTypeface(fonts.sevenSwordsFont);
			playerNameText.setText("" + playerName);
			playerLevelText = findViewById(R.id.tbl_BattleAThisPlayerLevel);
			playerLevelText.setText("Level: " + playerLevel);
			playerHpText = findViewById(R.id.tbl_BattleAThisPlayerHP);
			playerHpText.setText(hp + " / " + maxHp);
			playerHealthBar = findViewById(R.id.multi_probarPlayersHealth);
			// The max is set before the progress because ProgressBar clamps progress to its
			// current max; with the default max of 100, an hp of 150 set first would show as 100.
			playerHealthBar.setMax(maxHp);
			playerHealthBar.setProgress(hp);
			playerFitnessText = findViewById(R.id.tbl_BattleAThisPlayerFitness);
			playerFitnessText.setText("" + playerFitness);
			playerAttackText = findViewById(R.id.tbl_BattleAThisPlayerAttack);
			playerAttackText.setText("" + playerAttack);
			playerDefenceText = findViewById(R.id.tbl_BattleAThisPlayerDefence);
			playerDefenceText.setText("" + playerDefence);
		}
	}

	/**
	 * Binds the top HUD and fills it once, at construction, from the level, XP, HP, wallet and
	 * brimstone fields.
	 */
	class HudViews
	{
		TextView levelText, xpText, hpText, walletText, brimstoneText;
		ProgressBar xpBar, hpBar;

		public HudViews()
		{
			/* HUD Level Text */
			levelText = findViewById(R.id.lbl_myDHUDplayerLevel);
			levelText.setTypeface(fonts.actionManFont);
			levelText.setText("Level: " + playerLevel);

			/* HUD XP Bar */
			xpBar = findViewById(R.id.xpProgressBar);
			xpBar.setMax(maxXp);
			xpBar.setProgress(xp);

			/* HUD XP Text */
			xpText = findViewById(R.id.lbl_myDHUDplayerXP);
			xpText.setTypeface(fonts.actionManFont);
			xpText.setText("XP: " + xp + "/" + maxXp);

			/* HUD Health Bar */
			hpBar = findViewById(R.id.healthProgressBar);
			hpBar.setMax(maxHp);
			hpBar.setProgress(hp);

			/* HUD Health Text */
			hpText = findViewById(R.id.lbl_myDHUDplayerHP);
			hpText.setTypeface(fonts.actionManFont);
			hpText.setText("HP: " + hp + "/" + maxHp);

			/* HUD Wallet Text */
			walletText = findViewById(R.id.lbl_myDHUDplayerWallet);
			walletText.setTypeface(fonts.actionManFont);
			// The integer instance groups digits for the default locale, so 1234567 shows as
			// "1,234,567" in an English locale.
			String formattedWallet = NumberFormat.getIntegerInstance().format(wallet);
			walletText.setText("Wallet: " + formattedWallet + " ");

			/* HUD Brimstone Text */
			brimstoneText = findViewById(R.id.lbl_myDHUDplayerBrimstone);
			brimstoneText.setTypeface(fonts.actionManFont);
			brimstoneText.setText("Brimstone: " + brimstone + " ");
		}
	}

	/**
	 * Only binds the opponent's views and sets the name font; it writes no opponent values, so the
	 * texts keep what the layout gives them.
	 */
	public class OpponentViews
	{
		OpponentViews()
		{
			opponentNameText = findViewById(R.id.tbl_BattleATheOpponentDiabloName);
			opponentNameText.setTypeface(fonts.sevenSwordsFont);

			opponentLevelText = findViewById(R.id.tbl_BattleATheOpponentLevel);
			opponentHpText = findViewById(R.id.tbl_BattleATheOpponentHP);
			opponentHealthBar = findViewById(R.id.multi_probarOpponentsHealth);
			opponentFitnessText = findViewById(R.id.tbl_BattleATheOpponentFitness);
			opponentAttackText = findViewById(R.id.tbl_BattleATheOpponentAttack);
			opponentDefenceText = findViewById(R.id.tbl_BattleATheOpponentDefence);
		}
	}

	/**
	 * The order matters here: preferences and fonts load before any view class reads them, and the
	 * stats are copied before HudViews and PlayerViews display them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_battle_arena);

		playerData = new PlayerSaveState();
		// Must run before the field copies below, which read playerData.
		playerData.loadPreferences(this);

		fonts = new FontManager();
		fonts.loadFonts(this);

		clothingResources = new ClothingSaver();
		clothingResources.applyClothingChoices(this);

		arenaSettings = new BattleOutfitResolver();
		// Builds the outfit resolver from this activity; sendStats later reads the multiplayer
		// clothing values from playerData.
		arenaSettings.resolveOutfitResources(this);
	
		// trainingPoints and skillPoints take lostSouls and salamanders, keeping those names as
		// they are in PlayerSaveState.
		playerName = playerData.playerName;
		playerLevel = playerData.level;
		xp = playerData.xp;
		maxXp = playerData.neededXp;
		hp = playerData.health;
		maxHp = playerData.maxHealth;
		wallet = playerData.wallet;
		brimstone = playerData.brimstone;
		trainingPoints = playerData.lostSouls;
		skillPoints = playerData.salamanders;
		playerFitness = playerData.fitnessLevel;
		playerAttack = playerData.attackLevel;
		playerDefence = playerData.defenceLevel;
		opponentAttackText = findViewById(R.id.tbl_BattleATheOpponentAttack);
		
		// Needs fonts and the stat fields set above; the instance is not kept, since its
		// constructor does all the work.
		new HudViews();

		// Home Panel - Player Equipment Views
		homeClothingGuisImage = findViewById(R.id.myDHomeClothingLevelGuis);
		// The home and battle panels both use the same four resource ids from clothingResources.
		homeClothingGuisImage.setImageResource(clothingResources.bodyResId);
		homeClothingHatsImage = findViewById(R.id.myDHomeClothingLevelHats);
		homeClothingHatsImage.setImageResource(clothingResources.hatResId);
		homeClothingTshirtsImage = findViewById(R.id.myDHomeClothingLevelTshirts);
		homeClothingTshirtsImage.setImageResource(clothingResources.shirtResId);
		homeClothingPantsImage = findViewById(R.id.myDHomeClothingLevelPants);
		homeClothingPantsImage.setImageResource(clothingResources.pantsResId);

		// Battle Panel - Player Equipment Views
		battleClothingGuisImage = findViewById(R.id.myDBattleClothingLevelGuis);
		battleClothingGuisImage.setImageResource(clothingResources.bodyResId);
		battleClothingHatsImage = findViewById(R.id.myDBattleClothingLevelHats);
		battleClothingHatsImage.setImageResource(clothingResources.hatResId);
		battleClothingTshirtsImage = findViewById(R.id.myDBattleClothingLevelTshirts);
		battleClothingTshirtsImage.setImageResource(clothingResources.shirtResId);
		battleClothingPantsImage = findViewById(R.id.myDBattleClothingLevelPants);
		battleClothingPantsImage.setImageResource(clothingResources.pantsResId);

		// Battle Panel - Opponent Equipment Views
		opponentClothingGuisImage = findViewById(R.id.opponentDClothingLevelGuis);
		opponentClothingHatsImage = findViewById(R.id.opponentDClothingLevelHats);
		opponentClothingTshirtsImage = findViewById(R.id.opponentDClothingLevelTshirts);
		opponentClothingPantsImage = findViewById(R.id.opponentDClothingLevelPants);
		
		// Every listener here is this activity, so every click goes through the single switch in
		// onClick.
		signInButton = findViewById(R.id.sign_in_button);
		signInButton.setOnClickListener(this);

		signOutButton = findViewById(R.id.sign_out_button);
		signOutButton.setOnClickListener(this);

		startQuickGame = findViewById(R.id.btn_startQuickGame);
		startQuickGame.setTypeface(fonts.sevenSwordsFont);
		startQuickGame.setOnClickListener(this);

		inviteFriends = findViewById(R.id.btn_InviteToGame);
		inviteFriends.setOnClickListener(this);

		welcomeText = findViewById(R.id.lbl_welcomeToBattleArena);
		welcomeText.setTypeface(fonts.sevenSwordsFont);

		friendlyBattleOptionsText = findViewById(R.id.lbl_BattleAFriendlyBattleOptions);

		homePlayerNameText = findViewById(R.id.lbl_BattleAHomeSPlayersName);
		homePlayerNameText.setTypeface(fonts.sevenSwordsFont);
		homePlayerNameText.setText("" + playerName);

		homeBattleStatsTitleText = findViewById(R.id.lbl_BattleAHomeSBattleStatsTitle);
		homeBattleStatsTitleText.setTypeface(fonts.sevenSwordsFont);
		
		playerReadyLayout = findViewById(R.id.arge_playerReadyForMultiplayer);
		invitationReceivedLayout = findViewById(R.id.arge_InvitationFromFriendReceived);
		
		acceptInvitation = findViewById(R.id.AcceptInvitationToBattle);
		acceptInvitation.setOnClickListener(this);

		battleIntent = new Intent(this, BattleArena.class);

		prepareMultiplayerLayout = findViewById(R.id.BattleA_PrepareMultiplayer);

		// Runs after the stat copies so the battle panel shows the loaded values.
		new PlayerViews();
		OpponentViews opponent = new OpponentViews();
		
		battleLogTitle = findViewById(R.id.multi_BattleLogTitle);
		battleLogTitle.setTypeface(fonts.sevenSwordsFont);
		
		battleLogText = findViewById(R.id.multi_lblPlayerVOpponentBattlLog);
		// Starts empty; ActionLogger builds the log by prepending to whatever text is here.
		battleLogText.setText("");
		
		fightingOptionsLayout = findViewById(R.id.multi_btnsPlayerFightingOptions);
		awaitingDecisionLayout = findViewById(R.id.multi_btnsAwaitingOpponentsDecision);
		
		sendFitnessScore = findViewById(R.id.multi_sendFitnessScore);
		sendFitnessScore.setOnClickListener(this);
		sendAttackScore = findViewById(R.id.multi_sendAttackScore);
		sendAttackScore.setOnClickListener(this);
		sendDefenceScore = findViewById(R.id.multi_sendDefenceScore);
		sendDefenceScore.setOnClickListener(this);
		
				
		random = new Random();

		playerNameBytesSource = playerName;
		playerNameBytes = playerNameBytesSource.getBytes();
		// Connected in onStart and by the sign-in click, and disconnected in onStop.
		apiClient = new GoogleApiClient.Builder(this).build();

	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Returning true consumes the back key, so back does not leave this screen; other keys go
		// to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Sends the name as raw UTF-8 bytes with no marker byte, using the same recipient filter as
	 * sendStats and sendAction. For an encoding Java supports, the declared exception does not
	 * occur.
	 */
	public void sendPlayerName() throws UnsupportedEncodingException
	{
		byte[] nameSender = playerName.getBytes("UTF-8");
		for (Participant p : mParticipants)
		{
			// Skips the local player so the message goes only to others.
			if (p.getParticipantId().equals(myParticipantId))
			{
				continue;
			}
			// Skips anyone who has not joined, such as an invited or departed participant.
			if (p.getStatus() != Participant.STATUS_JOINED)
			{
				continue;
			}
			// final realtime messaging
			Games.RealTimeMultiplayer
					.sendReliableMessage(apiClient, null, nameSender, matchId,
							p.getParticipantId());
		}
	}

	/**
	 * Packet layout: byte 0 is 'S' or 'N', 1 is the level, 2 max HP, 3 HP, 4 to 6 fitness, attack
	 * and defence, and 7 to 10 the clothing values from playerData.
	 */
	public void sendStats(boolean isStats)
	{

		// The marker lets a receiver tell a stats packet from a name or action packet; false sends
		// 'N'.
		statsPacket[0] = (byte) (isStats ? 'S' : 'N');
		statsPacket[1] = (byte) playerLevel;
		statsPacket[2] = (byte) maxHp;
		statsPacket[3] = (byte) hp;
		statsPacket[4] = (byte) playerFitness;
		statsPacket[5] = (byte) playerAttack;
		statsPacket[6] = (byte) playerDefence;
		statsPacket[7] = (byte) playerData.opponentClothing;
		statsPacket[8] = (byte) playerData.multiplayerHat;
		statsPacket[9] = (byte) playerData.multiplayerShirt;
		statsPacket[10] = (byte) playerData.multiplayerPants;

		for (Participant p : mParticipants)
		{
			if (p.getParticipantId().equals(myParticipantId))
			{
				continue;
			}
			if (p.getStatus() != Participant.STATUS_JOINED)
			{
				continue;
			}
			// final realtime messaging
			Games.RealTimeMultiplayer
					.sendReliableMessage(apiClient, null, statsPacket,
							matchId, p.getParticipantId());
		}
	}

	/**
	 * Sends the action chosen in onClick to every joined participant other than self.
	 */
	public void sendAction(boolean isAction)
	{

		actionPacket[0] = (byte) (isAction ? 'B' : 'N');
		// The values 0 to 8 fit in a byte without change.
		actionPacket[1] = (byte) chosenAction;

		for (Participant p : mParticipants)
		{
			if (p.getParticipantId().equals(myParticipantId))
			{
				continue;
			}
			if (p.getStatus() != Participant.STATUS_JOINED)
			{
				continue;
			}
			// final realtime messaging
			Games.RealTimeMultiplayer
					.sendReliableMessage(apiClient, null, actionPacket,
							matchId, p.getParticipantId());
		}
	}

	/**
	 * Only request code 10002 is handled here; every other code, including RC_SELECT_PLAYERS
	 * (10000), gets only the super call.
	 */
	@Override
	public void onActivityResult(int requestCode, int responseCode,
			Intent intent)
	{

		super.onActivityResult(requestCode, responseCode, intent);
		if (requestCode == 10002)
		{
			if (responseCode == Activity.RESULT_OK)
			{
				// The stats packet is sent before the name bytes.
				sendStats(true);
				try
				{
					sendPlayerName();
				}
				catch (UnsupportedEncodingException e1)
				{
					e1.printStackTrace();
				}
				Toast.makeText(this, "Starting Game ", Toast.LENGTH_LONG)
						.show();
				prepareMultiplayerLayout.setVisibility(View.VISIBLE);
				if (isGameStarted)
				{
					return;
				}
			}
			else if (responseCode == Activity.RESULT_CANCELED || responseCode == 10005)
			{
				// User canceled or left: leave the match and stop keeping the screen on
				Games.RealTimeMultiplayer.leave(apiClient, null, matchId);
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			}
		}


	}

	/* Click Listeners */
	@Override
	public void onClick(View v)
	{
		// Dispatches every button that has this activity as its listener.
		switch (v.getId())
		{
		case R.id.sign_in_button:
			// The flag is set before connect is called.
			mSignInClicked = true;
			apiClient.connect();
			break;
		case R.id.sign_out_button:
			mSignInClicked = false;
			Games.signOut(apiClient);
			// After sign-out the sign-in button is shown again and the ready panel is hidden.
			signInButton.setVisibility(View.VISIBLE);
			playerReadyLayout.setVisibility(View.GONE);
			break;

		case R.id.btn_InviteToGame:
			// pick one opponent to battle
			Intent intent = Games.RealTimeMultiplayer
					.getSelectOpponentsIntent(apiClient, 1, 1);
			// The result returns to onActivityResult with request code 10000.
			startActivityForResult(intent, RC_SELECT_PLAYERS);
			break;

		case R.id.multi_sendFitnessScore:

			Toast.makeText(this, "Pressed Fitness Button; Sending Data  ",
					Toast.LENGTH_LONG).show();
			// nextInt(3) yields 0 to 2, so Fitness picks action 0, 1 or 2, the ActionLogger cases
			// that pit the player's Fitness against the opponent.
			int number = random.nextInt(3);
			chosenAction = number;
			// Each exchange draws its roll, 0 to 99; the player's stat wins when it is above it.
			playerRoll = random.nextInt(100);
			// The log entry is written before isMyTurn flips and before the packet goes out.
			// ActionLogger reads chosenAction and the roll, so both must be set above first.
			new ActionLogger();
			// isMyTurn is cleared before the toggler runs, so the waiting panel replaces the
			// fighting buttons before the action is sent.
			isMyTurn = false;
			new TurnOptionsToggler();
			sendAction(true);

			break;

		case R.id.multi_sendAttackScore:
			
			Toast.makeText(this, "Pressed Attack Button; Sending Data ",
					Toast.LENGTH_LONG).show();
			// The draw is shifted by 3, so Attack picks action 3, 4 or 5; a draw of 1 gives action
			// 4.
			int number2 = random.nextInt(3);
			chosenAction = number2 + 3;
			// Cases 3 to 5 compare this roll against playerAttack, playerFitness and playerDefence
			// in turn.
			opponentAttackRoll = random.nextInt(100);
			new ActionLogger();
			isMyTurn = false;
			new TurnOptionsToggler();
			sendAction(true);

			break;

		case R.id.multi_sendDefenceScore:
			
			Toast.makeText(this, "Pressed Defence Button; Sending Data ",
					Toast.LENGTH_LONG).show();
			int number3 = random.nextInt(3);
			// Defence shifts the draw by 6, picking action 6, 7 or 8. These are the
			// opponentDefenceRoll cases. Together the three buttons cover actions 0 to 8.
			chosenAction = number3 + 6;
			// A roll of 30 against playerDefence 50 in case 6 logs the player's Defence win.
			opponentDefenceRoll = random.nextInt(100);
			new ActionLogger();
			isMyTurn = false;
			new TurnOptionsToggler();
			sendAction(true);

			break;
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// Pairs with the disconnect in onStop, so the client connects each time the activity
		// becomes visible.
		apiClient.connect();
		// Builds a fresh ClothingSaver on each start; the image views set in onCreate are not set
		// again here.
		clothingResources = new ClothingSaver();
		clothingResources.applyClothingChoices(this);
		
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		// Called after super.onStop, ending the connection made in onStart.
		apiClient.disconnect();
	}

	@Override
	public void recreate()
	{
		super.recreate();
	}


}
