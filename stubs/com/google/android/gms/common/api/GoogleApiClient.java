package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.internal.GamesClientImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Play Games API client (a sign-in service, not rebuilt). It keeps whether it is
 * connected, calls the registered connection callbacks as the service would, and keeps every API
 * call handed to it with the success status the service answers.
 */
public class GoogleApiClient {
    public boolean connected;
    public final List<Games.BaseGamesApiMethodImpl> calls = new ArrayList<>();
    public final GamesClientImpl gamesClient = new GamesClientImpl();
    final List<ConnectionCallbacks> connectionCallbacks = new ArrayList<>();

    /** Runs an API call: it is answered at once with the success status and kept. */
    public <T extends Games.BaseGamesApiMethodImpl> T execute(T call) {
        call.result = call.createFailedResult(Status.RESULT_SUCCESS);
        calls.add(call);
        return call;
    }

    /** Wraps a listener in a holder. */
    public <L> ListenerHolder<L> registerListener(L listener) {
        return new ListenerHolder<>(listener);
    }

    /**
     * Connects and reports at once; the real client connects asynchronously.
     */
    public void connect() {
        connected = true;
        for (ConnectionCallbacks callbacks : connectionCallbacks) {
            callbacks.onConnected(null);
        }
    }

    public void disconnect() {
        connected = false;
    }

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final GoogleApiClient client = new GoogleApiClient();

        public Builder(Context context) {
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            client.connectionCallbacks.add(callbacks);
            return this;
        }

        /**
         * Dropped: a connection never fails in this stub.
         */
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        public GoogleApiClient build() {
            return client;
        }
    }
}
