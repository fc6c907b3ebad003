/*
 * Stand-in for the ad service's banner (no ad service here): a View usable from layouts that
 * loads nothing, so no listener fires and the banner stays as the layout starts it (gone).
 * One-letter members, under the names the app calls them: a() resume, b() pause, c() destroy.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void a() {
    }

    public void b() {
    }

    public void c() {
    }
}
