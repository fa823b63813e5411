package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.internal.GamesClientImpl;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMultiplayer;
import com.google.android.gms.internal.c.AchievementsImpl;
import com.google.android.gms.internal.c.RealTimeMultiplayerImpl;

/**
 * Stand-in for the Play Games entry point (a sign-in service and a game's server, not rebuilt).
 * Achievements and real-time multiplayer are the game's own implementations in
 * com.google.android.gms.internal.c.
 */
public final class Games {
    public static final Achievements Achievements = new AchievementsImpl();
    public static final RealTimeMultiplayer RealTimeMultiplayer = new RealTimeMultiplayerImpl();

    public static void signOut(GoogleApiClient client) {
        client.disconnect();
    }

    /** The games client behind an API client. */
    public static GamesClientImpl getGamesClientImpl(GoogleApiClient client) {
        return client.gamesClient;
    }

    /** As getGamesClientImpl(client), or null when the client is not connected and one is not required. */
    public static GamesClientImpl getGamesClientImpl(GoogleApiClient client, boolean required) {
        return required || client.connected ? client.gamesClient : null;
    }

    /** A call handed to the API client, which answers it with a status. */
    public abstract static class BaseGamesApiMethodImpl {
        public final GoogleApiClient client;
        public Result result;

        public BaseGamesApiMethodImpl(GoogleApiClient client) {
            this.client = client;
        }

        public abstract Result createFailedResult(Status status);
    }
}
