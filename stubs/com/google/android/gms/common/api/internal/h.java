package com.google.android.gms.common.api.internal;

/** Stand-in for the Play Games listener holder (a sign-in service, not rebuilt). */
public final class h<L> {
    public final L listener;

    public h(L listener) {
        this.listener = listener;
    }
}
