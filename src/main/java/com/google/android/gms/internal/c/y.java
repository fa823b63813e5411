package com.google.android.gms.internal.c;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.b_2;

abstract class y extends b_2.b {
    private final String b;

    public y(String name, com.google.android.gms.common.api.f client) {
        super(client);
        this.b = name;
    }

    @Override
    public com.google.android.gms.common.api.i c(Status status) {
        return new z(this, status);
    }
}
