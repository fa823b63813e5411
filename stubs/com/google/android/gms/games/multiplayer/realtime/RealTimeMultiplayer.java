package com.google.android.gms.games.multiplayer.realtime;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

/** Stand-in for Play Games real-time multiplayer (a game's server, not rebuilt). */
public interface RealTimeMultiplayer {
    int sendReliableMessage(GoogleApiClient client, ReliableMessageSentCallback callback, byte[] messageData,
                            String roomId, String recipientParticipantId);

    Intent getSelectOpponentsIntent(GoogleApiClient client, int minPlayers, int maxPlayers);

    void leave(GoogleApiClient client, RoomUpdateListener listener, String roomId);

    /** Told when a reliable message has been sent. */
    interface ReliableMessageSentCallback {
    }
}
