package com.google.android.gms.games.f;

/** Stand-in marker type of Play Games (a sign-in service, not rebuilt). */
public interface a {
}
