package com.google.android.gms.internal.c;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class t {
    private final Object a = new Object();
    private final HashMap<String, AtomicInteger> b = new HashMap<>();

    // Reports every pending count, then clears them.
    public final void a() {
        // The lock stays held while the subclass callback runs for each entry.
        synchronized (a) {
            for (Map.Entry<String, AtomicInteger> entry : b.entrySet()) {
                a(entry.getKey(), entry.getValue().get());
            }
            // Counts are cleared only after all of them have been reported.
            b.clear();
        }
    }

    /**
     * Receives one name and its count per entry.
     */
    protected abstract void a(String name, int value);
}
