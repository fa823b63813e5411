/*
 * Declares an empty final class with no fields or methods.
 */
package com.google.android.gms.internal.c;

public final class aa {
}
