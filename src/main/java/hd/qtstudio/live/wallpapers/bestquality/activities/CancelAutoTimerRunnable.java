/*
 * Runs on the main looper after the auto-change poll finds an ad loaded, showing it only while the
 * static isActive flag is set.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

class CancelAutoTimerRunnable implements Runnable {

    final AutoChangeTimerTask task;

    CancelAutoTimerRunnable(AutoChangeTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if(AutoWallpaperChangerActivity.isActive)
            task.activity.adLoader.showAd(task.activity.adContainer);
        // Pending callbacks are cleared even when the ad is not shown, which ends the polling
        // loop.
        task.activity.handler.removeCallbacksAndMessages(null);
    }
}
