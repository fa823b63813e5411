package com.google.android.gms.games.a;

import com.google.android.gms.common.api.f;

/** Stand-in for Play Games achievements (a sign-in service, not rebuilt). */
public interface a {
    /** Unlocks an achievement. */
    void a(f client, String id);

    interface a_2 extends com.google.android.gms.common.api.i {
    }
}
