package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.os.Handler;
import android.os.Looper;

/**
 * Polls the ad loader until an ad is loaded. Starting from 1, pollCount gives five 3 s
 * retries, then one 10 s wait, then the count restarts.
 */
class VideoAdTimerTask implements Runnable {

    final VideoDisplayActivity activity;

    VideoAdTimerTask(VideoDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try{
            if(activity.adLoader!=null) {
                if (activity.adLoader.isAdLoaded()) {
                    // Once an ad is loaded, polling stops, and the cancel work runs on the
                    // main looper.
                    new Handler(Looper.getMainLooper()).post(new CancelVideoAdTimerRunnable(this));
                } else {
                    if (activity.pollCount < 6) {
                        activity.pollCount++;
                        activity.handler.postDelayed(activity.retryRunnable, 3000);
                    } else {
                        activity.updateAdTimestamps();
                        // Attaches only if the saved time is over 300 s old and the last reload is
                        // over 30 s old.
                        if (activity.savedAgeSeconds>300 && activity.adReloadAgeSeconds >30)
                            activity.adLoader.refreshAd(activity.adContainer);
                        activity.pollCount = 1;
                        activity.handler.postDelayed(activity.retryRunnable, 10000);
                    }
                }
            }else{
                // With no ad loader there is nothing to poll, so all pending callbacks are dropped.
                activity.handler.removeCallbacksAndMessages(null);
            }}catch(Exception ex){
            android.util.Log.e("LIVEWALLPAPERLOG",""+ex.getMessage());
        }
    }
}
