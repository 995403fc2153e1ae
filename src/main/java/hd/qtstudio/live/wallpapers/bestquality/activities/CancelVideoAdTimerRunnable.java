/*
 * Runs on the main looper after the video screen's poll finds an ad loaded, showing it only while
 * the activity is active.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

class CancelVideoAdTimerRunnable implements Runnable {

    final VideoAdTimerTask task;

    CancelVideoAdTimerRunnable(VideoAdTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if(task.activity.isActive)
            task.activity.adLoader.showAd(task.activity.adContainer);
        // All pending handler callbacks are removed either way, so no further poll fires.
        task.activity.handler.removeCallbacksAndMessages(null);
    }
}
