/*
 * Drives the estate agent screen under Robolectric and checks each sale through the preference
 * files that other screens read. Helpers from MainActivityTest seed an adopted player and read the
 * money, level and customisation files. One test follows a purchase all the way to the home
 * screen's background; the other checks both refusals.
 */
package fenvidor.adoptadiablo;

import static fenvidor.adoptadiablo.MainActivityTest.adopted;
import static fenvidor.adoptadiablo.MainActivityTest.custom;
import static fenvidor.adoptadiablo.MainActivityTest.level;
import static fenvidor.adoptadiablo.MainActivityTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EstateAgentTest {

    private static EstateAgent agent() {
        return Robolectric.buildActivity(EstateAgent.class).setup().get();
    }

    @Test
    public void buyingAHomeMovesThePlayerIn() {
        adopted("Bob");
        // With 6000 seeded and 4000 expected afterwards, the subway spot must cost 2000.
        prefs("User's Stored Money").edit().putInt("The Wallet Balance Stored", 6000).commit();
        EstateAgent agent = agent();
        agent.findViewById(R.id.btn_estALowBuySpotUnderSubWay).performClick();

        assertTrue(ShadowToast.showedToast("Great! You'll love it. It's all wet and cold and stuff."));
        assertEquals(4000, prefs("User's Stored Money").getInt("The Wallet Balance Stored", -1));
        assertEquals("LSubwayPass", custom().getString("Is this a New Player Stored", null));
        // The purchase also grants XP: the player ends at level 2 with 100 XP toward the next 300
        // and 3 Lost Souls to spend.
        assertEquals(2, level().getInt("The Player's Level Stored", -1));
        assertEquals(100, level().getInt("The Current XP Progress Stored", -1));
        assertEquals(300, level().getInt("The Needed XP Progress Stored", -1));
        assertEquals(3, level().getInt("The Player's Lost Souls Stored", -1));
        assertEquals("Lvl: 2", MainActivityTest.text(agent, R.id.lbl_myDHUDplayerLevel));

        // A freshly built home screen reads the saved home choice, so its background proves the
        // purchase was stored and not only shown.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(R.drawable.estalpsubwayunderpass,
                shadowOf(home.findViewById(R.id.MainActivityBackGround).getBackground()).getCreatedFromResId());
    }

    @Test
    public void aHomeYouOwnOrCannotAffordIsNotSold() {
        // Nothing is seeded, so the player starts on the park bench with a starting wallet too
        // small for the football pitch.
        EstateAgent agent = agent();
        agent.findViewById(R.id.btn_estALowBuyABenchInPark).performClick();
        assertEquals("You already live here", ShadowToast.getTextOfLatestToast());
        agent.findViewById(R.id.btn_estALowBuySpotOnFootballPitch).performClick();
        assertEquals("You do not have enough money", ShadowToast.getTextOfLatestToast());
        // Both reads pass the expected value as their default, so they hold whether the key was
        // never written or kept that value; either way neither refusal changed it.
        assertEquals(500, prefs("User's Stored Money").getInt("The Wallet Balance Stored", 500));
        assertEquals("LParkBench", custom().getString("Is this a New Player Stored", "LParkBench"));
    }
}
