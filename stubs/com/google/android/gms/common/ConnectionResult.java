package com.google.android.gms.common;

/** Stand-in for a failed Play Games connection's result (a sign-in service, not rebuilt). */
public final class ConnectionResult {
}
