package com.google.android.gms.common.api;

import com.google.android.gms.common.api.internal.h;
import com.google.android.gms.games.b_2;
import com.google.android.gms.games.internal.k;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Play Games API client under its obfuscated name (a sign-in service, not
 * rebuilt). It keeps whether it is connected, calls the registered connection callbacks as the
 * service would, and keeps every API call handed to it with the success status the service
 * answers.
 */
public class f {
    public boolean connected;
    public final List<b_2.b> calls = new ArrayList<>();
    public final k gamesClient = new k();
    final List<GoogleApiClient.ConnectionCallbacks> connectionCallbacks = new ArrayList<>();

    /** Wraps a listener in a holder; an API call is answered at once and kept. */
    public <L> h<L> a(L listener) {
        if (listener instanceof b_2.b) {
            b_2.b call = (b_2.b) listener;
            call.result = call.c(Status.a);
            calls.add(call);
        }
        return new h<>(listener);
    }

    /** Connects. */
    public void b() {
        connected = true;
        for (GoogleApiClient.ConnectionCallbacks callbacks : connectionCallbacks) {
            callbacks.onConnected(null);
        }
    }

    /** Disconnects. */
    public void c() {
        connected = false;
    }
}
