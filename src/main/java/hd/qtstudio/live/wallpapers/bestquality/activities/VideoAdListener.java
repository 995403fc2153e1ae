/*
 * Listens to the video display activity's interstitial ad, counting and closing the activity when
 * the ad is dismissed. The other callbacks write debug logs. Some of them forward to the base
 * listener only while an interstitial is held.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import com.google.android.gms.ads.AdListener;

class VideoAdListener extends AdListener {

    final VideoDisplayActivity activity;

    VideoAdListener(VideoDisplayActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onAdClosed() {
        // The counter is updated before the activity closes so the dismissed ad is always counted.
        activity.incrementInterstitialCounter();
        activity.closeActivity();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // A failed load only writes a log line; it does not reload the ad or close the activity.
        android.util.Log.d("INTERADLOG","onAdFailedToLoad: video");
    }

    @Override
    public void onAdImpression() {
        // The base callback runs only while interstitialAd is non-null; the log line is written
        // either way.
        if(activity.interstitialAd!=null) super.onAdImpression();
        android.util.Log.d("INTERADLOG","onAdImpression: video");
    }

    @Override
    public void onAdLeftApplication() {
        if(activity.interstitialAd!=null) super.onAdLeftApplication();
        android.util.Log.d("INTERADLOG","onAdLeftApplication: video");
    }

    @Override
    public void onAdLoaded() {
        android.util.Log.d("INTERADLOG","onAdLoaded: video");
    }

    @Override
    public void onAdOpened() {
        if(activity.interstitialAd!=null) super.onAdOpened();
    }
}
