/*
 * Declares an empty final class implementing the imported interface, no members.
 */
package com.google.android.gms.internal.c;

import com.google.android.gms.games.multiplayer.a_2;

public final class c implements a_2 {
}
