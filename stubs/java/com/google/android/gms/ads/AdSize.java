// Stand-in for the Google Mobile Ads SDK (an ad service that can't be had here): the banner size.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
