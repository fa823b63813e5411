package com.google.android.gms.internal.c;

import com.google.android.gms.common.api.GoogleApiClient;

final class x extends y {
    private final String b;

    /**
     * The handler argument is not stored.
     */
    x(w handler, String name, GoogleApiClient client, String requestName) {
        super(name, client);
        this.b = requestName;
    }
}
