/*
 * Runs the game's bank screen. The player can move money between wallet and bank, or trade
 * brimstone for money. onCreate loads the saved player state, binds the views, loads fonts and
 * copies the state into local fields. Each click then changes the local wallet and brimstone
 * fields and the bank value kept on the loaded state. It writes them through the state's editor
 * and commits. Finally it redraws the screen by constructing BankDisplay and PlayerHud, whose
 * constructors do all the drawing.
 */
package fenvidor.adoptadiablo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.text.NumberFormat;

// Bank screen: deposit, withdraw and brimstone exchange
public class Banksters extends Activity implements View.OnClickListener {
    Button depositSomeButton;
    Button depositAllButton;
    Button withdrawSomeButton;
    TextView bankBalanceView;
    /**
     * Formatted snapshot of the bank balance; only a BankDisplay constructor reassigns it.
     */
    String bankBalanceText;
    Button withdrawAllButton;
    EditText depositField;
    EditText withdrawField;
    EditText exchangeField;
    TextView surveillanceView;
    /**
     * Formatted snapshot of the wallet; only a BankDisplay constructor reassigns this field.
     */
    String walletText;
    /**
     * Loaded in onCreate; its bank value is edited in place, while wallet and brimstone are worked
     * on as copied fields.
     */
    PlayerSaveState gameState;
    TextView depositInfoView;
    TextView withdrawInfoView;
    TextView exchangeInfoView;
    TextView bankAccountView;
    TextView titleView;
    FontManager fonts;
    Button exchangeButton;
    /**
     * Money paid by the last exchange: brimstone spent times brimstoneRate.
     */
    int exchangeReward;
    int brimstone;
    /**
     * Money paid per brimstone unit; spending 5 brimstone gives 5 * 20 = 100.
     */
    int brimstoneRate = 20;
    /**
     * Local working copy of the wallet; gameState.wallet is read only in onCreate, and saves go
     * through walletKey.
     */
    int wallet;
    int playerLevel;
    int xpMax;
    int hpMax;
    int playerXp;
    int playerHp;

    /**
     * Built only for its side effects: the constructor refreshes the surveillance line, the bank
     * balance view and the deposit and withdraw info texts from the current fields.
     */
    class BankDisplay {
        BankDisplay() {
            // This assignment binds the field, so onClick's direct use of surveillanceView relies
            // on onCreate having built a BankDisplay first.
            surveillanceView = findViewById(R.id.lbl_surveillanceState1);
            surveillanceView.setTypeface(fonts.comicSansFont);
            // Groups digits by the default locale, so 1234567 shows as 1,234,567 in an English
            // locale.
            walletText = NumberFormat.getIntegerInstance().format(wallet);
            surveillanceView.setText("Our surveillance equipment indicates you have " + walletText + "D in your wallet");
            bankBalanceView = findViewById(R.id.lbl_bankBalanceDisplay);
            bankBalanceText = NumberFormat.getIntegerInstance().format(gameState.bank);
            bankBalanceView.setText(bankBalanceText);
            // These two info texts use the raw numbers without digit grouping.
            depositInfoView.setText("DEPOSIT\n\nYour Wallet: " + wallet + "D");
            withdrawInfoView.setText("WITHDRAW\n\nYour Bank Account: " + gameState.bank + "D");
        }
    }

    /**
     * Also built only for side effects: it redraws level, XP and HP bars with their labels, plus
     * wallet and brimstone, from the local fields.
     */
    class PlayerHud {
        PlayerHud() {
            TextView levelView = findViewById(R.id.lbl_myDHUDplayerLevel);
            levelView.setTypeface(fonts.actionManFont);
            levelView.setText("Lvl: " + playerLevel);

            ProgressBar xpBar = findViewById(R.id.xpProgressBar);
            // Max is set before progress so the progress value is measured against the new range.
            xpBar.setMax(xpMax);
            xpBar.setProgress(playerXp);

            TextView xpView = findViewById(R.id.lbl_myDHUDplayerXP);
            xpView.setTypeface(fonts.actionManFont);
            xpView.setText("XP: " + playerXp + "/" + xpMax);

            ProgressBar hpBar = findViewById(R.id.healthProgressBar);
            hpBar.setMax(hpMax);
            hpBar.setProgress(playerHp);

            TextView hpView = findViewById(R.id.lbl_myDHUDplayerHP);
            hpView.setTypeface(fonts.actionManFont);
            hpView.setText("HP: " + playerHp + "/" + hpMax);

            TextView walletView = findViewById(R.id.lbl_myDHUDplayerWallet);
            walletView.setTypeface(fonts.actionManFont);

            // This local shadows the walletText field, so drawing the HUD leaves the surveillance
            // snapshot untouched.
            String walletText = NumberFormat.getIntegerInstance().format(wallet);
            walletView.setText("Wallet: " + walletText + " ");

            TextView brimstoneView = findViewById(R.id.lbl_myDHUDplayerBrimstone);
            brimstoneView.setTypeface(fonts.actionManFont);
            brimstoneView.setText("Brimstone: " + brimstone + " ");
        }
    } // end of Player Hud class...

