/*
 * Polls the activity's ad loader until it reports a loaded ad, then posts FavoritesShowAdRunnable
 * to the main looper. Control loops by reposting activity.adTask on activity.handler, and it
 * counts attempts in activity.pollCount. For example, starting from 1, the values 1 to 5 each
 * schedule a 3 s retry, and 6 takes the 10 s branch, which resets the count.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Polls the ad loader for the favourites screen: five 3 s retries, then a 10 s wait with a
 * possible refresh before the count restarts at 1. A loaded ad is shown on the main thread.
 */
class FavoritesRefreshTask implements Runnable {
    final MyFavorites activity;

    FavoritesRefreshTask(MyFavorites activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            if (activity.adLoader != null) {
                if (activity.adLoader.isAdLoaded()) {
                    // No poll is scheduled on this path, and FavoritesShowAdRunnable clears the
                    // handler, so the loop ends here.
                    new Handler(Looper.getMainLooper()).post(new FavoritesShowAdRunnable(this));
                } else if (activity.pollCount < 6) {
                    activity.pollCount++;
                    activity.handler.postDelayed(activity.adTask, 3000);
                    // A re-init is attempted only when the loader reports its view missing.
                    if (activity.adLoader.isAdViewMissing()) activity.adLoader.initAds();
                } else {
                    activity.updateElapsedTimes();
                    // Both limits must be passed: for example, 400 s and 20 s skips the refresh,
                    // while 400 s and 40 s runs it.
                    if (activity.secondsSinceSaved > 300 && activity.secondsSinceAdReload > 30)
                        activity.adLoader.refreshAd(activity.adContainer);
                    activity.pollCount = 1;
                    activity.handler.postDelayed(activity.adTask, 10000);
                }
            } else {
                // Without an ad loader, every pending message on the handler is dropped, which
                // stops the loop.
                activity.handler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            // A failure before a postDelayed call leaves nothing scheduled, so polling stops until
            // adTask is posted again.
            Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
        }
    }
}
