package com.google.android.gms.games;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.f;
import com.google.android.gms.common.api.i;
import com.google.android.gms.games.internal.k;
import com.google.android.gms.internal.c.w;

/**
 * Stand-in for the Play Games entry point under its obfuscated name (a sign-in service and a
 * game's server, not rebuilt). Achievements are the first commit's own w.
 */
public class b_2 {
    public static final com.google.android.gms.games.a.a g = new w();

    /** The games client behind an API client. */
    public static k a(f client) {
        return client.gamesClient;
    }

    /** As a(client), or null when the client is not connected and one is not required. */
    public static k a(f client, boolean required) {
        return required || client.connected ? client.gamesClient : null;
    }

    /** A call handed to the API client, which answers it with a status. */
    public abstract static class b {
        public final f client;
        public i result;

        public b(f client) {
            this.client = client;
        }

        public abstract i c(Status status);
    }
}
