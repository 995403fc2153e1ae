/*
 * Polling step for ImageDisplayActivity's banner that reschedules itself through activity.handler
 * and adTimerTask until an ad loads, then hands off to HandlerStopRunnable.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

class ImageAdRefreshRunnable implements Runnable {

    final ImageDisplayActivity activity;

    ImageAdRefreshRunnable(ImageDisplayActivity a) {
        activity = a;
    }

    /**
     * Polls until an ad is loaded. From adPollCount 1 it polls five times 3 s apart (1 to 6, 15
     * s). Then it may refresh, resets to 1 and waits 10 s.
     */
    @Override
    public void run() {

        try {

            if (activity.adLoader != null) {

                if (activity.adLoader.isAdLoaded()) {

                    // Stopping is posted to the main looper, so showing the ad and clearing the
                    // handler happen on the UI thread.
                    new Handler(Looper.getMainLooper()).post(new HandlerStopRunnable(this));

                } else {
                    if (activity.adPollCount < 6) {

                        activity.adPollCount += 1;
                        activity.handler.postDelayed(activity.adTimerTask, 3 * 1000);

                        // On each polling pass, a missing ad view triggers initAds.
                        if (activity.adLoader.isAdViewMissing()) {
                            activity.adLoader.initAds();
                        }

                    } else {

                        activity.computeAdTimings();

                        // The same thresholds as the wallpaper changer screen: more than 300 s
                        // since the save and more than 30 s since the last reload.
                        if (activity.secondsSinceSave > 300 && activity.secondsSinceAdReload > 30) {
                            activity.adLoader.refreshAd(activity.adContainer);
                        }

                        activity.adPollCount = 1;
                        activity.handler.postDelayed(activity.adTimerTask, 10 * 1000);
                    }
                }

            } else {
                // Without an adLoader the loop stops by clearing the handler.
                activity.handler.removeCallbacksAndMessages(null);
            }

        } catch (Exception e) {
            // An exception thrown before the next postDelayed means no further run is scheduled.
            Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
        }
    }
}
