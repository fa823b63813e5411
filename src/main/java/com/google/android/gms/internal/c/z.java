package com.google.android.gms.internal.c;

import com.google.android.gms.common.api.Status;

/**
 * Result holding the status passed to y's c().
 */
final class z implements com.google.android.gms.games.a.a.a_2 {
    private final y b;
    private final Status a;

    z(y owner, Status status) {
        this.b = owner;
        this.a = status;
    }

    /**
     * Returns the status given at construction.
     */
    @Override
    public final Status a() {
        return this.a;
    }
}
