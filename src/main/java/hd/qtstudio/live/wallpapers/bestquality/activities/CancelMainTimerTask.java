/*
 * Stops the main activity's ad polling once an ad is loaded, showing the ad first if the activity
 * is still active.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

class CancelMainTimerTask implements Runnable {

    final MainTimerTask task;

    CancelMainTimerTask(MainTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.activity.isActive)
            task.activity.adLoader.showAd(task.activity.adContainer);
        // Clearing every callback on mainHandler stops any retry already scheduled by the poll.
        task.activity.mainHandler.removeCallbacksAndMessages(null);
    }

}
