package com.google.android.gms.games.multiplayer.realtime;

import android.content.Intent;

import com.google.android.gms.common.api.f;

/** Stand-in for Play Games real-time multiplayer (a game's server, not rebuilt). */
public interface c {
    int a(f client, a callback, byte[] messageData, String roomId, String recipientParticipantId);

    Intent a(f client, int minPlayers, int maxPlayers);

    void a(f client, g listener, String roomId);

    /** Told when a reliable message has been sent. */
    interface a {
    }
}
