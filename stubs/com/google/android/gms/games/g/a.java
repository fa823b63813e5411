package com.google.android.gms.games.g;

/** Stand-in marker type of Play Games (a sign-in service, not rebuilt). */
public interface a {
}
