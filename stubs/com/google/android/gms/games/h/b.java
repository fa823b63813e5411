package com.google.android.gms.games.h;

/** Stand-in marker type of Play Games (a sign-in service, not rebuilt). */
public interface b {
}
