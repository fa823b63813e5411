package com.google.android.gms.internal.c;

public final class r implements com.google.android.gms.games.h.b {
}
