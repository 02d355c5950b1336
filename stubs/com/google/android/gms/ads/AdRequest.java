package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's AdRequest (the real ad SDK is not rebuilt here): a request holds
 * nothing.
 */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
