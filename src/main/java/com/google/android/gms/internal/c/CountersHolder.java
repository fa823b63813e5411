/*
 * Keeps a Counters object in an atomic reference and flushes it on request, doing nothing while
 * the reference is still empty.
 */
package com.google.android.gms.internal.c;

import java.util.concurrent.atomic.AtomicReference;

public abstract class CountersHolder {
    private final AtomicReference<Counters> counters = new AtomicReference<>();

    public final void flush() {
        Counters counter = this.counters.get();
        if (counter != null) {
            counter.flush();
        }
    }
}
