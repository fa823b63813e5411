/*
 * Collects named integer counts and hands each one to a subclass through report.
 */
package com.google.android.gms.internal.c;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class Counters {
    private final Object lock = new Object();
    private final HashMap<String, AtomicInteger> counts = new HashMap<>();

    // Reports every pending count, then clears them.
    public final void flush() {
        // The report calls and the clear happen under one lock, so no other holder of the lock
        // sees a half-flushed map.
        synchronized (lock) {
            for (Map.Entry<String, AtomicInteger> entry : counts.entrySet()) {
                report(entry.getKey(), entry.getValue().get());
            }
            counts.clear();
        }
    }

    /**
     * Called from flush while the lock is held, once per stored name.
     */
    protected abstract void report(String name, int value);
}
