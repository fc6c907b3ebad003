/*
 * Stand-in for the ad service's request (no ad service here). Builder.a() builds it.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest a() {
            return new AdRequest();
        }
    }
}
