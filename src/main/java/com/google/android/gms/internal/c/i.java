/*
 * Declares an empty final class implementing the named interface, no members.
 */
package com.google.android.gms.internal.c;

public final class i implements com.google.android.gms.games.d.a {
}
