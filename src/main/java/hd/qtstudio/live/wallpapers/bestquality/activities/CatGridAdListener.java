/*
 * Listens to the category grid's interstitial ad. Closing counts the ad and finishes the activity.
 * The other callbacks write a debug log and call the base method only while the activity still
 * holds an interstitialAd.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;

class CatGridAdListener extends AdListener {

    final CatGridViewActivity activity;

    CatGridAdListener(CatGridViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // Counting happens before finish so the shown ad is tallied as the screen closes.
        activity.incrementAdCounter();
        activity.finish();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        if(activity.interstitialAd!=null) super.onAdFailedToLoad(errorCode);
        Log.d("INTERADLOG", "onAdFailedToLoad: cat");
    }

    @Override
    public void onAdImpression() {
        if(activity.interstitialAd!=null) super.onAdImpression();
        Log.d("INTERADLOG", "onAdImpression: cat");
    }

    @Override
    public void onAdLeftApplication() {
        if(activity.interstitialAd!=null) super.onAdLeftApplication();
        Log.d("INTERADLOG", "onAdLeftApplication: cat");
    }

    @Override
    public void onAdLoaded() {
        if(activity.interstitialAd!=null) {
            // The sponsor option becomes visible only when an interstitial is held and the view
            // exists; with a null interstitial it stays as it was.
            if (activity.sponsorOption!=null) activity.sponsorOption.setVisibility(View.VISIBLE);
            super.onAdLoaded();
        }
        Log.d("INTERADLOG", "onAdLoaded: cat");
    }

    @Override
    public void onAdOpened() {
        if(activity.interstitialAd!=null) super.onAdOpened();
        Log.d("INTERADLOG", "onAdOpened: cat");
    }
}
