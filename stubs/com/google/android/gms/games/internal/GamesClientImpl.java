package com.google.android.gms.games.internal;

import android.content.Intent;

import com.google.android.gms.common.api.internal.ListenerHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Play Games games client (a game's server, not rebuilt). It keeps each message
 * sent and each room left, as the server would receive them.
 */
public final class GamesClientImpl {
    public final List<Message> sent = new ArrayList<>();
    public final List<String> roomsLeft = new ArrayList<>();

    /** Sends a reliable message; returns its token. */
    public int sendReliableMessage(ListenerHolder<?> callback, byte[] messageData, String roomId, String recipientParticipantId) {
        // The callback is never invoked here, unlike Play Games, which reports the send through
        // it.
        sent.add(new Message(messageData.clone(), roomId, recipientParticipantId));
        return sent.size();
    }

    /** The select-opponents screen's intent. */
    public Intent getSelectOpponentsIntent(int minPlayers, int maxPlayers, boolean allowAutomatch) {
        return new Intent("com.google.android.gms.games.SHOW_SELECT_OPPONENTS")
                .putExtra("com.google.android.gms.games.MIN_SELECTIONS", minPlayers)
                .putExtra("com.google.android.gms.games.MAX_SELECTIONS", maxPlayers)
                .putExtra("com.google.android.gms.games.SHOW_AUTOMATCH", allowAutomatch);
    }

    /** Leaves a room. */
    public void leaveRoom(ListenerHolder<?> listener, String roomId) {
        roomsLeft.add(roomId);
    }

    public static final class Message {
        public final byte[] data;
        public final String roomId;
        public final String recipientParticipantId;

        Message(byte[] data, String roomId, String recipientParticipantId) {
            this.data = data;
            this.roomId = roomId;
            this.recipientParticipantId = recipientParticipantId;
        }
    }
}
