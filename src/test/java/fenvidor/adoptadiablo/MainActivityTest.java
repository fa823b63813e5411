package fenvidor.adoptadiablo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static SharedPreferences levelPrefs() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("User's Stored Level and XP Progress", Context.MODE_PRIVATE);
    }

    private static void typeName(MainActivity home, String name) {
        EditText input = home.findViewById(R.id.txbx_NewPlayerName);
        input.setText(name);
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    @Test
    public void adoptionSavesTheNameAndTheAdoptedFlag() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.arge_welcomeNewPlayerMsg1).getVisibility());

        home.findViewById(R.id.btn_welcomeNewPlayerOne).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.arge_welcomeNewPlayerMsg2).getVisibility());

        typeName(home, "Bo");
        home.findViewById(R.id.btn_welcomeNameAdoption).performClick();
        assertEquals("Please give your Diablo a name at least three letter long", ShadowToast.getTextOfLatestToast());
        assertFalse(levelPrefs().contains("Player's Name"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.arge_welcomeNewPlayerMsg2).getVisibility());

        typeName(home, "Bob");
        home.findViewById(R.id.btn_welcomeNameAdoption).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.arge_welcomeNewPlayerMsg3).getVisibility());
        home.findViewById(R.id.btn_welcomeFinishAdoption).performClick();

        assertEquals("Bob", levelPrefs().getString("Player's Name", null));
        assertTrue(levelPrefs().getLong("Player's Adoption Date", 0) > 0);
        assertTrue(levelPrefs().getBoolean("Is this a New Player Stored", false));

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Welcome Home, \nBob!", ((TextView) again.findViewById(R.id.lbl_myDName)).getText().toString());
        assertEquals(null, again.findViewById(R.id.arge_welcomeNewPlayerMsg1));
    }
}
