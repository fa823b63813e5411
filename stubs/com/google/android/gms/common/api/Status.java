package com.google.android.gms.common.api;

/** Stand-in for the Play Games result status (a sign-in service, not rebuilt). */
public final class Status {
    public static final Status RESULT_SUCCESS = new Status(0);

    public final int code;

    public Status(int code) {
        this.code = code;
    }
}
