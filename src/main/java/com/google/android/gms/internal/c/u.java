package com.google.android.gms.internal.c;

import java.util.concurrent.atomic.AtomicReference;

public abstract class u {
    private final AtomicReference<t> a = new AtomicReference<>();

    /**
     * Does nothing when no counter has been set.
     */
    public final void a() {
        t counter = this.a.get();
        if (counter != null) {
            counter.a();
        }
    }
}
