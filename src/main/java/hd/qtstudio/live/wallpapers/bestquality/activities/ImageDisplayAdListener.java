/*
 * Interstitial ad listener for the image display activity that, when the ad closes, counts one
 * more interstitial shown and finishes the activity.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import com.google.android.gms.ads.AdListener;

class ImageDisplayAdListener extends AdListener {
    final ImageDisplayActivity activity;

    ImageDisplayAdListener(ImageDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    /**
     * The opened, left application and impression callbacks pass to the base class only while
     * interstitialAd is non-null; the loaded and failed callbacks do nothing.
     */
    @Override
    public void onAdOpened() {
        if (this.activity.interstitialAd != null) {
            super.onAdOpened();
        }
    }

    @Override
    public void onAdLeftApplication() {
        if (this.activity.interstitialAd != null) {
            super.onAdLeftApplication();
        }
    }

    @Override
    public void onAdClosed() {
        this.activity.incrementInterstitialCount();
        this.activity.finish();
    }

    @Override
    public void onAdImpression() {
        if (this.activity.interstitialAd != null) {
            super.onAdImpression();
        }
    }
}
