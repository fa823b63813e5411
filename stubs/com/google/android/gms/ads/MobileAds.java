package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

/** Stand-in for the mobile ads entry point (an ad service, not rebuilt). */
public final class MobileAds {

    public static void initialize(Context context, String applicationId) {
    }

    /**
     * A new video per call in this stub; the real one hands back one shared instance.
     */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
