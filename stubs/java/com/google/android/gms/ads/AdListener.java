/*
 * Stand-in for the ad service's listener (no ad service here; nothing calls it).
 * a(): an ad has loaded. b(): the ad's other event, which the app hands back to super.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void a() {
    }

    public void b() {
    }
}
