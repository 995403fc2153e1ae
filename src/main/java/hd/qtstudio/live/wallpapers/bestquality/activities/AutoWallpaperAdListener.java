/*
 * Listens to the auto-wallpaper-changer activity's interstitial ad, counting a closed ad and
 * ending the activity; the other callbacks only forward to the base listener while the activity
 * still holds an interstitial.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import com.google.android.gms.ads.AdListener;

class AutoWallpaperAdListener extends AdListener {

    final AutoWallpaperChangerActivity activity;

    AutoWallpaperAdListener(AutoWallpaperChangerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // The counter is bumped before finish so the closed ad is recorded even though the
        // activity is leaving.
        activity.incrementAdCounter();
        activity.finish();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onAdImpression() {
        // The base callback runs only while the activity's interstitialAd field is non-null.
        if(activity.interstitialAd!=null) super.onAdImpression();
    }

    @Override
    public void onAdLeftApplication() {
        if(activity.interstitialAd!=null) super.onAdLeftApplication();
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdOpened() {
        if(activity.interstitialAd!=null) super.onAdOpened();
    }
}
