/*
 * When an interstitial closes, bumps the activity's interstitial counter and starts loading the
 * next ad. After 500 ms it hands control to AdClosedReloadRunnable.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.os.Handler;

import com.google.android.gms.ads.AdListener;

class AdClosedListener extends AdListener {

    final FinalVideoCallback owner;

    AdClosedListener(FinalVideoCallback f) {
        super();
        owner = f;
    }

    @Override
    public void onAdClosed() {

        super.onAdClosed();

        owner.activity.incrementInterstitialCounter();
        owner.activity.loadInterstitialAd();

        // new Handler() binds to the calling thread's looper, so the delayed step runs on that
        // same thread.
        new Handler().postDelayed(new AdClosedReloadRunnable(this), 500);
    }
}
