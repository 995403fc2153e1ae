/*
 * Interstitial ad listener for the settings screen. Closing the ad calls exitToMain, and load
 * success and failure do nothing. The impression, left-application and opened callbacks forward to
 * the base AdListener only while the activity's interstitialAd field is non-null.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities.settings;

import com.google.android.gms.ads.AdListener;

class SettingsAdListener extends AdListener {
    final SettingsActivity settingsActivity;

    SettingsAdListener(SettingsActivity activity) {
        this.settingsActivity = activity;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClosed() {
        settingsActivity.exitToMain();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onAdImpression() {
        if (settingsActivity.interstitialAd != null) {
            super.onAdImpression();
        }
    }

    @Override
    public void onAdLeftApplication() {
        if (settingsActivity.interstitialAd != null) {
            super.onAdLeftApplication();
        }
    }

    @Override
    public void onAdOpened() {
        if (settingsActivity.interstitialAd != null) {
            super.onAdOpened();
        }
    }
}
