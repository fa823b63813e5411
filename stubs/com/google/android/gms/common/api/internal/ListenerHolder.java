package com.google.android.gms.common.api.internal;

/** Stand-in for the Play Games listener holder (a sign-in service, not rebuilt). */
public final class ListenerHolder<L> {
    public final L listener;

    public ListenerHolder(L listener) {
        this.listener = listener;
    }
}
