package com.google.android.gms.common.api;

/** Stand-in for a Play Games call's result (a sign-in service, not rebuilt). */
public interface Result {
    Status getStatus();
}
