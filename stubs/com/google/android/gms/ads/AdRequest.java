package com.google.android.gms.ads;

/** Stand-in for an ad request (an ad service, not rebuilt). */
public class AdRequest extends c {

    public static final class Builder extends c.a {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
