/*
 * Stand-in for the ad service's full-screen ad (no ad service here): nothing loads, so no
 * listener fires. a() is "is loaded", always false; b() is "show", which shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public boolean a() {
        return false;
    }

    public void b() {
    }
}
