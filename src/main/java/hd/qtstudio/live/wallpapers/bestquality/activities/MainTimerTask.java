/*
 * Polls the main activity's ad loader through mainHandler until an ad is loaded, counting attempts
 * in pollCount and rebuilding a missing ad view between tries.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.os.Handler;
import android.os.Looper;

/**
 * Polls the ad loader: five 3 s retries, reloading when needed, then a 10 s wait with a possible
 * attach before pollCount restarts at 1.
 */
class MainTimerTask implements Runnable {

    final MainActivity activity;

    MainTimerTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try{
            if(activity.adLoader!=null) {
                if (activity.adLoader.isAdLoaded()) {
                    // A loaded ad ends polling; the show and the handler cleanup are posted to the
                    // main looper.
                    new Handler(Looper.getMainLooper()).post(new CancelMainTimerTask(this));
                } else {
                    // Counts below 6 retry after 3 s; when the count reaches 6 the longer wait
                    // begins.
                    if (activity.pollCount < 6) {
                        activity.pollCount++;
                        activity.mainHandler.postDelayed(activity.adRunnable, 3000);
                        if(activity.adLoader.isAdViewMissing()) activity.adLoader.initAds();
                    } else {
                        activity.updateTimestamps();
                        // A reload needs both more than 300 s since the saved time and more than
                        // 30 s since the last reload; updateTimestamps must run first to refresh
                        // those ages.
                        if (activity.secondsSinceSave>300 && activity.secondsSinceAdReload>30)
                            activity.adLoader.refreshAd(activity.adContainer);
                        activity.pollCount = 1;
                        activity.mainHandler.postDelayed(activity.adRunnable, 10000);
                    }
                }
            }else{
                // Without an ad loader every pending callback is cleared, so this task will not be
                // scheduled again.
                activity.mainHandler.removeCallbacksAndMessages(null);
            }}catch(Exception ex){
            android.util.Log.e("LIVEWALLPAPERLOG",""+ex.getMessage());
        }
    }
}
