// Stand-in for the Google Mobile Ads SDK's mediation adapter (an ad service that can't be had
// here): only its class names the network extras of an ad request.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
