package com.google.android.gms.games.multiplayer.realtime;

/** Stand-in for the Play Games room listener (a game's server, not rebuilt). */
public interface RoomUpdateListener {
}
