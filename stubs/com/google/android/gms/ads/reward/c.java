package com.google.android.gms.ads.reward;

/** Stand-in for a rewarded video's listener (an ad service, not rebuilt). */
public interface c {
    /** Loaded. */
    void a();

    /** Opened. */
    void b();

    /** Started. */
    void c();

    /** Closed. */
    void d();

    /** Left the application. */
    void e();

    /** Completed. */
    void f();

    /** Rewarded. */
    void a(a reward);

    /** Failed to load. */
    void a(int errorCode);
}
