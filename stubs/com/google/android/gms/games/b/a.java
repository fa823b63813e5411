package com.google.android.gms.games.b;

/** Stand-in marker type of Play Games (a sign-in service, not rebuilt). */
public interface a {
}
