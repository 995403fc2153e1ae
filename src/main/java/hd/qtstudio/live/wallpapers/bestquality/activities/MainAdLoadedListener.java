/*
 * Ad listener that MainInterstitialClickListener installs after it starts an interstitial load.
 * When the load completes and the main activity's isActive flag is set, it shows the ad and starts
 * loading the next one.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import com.google.android.gms.ads.AdListener;

// onAdLoaded: show freshly loaded ad and load next
class MainAdLoadedListener extends AdListener {

    final MainInterstitialClickListener listenerOwner;

    MainAdLoadedListener(MainInterstitialClickListener listenerOwner) {
        this.listenerOwner = listenerOwner;
    }

    @Override
    public void onAdLoaded() {
        // If the activity is no longer active, the loaded ad is left unshown.
        if (listenerOwner.mainActivity.isActive) {
            listenerOwner.mainActivity.interstitialAd.show();
            listenerOwner.mainActivity.loadInterstitialAd();
        }
    }
}
