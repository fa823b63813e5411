package com.google.android.gms.ads.reward;

/** Stand-in for a rewarded video's reward (an ad service, not rebuilt). */
public final class RewardItem {
}
