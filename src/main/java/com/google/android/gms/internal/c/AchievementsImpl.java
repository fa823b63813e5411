package com.google.android.gms.internal.c;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.achievement.Achievements;

/**
 * Implements the interface with a single request method.
 */
public final class AchievementsImpl implements Achievements {
    /**
     * Tests read requestName back from client.calls, so both name arguments must carry the same
     * value.
     */
    @Override
    public final void unlock(GoogleApiClient client, String name) {
        // The name is passed twice: once to the base request and once stored in the unlock call.
        client.execute(new UnlockAchievementCall(this, name, client, name));
    }
}
