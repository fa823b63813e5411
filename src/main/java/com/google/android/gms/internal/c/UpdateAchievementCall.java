/*
 * Serves as the base for achievement update calls. It stores the achievement name, and on failure
 * wraps this call and the given status in an UpdateAchievementResultImpl.
 */
package com.google.android.gms.internal.c;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;

abstract class UpdateAchievementCall extends Games.BaseGamesApiMethodImpl {
    private final String name;

    public UpdateAchievementCall(String name, GoogleApiClient client) {
        super(client);
        this.name = name;
    }

    @Override
    public Result createFailedResult(Status status) {
        return new UpdateAchievementResultImpl(this, status);
    }
}
