package com.google.android.gms.ads;

/** Stand-in for an interstitial ad's listener (an ad service, not rebuilt). */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
