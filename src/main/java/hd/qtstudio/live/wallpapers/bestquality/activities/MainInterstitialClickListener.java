package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.view.View;

// interstitialAd click: show if loaded, otherwise load and show once loaded
class MainInterstitialClickListener implements View.OnClickListener {

    final MainActivity mainActivity;

    MainInterstitialClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        // Every branch requires interstitialAd to be non-null; when it is null, the click does
        // nothing.
        if (mainActivity.interstitialAd != null && mainActivity.interstitialAd.isLoaded()) {// ad is loaded --> just display it and load another one
            mainActivity.interstitialAd.show();
            mainActivity.loadInterstitialAd();
        } else if (mainActivity.interstitialAd != null && (!mainActivity.interstitialAd.isLoading()) && (!mainActivity.interstitialAd.isLoaded())) {
            // interstitialAd is not loaded and not loading
            mainActivity.loadInterstitialAd();
            // The listener is attached after the load request; it shows the ad once loaded and
            // then starts another load.
            mainActivity.interstitialAd.setAdListener(new MainAdLoadedListener(this));

        } else if (mainActivity.interstitialAd != null && mainActivity.interstitialAd.isLoading()) {// if the ad is still loading when the user triggers the interstitialAd button
            mainActivity.interstitialAd.setAdListener(new MainAdLoadedRetryListener(this));

        }

    }
}
