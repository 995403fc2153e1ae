/*
 * Polls the wallpaper-changer activity's ad loader through the activity's handler until an ad is
 * loaded. When an ad is loaded, the show-and-stop step is handed to the main looper. While no ad
 * is loaded, adLaunchCount paces the retries. With no ad loader, all pending handler work is
 * dropped.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.os.Handler;
import android.os.Looper;

class AutoChangeTimerTask implements Runnable {

    final AutoWallpaperChangerActivity activity;

    AutoChangeTimerTask(AutoWallpaperChangerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try{
            if(activity.adLoader!=null) {
                if (activity.adLoader.isAdLoaded()) {
                    // Posting to the main looper keeps the ad display and the handler cleanup on
                    // the UI thread, whatever thread ran this poll.
                    new Handler(Looper.getMainLooper()).post(new CancelAutoTimerRunnable(this));
                } else {
                    // Starting from 1, counts 2 through 6 give five retries spaced 6 s apart; the
                    // ad view is rebuilt whenever it is missing.
                    if (activity.adLaunchCount < 6) {
                        activity.adLaunchCount++;
                        activity.handler.postDelayed(activity.refreshRunnable, 6000);
                        if(activity.adLoader.isAdViewMissing()) activity.adLoader.initAds();
                    } else {
                        activity.computeTimeDiffs();
                        // The ad is reloaded only when both more than 300 s have passed since the
                        // save time and more than 30 s since the last reload, then the count
                        // restarts at 1 after a 15 s wait.
                        if (activity.secondsSinceSave>300 && activity.secondsSinceAdReload>30)
                            activity.adLoader.refreshAd(activity.adContainer);
                        activity.adLaunchCount = 1;
                        activity.handler.postDelayed(activity.refreshRunnable, 15000);
                    }
                }
            }else{
                activity.handler.removeCallbacksAndMessages(null);
            }
        }catch(Exception ex){
            android.util.Log.e("LIVEWALLPAPERLOG",""+ex.getMessage());
        }
    }
}
