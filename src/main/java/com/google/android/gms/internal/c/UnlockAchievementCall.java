/*
 * Extends the achievement update call with a request name, which the tests read by reflection to
 * check which achievement an action unlocked.
 */
package com.google.android.gms.internal.c;

import com.google.android.gms.common.api.GoogleApiClient;

final class UnlockAchievementCall extends UpdateAchievementCall {
    private final String requestName;

    UnlockAchievementCall(AchievementsImpl handler, String name, GoogleApiClient client, String requestName) {
        super(name, client);
        this.requestName = requestName;
    }
}
