package com.google.android.gms.internal.c;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.achievement.Achievements;

/**
 * Result holding the status passed to y's createFailedResult().
 */
final class z implements Achievements.UpdateAchievementResult {
    private final y b;
    private final Status a;

    z(y owner, Status status) {
        this.b = owner;
        this.a = status;
    }

    /**
     * Returns the status given at construction.
     */
    @Override
    public final Status getStatus() {
        return this.a;
    }
}
