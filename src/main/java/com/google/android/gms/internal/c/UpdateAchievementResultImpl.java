/*
 * Pairs an achievement update call with the Status it ended with and returns that Status unchanged
 * from getStatus, so callers can tell whether the update succeeded.
 */
package com.google.android.gms.internal.c;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.achievement.Achievements;

/**
 * Result holding the status passed to UpdateAchievementCall's createFailedResult().
 */
final class UpdateAchievementResultImpl implements Achievements.UpdateAchievementResult {
    private final UpdateAchievementCall owner;
    private final Status status;

    UpdateAchievementResultImpl(UpdateAchievementCall owner, Status status) {
        this.owner = owner;
        this.status = status;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }
}
