/*
 * Implements the real-time multiplayer API by forwarding each call to the games client obtained
 * from the GoogleApiClient. Callbacks are wrapped in ListenerHolders registered on that client
 * before being passed on.
 */
package com.google.android.gms.internal.c;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.internal.GamesClientImpl;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMultiplayer;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;

public final class RealTimeMultiplayerImpl implements RealTimeMultiplayer {

    /**
     * Returns null for a null listener instead of registering it, so an absent callback is
     * forwarded as a null holder.
     */
    private static <L> ListenerHolder<L> registerListener(GoogleApiClient client, L listener) {
        if (listener == null) {
            return null;
        }
        return client.registerListener(listener);
    }

    @Override
    public final int sendReliableMessage(GoogleApiClient googleApiClient, ReliableMessageSentCallback reliableMessageSentCallback, byte[] messageData, String roomId, String recipientParticipantId) {
        return Games.getGamesClientImpl(googleApiClient).sendReliableMessage(registerListener(googleApiClient, reliableMessageSentCallback), messageData, roomId, recipientParticipantId);
    }

    @Override
    public final Intent getSelectOpponentsIntent(GoogleApiClient googleApiClient, int minParticipants, int maxParticipants) {
        return Games.getGamesClientImpl(googleApiClient).getSelectOpponentsIntent(minParticipants, maxParticipants, true);
    }

    @Override
    public final void leave(GoogleApiClient googleApiClient, RoomUpdateListener roomUpdateListener, String roomId) {
        // The lookup passes false; when it returns null, the method returns without leaving the
        // room or registering the listener.
        GamesClientImpl gamesClient = Games.getGamesClientImpl(googleApiClient, false);
        if (gamesClient != null) {
            // Unlike sendReliableMessage, this registers the listener directly rather than through
            // the null-checking helper.
            gamesClient.leaveRoom(googleApiClient.registerListener(roomUpdateListener), roomId);
        }
    }
}
