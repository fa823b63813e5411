package com.google.android.gms.internal.c;

/**
 * Implements the interface with a single request method.
 */
public final class w implements com.google.android.gms.games.a.a {
    @Override
    public final void a(com.google.android.gms.common.api.f client, String name) {
        // The name is passed twice: once to the base request and once stored in x.
        client.a(new x(this, name, client, name));
    }
}
