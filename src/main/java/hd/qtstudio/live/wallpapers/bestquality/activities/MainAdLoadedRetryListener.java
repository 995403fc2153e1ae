package hd.qtstudio.live.wallpapers.bestquality.activities;

import com.google.android.gms.ads.AdListener;

// onAdLoaded while the ad was still loading: show loaded ad and load next
class MainAdLoadedRetryListener extends AdListener {

    final MainInterstitialClickListener listenerOwner;

    MainAdLoadedRetryListener(MainInterstitialClickListener listenerOwner) {
        this.listenerOwner = listenerOwner;
    }

    @Override
    public void onAdLoaded() {
        // Same as MainAdLoadedListener: nothing is shown while isActive is false, and a new load
        // starts after each show.
        if (listenerOwner.mainActivity.isActive) {
            listenerOwner.mainActivity.interstitialAd.show();
            listenerOwner.mainActivity.loadInterstitialAd();
        }
    }
}
