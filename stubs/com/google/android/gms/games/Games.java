package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.f;
import com.google.android.gms.internal.c.j;

/**
 * Stand-in for Play Games under its plain name (a sign-in service and a game's server, not
 * rebuilt). Real-time multiplayer hands on to the first commit's j.
 */
public class Games extends b_2 {
    public static final RealTimeMultiplayerApi RealTimeMultiplayer = new RealTimeMultiplayerApi();

    public static void signOut(f client) {
        client.c();
    }

    public static final class RealTimeMultiplayerApi {
        private final j multiplayer = new j();

        public int sendReliableMessage(f client, com.google.android.gms.games.multiplayer.realtime.c.a callback,
                                       byte[] messageData, String roomId, String recipientParticipantId) {
            return multiplayer.a(client, callback, messageData, roomId, recipientParticipantId);
        }

        public void leave(f client, com.google.android.gms.games.multiplayer.realtime.g listener, String roomId) {
            multiplayer.a(client, listener, roomId);
        }

        public Intent getSelectOpponentsIntent(f client, int minPlayers, int maxPlayers) {
            return multiplayer.a(client, minPlayers, maxPlayers);
        }
    }
}
