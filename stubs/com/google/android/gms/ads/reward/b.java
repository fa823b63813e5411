package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for a rewarded video (an ad service, not rebuilt). A load completes on the main
 * thread, as one from the network would; showing a loaded video plays it through, rewards the
 * viewer and closes it.
 */
public final class b {
    private c listener;
    private boolean loaded;

    /** Sets the listener. */
    public void a(c listener) {
        this.listener = listener;
    }

    /** Loads a video. */
    public void a(String adUnitId, com.google.android.gms.ads.c request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.a();
                }
            }
        });
    }

    /** Whether a video is loaded. */
    public boolean a() {
        return loaded;
    }

    /** Shows the loaded video. */
    public void b() {
        if (!loaded) {
            return;
        }
        loaded = false;
        listener.b();
        listener.c();
        listener.f();
        listener.a(new a());
        listener.d();
    }

    /** Pauses. */
    public void a(Context context) {
    }

    /** Resumes. */
    public void b(Context context) {
    }

    /** Destroys. */
    public void c(Context context) {
        listener = null;
    }
}
