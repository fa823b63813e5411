package com.google.android.gms.games.multiplayer;

/** Stand-in for a Play Games room participant (a game's server, not rebuilt). */
public interface Participant {
    int STATUS_JOINED = 2;

    String getParticipantId();

    int getStatus();
}
