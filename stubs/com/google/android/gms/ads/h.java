package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the mobile ads entry point under its obfuscated name (an ad service, not rebuilt). */
public final class h {

    /** Initialises the ads. */
    public static void a(Context context, String applicationId) {
    }

    /** The rewarded-video ad. */
    public static com.google.android.gms.ads.reward.b a(Context context) {
        return new com.google.android.gms.ads.reward.b();
    }
}
