package com.google.android.gms.internal.c;

/** Stand-in for the Play Games type that BaseStub names as a field (a sign-in service, not rebuilt). */
public final class p {
}
