package com.google.android.gms.ads;

/** Stand-in for an ad request under its obfuscated name (an ad service, not rebuilt). */
public class c {

    public static class a {
        /** Builds the request. */
        public c a() {
            return new c();
        }
    }
}
