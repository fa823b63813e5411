package com.google.android.gms.internal.c;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;

abstract class y extends Games.BaseGamesApiMethodImpl {
    private final String b;

    public y(String name, GoogleApiClient client) {
        super(client);
        this.b = name;
    }

    @Override
    public Result createFailedResult(Status status) {
        return new z(this, status);
    }
}
