/*
 * Robolectric tests for the multiplayer battle arena, run against a GoogleApiClient whose
 * connected flag can be read and a GamesClientImpl that records sent messages and rooms left.
 * arenaInARoom() seeds the player's name, level and stats, builds the activity, and then fills in
 * its own participant id, match id and participant list directly, so each test starts as if a room
 * already holds one joined opponent (p2) and one who has not joined (p3). server() reaches the
 * games client behind the arena's private apiClient so tests can read what was sent. The tests
 * cover the stats panel, signing in and out, the invite picker, the turn messages and the
 * waiting-room result.
 */
package fenvidor.adoptadiablo;

import static fenvidor.adoptadiablo.MainActivityTest.battle;
import static fenvidor.adoptadiablo.MainActivityTest.imageOf;
import static fenvidor.adoptadiablo.MainActivityTest.level;
import static fenvidor.adoptadiablo.MainActivityTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.internal.GamesClientImpl;
import com.google.android.gms.games.multiplayer.Participant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class BattleArenaTest {

    /**
     * A minimal Participant that answers only its id and status, which is enough for the arena to
     * choose recipients.
     */
    private static Participant participant(String id, int status) {
        return new Participant() {
            @Override
            public String getParticipantId() {
                return id;
            }

            @Override
            public int getStatus() {
                return status;
            }
        };
    }

    /** An arena in a room with the player, a joined opponent and one who has not joined. */
    private static BattleArena arenaInARoom() {
        level().edit().putString("Player's Name", "Bob").putInt("The Player's Level Stored", 3).commit();
        battle().edit().putInt("The Fitness Level", 4).putInt("The Attack Level", 5).putInt("The Defence Level", 6).commit();
        BattleArena arena = Robolectric.buildActivity(BattleArena.class).setup().get();
        // These are set after setup so the arena treats "me" as itself and "room1" as its current
        // room.
        arena.myParticipantId = "me";
        arena.matchId = "room1";
        arena.mParticipants.add(participant("me", Participant.STATUS_JOINED));
        arena.mParticipants.add(participant("p2", Participant.STATUS_JOINED));
        // p3 stands for a participant who has not joined, so messages must go to p2 alone.
        arena.mParticipants.add(participant("p3", 1));
        return arena;
    }

    private static GamesClientImpl server(BattleArena arena) {
        // apiClient is private, so it is read by reflection and handed to Games to reach the
        // client that records messages.
        return Games.getGamesClientImpl((GoogleApiClient) ReflectionHelpers.getField(arena, "apiClient"));
    }

    @Test
    public void theArenaShowsThePlayersBattlePanelAndClothes() {
        // The clothing choice is stored before the arena is built, so the home and battle clothing
        // images both show the red Gi.
        level().edit().putString("The Player's Clothing Choice Stored", "WearingRedGui").commit();
        BattleArena arena = arenaInARoom();
        assertEquals("Level: 3", text(arena, R.id.lbl_myDHUDplayerLevel));
        assertEquals("Bob", text(arena, R.id.tbl_BattleAThisPlayerDiabloName));
        assertEquals("Level: 3", text(arena, R.id.tbl_BattleAThisPlayerLevel));
        // Health starts full, with the label at 100 / 100 and the progress bar at 100.
        assertEquals("100 / 100", text(arena, R.id.tbl_BattleAThisPlayerHP));
        assertEquals(100, ((ProgressBar) arena.findViewById(R.id.multi_probarPlayersHealth)).getProgress());
        assertEquals("4", text(arena, R.id.tbl_BattleAThisPlayerFitness));
        assertEquals("5", text(arena, R.id.tbl_BattleAThisPlayerAttack));
        assertEquals("6", text(arena, R.id.tbl_BattleAThisPlayerDefence));
        assertEquals(R.drawable.myddressinggui_red, imageOf(arena, R.id.myDHomeClothingLevelGuis));
        assertEquals(R.drawable.myddressinggui_red, imageOf(arena, R.id.myDBattleClothingLevelGuis));
    }

    @Test
    public void signingOutAndBackIn() {
        BattleArena arena = arenaInARoom();
        GoogleApiClient client = ReflectionHelpers.getField(arena, "apiClient");
        // Setup connects the client, so it is connected before any click.
        assertTrue(client.connected);

        // Signing out disconnects the client, shows the sign-in button and hides the
        // multiplayer-ready panel.
        arena.findViewById(R.id.sign_out_button).performClick();
        assertFalse(client.connected);
        assertEquals(View.VISIBLE, arena.findViewById(R.id.sign_in_button).getVisibility());
        assertEquals(View.GONE, arena.findViewById(R.id.arge_playerReadyForMultiplayer).getVisibility());

        arena.findViewById(R.id.sign_in_button).performClick();
        assertTrue(client.connected);
    }

    @Test
    public void invitingAFriendOpensTheOpponentPicker() {
        BattleArena arena = arenaInARoom();
        arena.findViewById(R.id.btn_InviteToGame).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(arena).getNextStartedActivityForResult();
        // The picker asks for exactly one opponent, because its minimum and maximum selections are
        // both 1.
        assertEquals(BattleArena.RC_SELECT_PLAYERS, picker.requestCode);
        assertEquals("com.google.android.gms.games.SHOW_SELECT_OPPONENTS", picker.intent.getAction());
        assertEquals(1, picker.intent.getIntExtra("com.google.android.gms.games.MIN_SELECTIONS", 0));
        assertEquals(1, picker.intent.getIntExtra("com.google.android.gms.games.MAX_SELECTIONS", 0));
    }

    @Test
    public void eachTurnPicksOneOfItsOwnActionsAndSendsItToTheJoinedOpponent() {
        BattleArena arena = arenaInARoom();
        GamesClientImpl server = server(arena);
        // Each row pairs an action button with the lowest code it may send, and each action owns
        // three codes: fitness 0 to 2, attack 3 to 5, defence 6 to 8.
        int[][] buttons = {{R.id.multi_sendFitnessScore, 0}, {R.id.multi_sendAttackScore, 3}, {R.id.multi_sendDefenceScore, 6}};
        for (int[] button : buttons) {
            // Twelve turns for each of the three buttons give 36 messages in total.
            for (int turn = 0; turn < 12; turn++) {
                String before = text(arena, R.id.multi_lblPlayerVOpponentBattlLog);
                arena.findViewById(button[0]).performClick();
                String log = text(arena, R.id.multi_lblPlayerVOpponentBattlLog);
                // The log grows by putting the newest line in front, so the previous text must
                // stay as its suffix.
                assertTrue("the newest line comes first", log.length() > before.length() && log.endsWith(before));

                // Only the newest message is checked: it must go to p2 in room1 as two bytes, 'B'
                // followed by the action code.
                GamesClientImpl.Message sent = server.sent.get(server.sent.size() - 1);
                assertEquals("p2", sent.recipientParticipantId);
                assertEquals("room1", sent.roomId);
                assertEquals(2, sent.data.length);
                assertEquals('B', sent.data[0]);
                assertTrue(sent.data[1] >= button[1] && sent.data[1] <= button[1] + 2);
            }
        }
        assertEquals(36, server.sent.size());
        // After the turns, the fight buttons are hidden and the waiting-for-the-opponent panel is
        // shown.
        assertEquals(View.GONE, arena.findViewById(R.id.multi_btnsPlayerFightingOptions).getVisibility());
        assertEquals(View.VISIBLE, arena.findViewById(R.id.multi_btnsAwaitingOpponentsDecision).getVisibility());
    }

    @Test
    public void statsAboveEveryRollWinEachExchange() {
        BattleArena arena = arenaInARoom();
        // Every stat is set to 100, above any roll, so no exchange may be lost and the log must
        // contain neither "Beat" nor "counter's".
        arena.playerFitness = arena.playerAttack = arena.playerDefence = 100;
        for (int turn = 0; turn < 12; turn++) {
            arena.findViewById(R.id.multi_sendFitnessScore).performClick();
            arena.findViewById(R.id.multi_sendAttackScore).performClick();
            arena.findViewById(R.id.multi_sendDefenceScore).performClick();
        }
        String log = text(arena, R.id.multi_lblPlayerVOpponentBattlLog);
        assertFalse(log, log.contains("Beat") || log.contains("counter's"));
    }

    @Test
    public void theWaitingRoomStartsTheGameWithStatsAndName() {
        BattleArena arena = arenaInARoom();
        // The waiting room returning RESULT_OK starts the game, which sends two messages to p2.
        arena.onActivityResult(10002, Activity.RESULT_OK, null);

        GamesClientImpl server = server(arena);
        assertEquals(2, server.sent.size());
        // The start message is 'S', level 3, two 100s, fitness 4, attack 5 and defence 6, followed
        // by four zero bytes; the second message is the name in UTF-8.
        assertArrayEquals(new byte[] {'S', 3, 100, 100, 4, 5, 6, 0, 0, 0, 0}, server.sent.get(0).data);
        assertEquals("p2", server.sent.get(0).recipientParticipantId);
        assertArrayEquals("Bob".getBytes(StandardCharsets.UTF_8), server.sent.get(1).data);
        assertEquals("Starting Game ", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, arena.findViewById(R.id.BattleA_PrepareMultiplayer).getVisibility());
    }

    @Test
    public void leavingTheWaitingRoomLeavesTheRoom() {
        BattleArena arena = arenaInARoom();
        // Keep-screen-on is set first so the test can see the cancel clear it.
        arena.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // A cancelled waiting room leaves room1, sends nothing and clears the keep-screen-on flag.
        arena.onActivityResult(10002, Activity.RESULT_CANCELED, null);

        assertEquals("room1", server(arena).roomsLeft.get(0));
        assertTrue(server(arena).sent.isEmpty());
        assertEquals(0, arena.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
