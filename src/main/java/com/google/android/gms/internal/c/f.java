/*
 * Declares an empty final class implementing the named interface, no members.
 */
package com.google.android.gms.internal.c;

public final class f implements com.google.android.gms.games.multiplayer.b {
}