    @Override
    public void onClick(View view) {
        //logic for the deposit, withdraw and exchange buttons
        switch (view.getId()) {
            // Deposit some: empty input becomes 0. An amount above the wallet hides this button
            // and shows a toast. Otherwise the amount moves from wallet to bank and is saved, so
            // wallet 100 and input 30 give wallet 70 and bank plus 30.
            case R.id.btn_depositSomeToWallet:
                if (depositField.getText().toString().equals("")) {
                    depositField.setText("0");
                }//if
                if (Integer.parseInt(depositField.getText().toString()) > wallet) {
                    depositSomeButton.setVisibility(View.INVISIBLE);
                    Toast.makeText(Banksters.this, "Oh yeah, I'll just give you money ... ", Toast.LENGTH_LONG).show();
                } else if (Integer.parseInt(depositField.getText().toString()) <= wallet) {
                    wallet = wallet - (Integer.parseInt(depositField.getText().toString()));
                    gameState.bank = gameState.bank + Integer.parseInt(depositField.getText().toString());
                    depositField.setText("0");

                    bankBalanceView.setText(bankBalanceText);
                    surveillanceView.setText("Our surveillance equipment indicates you have " + walletText + "D in your wallet");

                    // Bank and wallet go into one commit so the saved pair changes together.
                    gameState.moneyEditor.putInt(gameState.bankKey, gameState.bank);
                    gameState.moneyEditor.putInt(gameState.walletKey, wallet);
                    gameState.moneyEditor.commit();
                }//else
                // Runs after either branch, so a refused deposit still redraws from the unchanged
                // fields.
                new BankDisplay();
                new PlayerHud();
                break;
            // Deposit all moves the whole wallet with no input check: wallet 250 and bank 1000
            // become wallet 0 and bank 1250.
            case R.id.btn_depositALLCurrentWallet:
                gameState.bank = gameState.bank + wallet;
                bankBalanceView.setText(bankBalanceText);
                wallet = 0;
                surveillanceView.setText("Our surveillance equipment indicates you have " + walletText + " in your wallet");

                gameState.moneyEditor.putInt(gameState.bankKey, gameState.bank);
                gameState.moneyEditor.putInt(gameState.walletKey, wallet);
                gameState.moneyEditor.commit();
                new BankDisplay();
                new PlayerHud();
                break;
            // Mirrors deposit some but checks the input against the bank; an input equal to the
            // bank empties it into the wallet.
            case R.id.btn_WithdrawSomeToWallet:
                if (withdrawField.getText().toString().equals("")) {
                    withdrawField.setText("0");
                }//if
                if (Integer.parseInt(withdrawField.getText().toString()) > gameState.bank) {
                    withdrawSomeButton.setVisibility(View.INVISIBLE);
                    Toast.makeText(Banksters.this, "Thief! Security, Get Him Out!!", Toast.LENGTH_LONG).show();

                } else {
                    gameState.bank = gameState.bank - (Integer.parseInt(withdrawField.getText().toString()));
                    wallet = wallet + (Integer.parseInt(withdrawField.getText().toString()));
                    withdrawField.setText("0");

                    bankBalanceView.setText(bankBalanceText);

                    surveillanceView.setText("Our surveillance equipment indicates you have " + walletText + "D in your wallet");

                    gameState.moneyEditor.putInt(gameState.bankKey, gameState.bank);
                    gameState.moneyEditor.putInt(gameState.walletKey, wallet);
                    gameState.moneyEditor.commit();
                }//else
                new BankDisplay();
                new PlayerHud();
                break;
            case R.id.btn_WithdrawALLToWallet:
                // The wallet grows before the bank is zeroed; doing the two steps the other way
                // round would add 0.
                wallet = wallet + gameState.bank;

                bankBalanceView.setText(bankBalanceText);
                gameState.bank = 0;

                surveillanceView.setText("Our surveillance equipment indicates you have " + walletText + " in your wallet");
                gameState.moneyEditor.putInt(gameState.bankKey, gameState.bank);
                gameState.moneyEditor.putInt(gameState.walletKey, wallet);
                gameState.moneyEditor.commit();
                new BankDisplay();
                new PlayerHud();
                break;
            // Exchange: input above the brimstone count hides the button. Otherwise each unit pays
            // brimstoneRate, so 7 brimstone gives 140 money and brimstone drops by 7.
            case R.id.btn_ExchangeBrimstoneToDemon:
                if (exchangeField.getText().toString().equals("")) {
                    exchangeField.setText("0");
                }//if
                if (Integer.parseInt(exchangeField.getText().toString()) > brimstone) {
                    exchangeButton.setVisibility(View.INVISIBLE);
                    Toast.makeText(Banksters.this, "I'm not giving you free money!", Toast.LENGTH_LONG).show();
                } else {
                    exchangeReward = (Integer.parseInt(exchangeField.getText().toString())) * (brimstoneRate);
                    // The toast is skipped for 0, but the field updates and the save below still
                    // run.
                    if ((Integer.parseInt(exchangeField.getText().toString())) > 0)
                        Toast.makeText(Banksters.this, ("You Earned " + exchangeReward + "D"), Toast.LENGTH_LONG).show();

                    brimstone = brimstone - (Integer.parseInt(exchangeField.getText().toString()));
                    wallet = wallet + exchangeReward;

                    // Saves the unchanged bank along with the new wallet and brimstone in one
                    // commit.
                    gameState.moneyEditor.putInt(gameState.bankKey, gameState.bank);
                    gameState.moneyEditor.putInt(gameState.walletKey, wallet);
                    gameState.moneyEditor.putInt(gameState.brimstoneKey, brimstone);
                    gameState.moneyEditor.commit();
                }//else
                new BankDisplay();
                new PlayerHud();
                break;
            default:
                break;
        }//switch
    }//btn click

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banksters);

        // State must be loaded before the fields below are copied from it.
        gameState = new PlayerSaveState();
        gameState.loadPreferences(this);
        //Fonts - initialize
        fonts = new FontManager();
        // Fonts are loaded before any setTypeface call, including those inside BankDisplay and
        // PlayerHud.
        fonts.loadFonts(this);
        //Fonts ... end of Initialize

        titleView = findViewById(R.id.lbl_BankstersTitle);
        titleView.setTypeface(fonts.rustlerFont);

        depositInfoView = findViewById(R.id.lbl_depositMoneyInfo);
        depositInfoView.setTypeface(fonts.comicSansFont);

        depositField = findViewById(R.id.editText_DepositMoney);

        depositSomeButton = findViewById(R.id.btn_depositSomeToWallet);
        depositSomeButton.setTypeface(fonts.comicSansFont);
        depositSomeButton.setOnClickListener(this);

        depositAllButton = findViewById(R.id.btn_depositALLCurrentWallet);
        depositAllButton.setTypeface(fonts.comicSansFont);
        depositAllButton.setOnClickListener(this);

        withdrawInfoView = findViewById(R.id.lbl_withdrawMoneyInfo);
        withdrawInfoView.setTypeface(fonts.comicSansFont);

        withdrawField = findViewById(R.id.editText_WithdrawMoney);

        withdrawSomeButton = findViewById(R.id.btn_WithdrawSomeToWallet);
        withdrawSomeButton.setTypeface(fonts.comicSansFont);
        withdrawSomeButton.setOnClickListener(this);

        withdrawAllButton = findViewById(R.id.btn_WithdrawALLToWallet);
        withdrawAllButton.setTypeface(fonts.comicSansFont);
        withdrawAllButton.setOnClickListener(this);

        exchangeField = findViewById(R.id.editTxt_ExchangeBrimstone);
        exchangeInfoView = findViewById(R.id.lbl_exchangeBrimstoneInfo);
        exchangeInfoView.setTypeface(fonts.comicSansFont);

        exchangeButton = findViewById(R.id.btn_ExchangeBrimstoneToDemon);
        exchangeButton.setTypeface(fonts.comicSansFont);
        exchangeButton.setOnClickListener(this);

        bankAccountView = findViewById(R.id.lbl_yourBankAccount);
        bankAccountView.setTypeface(fonts.comicSansFont);

        // These copies must be filled before the first BankDisplay and PlayerHud, which draw from
        // the fields rather than from gameState, except for the bank.
        playerLevel = gameState.level;
        playerXp = gameState.xp;
        xpMax = gameState.neededXp;
        playerHp = gameState.health;
        hpMax = gameState.maxHealth;
        wallet = gameState.wallet;
        brimstone = gameState.brimstone;

        // The first BankDisplay also binds surveillanceView and bankBalanceView, which onClick
        // uses directly.
        new BankDisplay();
        new PlayerHud();

    }


}//class
