// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: g is the banner size.
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize g = new AdSize();
}
