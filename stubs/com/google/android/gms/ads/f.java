// Stand-in for the Google Mobile Ads SDK's interstitial ad, which is not rebuilt here: no ad is
// ever loaded, so a() answers false and b() has nothing to show.
package com.google.android.gms.ads;

import android.content.Context;

public class f {

    public f(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
    }

    /** Loads an ad. */
    public void a(AdRequest request) {
    }

    /** Whether an ad is loaded. */
    public boolean a() {
        return false;
    }

    /** Shows the loaded ad. */
    public void b() {
    }
}
