package com.google.android.gms.games.c;

/** Stand-in marker type of Play Games (a sign-in service, not rebuilt). */
public interface a {
}
