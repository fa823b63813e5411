package com.google.android.gms.ads;

/** Stand-in for an ad request (an ad service, not rebuilt). */
public class AdRequest {

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
