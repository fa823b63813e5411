/*
 * Declares an empty final class implementing the named interface, no members.
 */
package com.google.android.gms.internal.c;

public final class d implements com.google.android.gms.games.c.a {
}
