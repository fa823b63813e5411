package com.google.android.gms.internal.c;

final class x extends y {
    private final String b;

    /**
     * The handler argument is not stored.
     */
    x(w handler, String name, com.google.android.gms.common.api.f client, String requestName) {
        super(name, client);
        this.b = requestName;
    }
}
