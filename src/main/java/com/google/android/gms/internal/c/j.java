package com.google.android.gms.internal.c;

import android.content.Intent;

import com.google.android.gms.games.b_2;

public final class j implements com.google.android.gms.games.multiplayer.realtime.c {

    /**
     * A null listener yields a null holder, which is passed on unchanged.
     */
    private static <L> com.google.android.gms.common.api.internal.h<L> a(com.google.android.gms.common.api.f client, L listener) {
        if (listener == null) {
            return null;
        }
        return client.a(listener);
    }

    @Override
    public final int a(com.google.android.gms.common.api.f googleApiClient, com.google.android.gms.games.multiplayer.realtime.c.a reliableMessageSentCallback, byte[] messageData, String roomId, String recipientParticipantId) {
        // The send result is returned to the caller as given by the games client.
        return b_2.a(googleApiClient).b(a(googleApiClient, reliableMessageSentCallback), messageData, roomId, recipientParticipantId);
    }

    @Override
    public final Intent a(com.google.android.gms.common.api.f googleApiClient, int minParticipants, int maxParticipants) {
        // The third argument is always true here.
        return b_2.a(googleApiClient).b(minParticipants, maxParticipants, true);
    }

    @Override
    public final void a(com.google.android.gms.common.api.f googleApiClient, com.google.android.gms.games.multiplayer.realtime.g roomUpdateListener, String roomId) {
        // Passing false allows a null result; when null, the leave request is skipped without
        // error.
        com.google.android.gms.games.internal.k gamesClient = b_2.a(googleApiClient, false);
        if (gamesClient != null) {
            gamesClient.a(googleApiClient.a(roomUpdateListener), roomId);
        }
    }
}
