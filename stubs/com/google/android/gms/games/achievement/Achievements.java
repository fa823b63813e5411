package com.google.android.gms.games.achievement;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;

/** Stand-in for Play Games achievements (a sign-in service, not rebuilt). */
public interface Achievements {
    void unlock(GoogleApiClient client, String id);

    interface UpdateAchievementResult extends Result {
    }
}
