package com.google.android.gms.games.multiplayer;

/** Stand-in marker type of Play Games (a game's server, not rebuilt). */
public interface a_2 {
}
