/*
 * Stand-in for the ad service's listener (no ad service here; nothing calls it).
 * onAdLoaded(): an ad has loaded. b(): the ad's other event, which the app hands back to super;
 * its use does not show which event it is.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void b() {
    }
}
