/*
 * Robolectric tests for the bank activity covering deposits, withdrawals, their all-in buttons,
 * overdraw refusals and the brimstone exchange, checked through stored balances, labels and
 * toasts. The first two tests seed no balances, so they depend on a new player starting with 500
 * in the wallet and 1000 in the bank. enter() types an amount and then presses the matching
 * button, so the bank reads the typed value when the button is clicked.
 */
package fenvidor.adoptadiablo;

import static fenvidor.adoptadiablo.MainActivityTest.prefs;
import static fenvidor.adoptadiablo.MainActivityTest.text;
import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BankstersTest {

    private static SharedPreferences money() {
        return prefs("User's Stored Money");
    }

    private static Banksters bank() {
        return Robolectric.buildActivity(Banksters.class).setup().get();
    }

    private static void enter(Banksters bank, int field, String amount, int button) {
        ((EditText) bank.findViewById(field)).setText(amount);
        bank.findViewById(button).performClick();
    }

    @Test
    public void depositAndWithdrawMoveMoneyBetweenWalletAndBank() {
        Banksters bank = bank();
        // Depositing 200 gives a wallet of 500-200=300 and a bank of 1000+200=1200, and the bank
        // label uses a thousands separator.
        enter(bank, R.id.editText_DepositMoney, "200", R.id.btn_depositSomeToWallet);

        assertEquals(300, money().getInt("The Wallet Balance Stored", -1));
        assertEquals(1200, money().getInt("The Bank Balanced Stored", -1));
        assertEquals("1,200", text(bank, R.id.lbl_bankBalanceDisplay));
        // The HUD text keeps a trailing space.
        assertEquals("Wallet: 300 ", text(bank, R.id.lbl_myDHUDplayerWallet));

        // Withdrawing 700 gives a wallet of 300+700=1000 and a bank of 1200-700=500.
        enter(bank, R.id.editText_WithdrawMoney, "700", R.id.btn_WithdrawSomeToWallet);
        assertEquals(1000, money().getInt("The Wallet Balance Stored", -1));
        assertEquals(500, money().getInt("The Bank Balanced Stored", -1));

        // Depositing 800 gives a wallet of 1000-800=200 and a bank of 500+800=1300; a valid amount
        // leaves the deposit button visible.
        enter(bank, R.id.editText_DepositMoney, "800", R.id.btn_depositSomeToWallet);
        assertEquals(200, money().getInt("The Wallet Balance Stored", -1));
        assertEquals(1300, money().getInt("The Bank Balanced Stored", -1));
        assertEquals(View.VISIBLE, bank.findViewById(R.id.btn_depositSomeToWallet).getVisibility());

        // Deposit all moves the remaining 200, so the bank holds 1500.
        bank.findViewById(R.id.btn_depositALLCurrentWallet).performClick();
        assertEquals(0, money().getInt("The Wallet Balance Stored", -1));
        assertEquals(1500, money().getInt("The Bank Balanced Stored", -1));

        // Withdraw all empties the bank into the wallet, and the surveillance line reports the new
        // 1,500D.
        bank.findViewById(R.id.btn_WithdrawALLToWallet).performClick();
        assertEquals(1500, money().getInt("The Wallet Balance Stored", -1));
        assertEquals(0, money().getInt("The Bank Balanced Stored", -1));
        assertEquals("Our surveillance equipment indicates you have 1,500D in your wallet", text(bank, R.id.lbl_surveillanceState1));
    }

    @Test
    public void overdrawingIsRefused() {
        Banksters bank = bank();
        // An empty entry is rewritten as "0" and moves nothing; the default of 500 in getInt lets
        // the check pass whether or not the balance was ever written.
        enter(bank, R.id.editText_DepositMoney, "", R.id.btn_depositSomeToWallet);
        assertEquals("0", ((EditText) bank.findViewById(R.id.editText_DepositMoney)).getText().toString());
        assertEquals(500, money().getInt("The Wallet Balance Stored", 500));

        // 501 is one more than the wallet holds, so the deposit is refused and its button is
        // hidden.
        enter(bank, R.id.editText_DepositMoney, "501", R.id.btn_depositSomeToWallet);
        assertEquals("Oh yeah, I'll just give you money ... ", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, bank.findViewById(R.id.btn_depositSomeToWallet).getVisibility());

        // A number too large for an int is refused with the same toast and leaves the wallet
        // untouched.
        enter(bank, R.id.editText_DepositMoney, "99999999999", R.id.btn_depositSomeToWallet);
        assertEquals("Oh yeah, I'll just give you money ... ", ShadowToast.getTextOfLatestToast());
        assertEquals(500, money().getInt("The Wallet Balance Stored", 500));

        // 1001 is one more than the 1000 in the bank, so the withdrawal is refused and its button
        // is hidden.
        enter(bank, R.id.editText_WithdrawMoney, "1001", R.id.btn_WithdrawSomeToWallet);
        assertEquals("Thief! Security, Get Him Out!!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, bank.findViewById(R.id.btn_WithdrawSomeToWallet).getVisibility());
        assertEquals(1000, money().getInt("The Bank Balanced Stored", 1000));
    }

    @Test
    public void brimstoneIsExchangedAtTwentyDemonsEach() {
        // Five brimstone are seeded; exchanging 3 at 20 each earns 60, giving a wallet of
        // 500+60=560 and brimstone of 5-3=2.
        money().edit().putInt("The Brimstone Balanced Stored", 5).commit();
        Banksters bank = bank();
        enter(bank, R.id.editTxt_ExchangeBrimstone, "3", R.id.btn_ExchangeBrimstoneToDemon);
        assertEquals("You Earned 60D", ShadowToast.getTextOfLatestToast());
        assertEquals(560, money().getInt("The Wallet Balance Stored", -1));
        assertEquals(2, money().getInt("The Brimstone Balanced Stored", -1));
        assertEquals("Brimstone: 2 ", text(bank, R.id.lbl_myDHUDplayerBrimstone));

        // A second exchange of 3 is more than the 2 left, so it is refused and the balance stays
        // 2.
        enter(bank, R.id.editTxt_ExchangeBrimstone, "3", R.id.btn_ExchangeBrimstoneToDemon);
        assertEquals("I'm not giving you free money!", ShadowToast.getTextOfLatestToast());
        assertEquals(2, money().getInt("The Brimstone Balanced Stored", -1));
    }
}
