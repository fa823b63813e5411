package com.google.android.gms.games;

/** Stand-in marker type of Play Games (a sign-in service, not rebuilt). */
public interface k {
}
