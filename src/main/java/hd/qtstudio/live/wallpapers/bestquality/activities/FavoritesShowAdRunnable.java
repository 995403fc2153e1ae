/*
 * Shows the loaded ad in the favourites container and then ends the polling loop.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

class FavoritesShowAdRunnable implements Runnable {
    final FavoritesRefreshTask task;

    FavoritesShowAdRunnable(FavoritesRefreshTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Shown only while the screen is resumed; clearing the handler ends the poll loop.
        if (task.activity.resumed) {
            task.activity.adLoader.showAd(task.activity.adContainer);
        }
        // This runs even when the screen is not resumed, so a paused screen also stops polling.
        task.activity.handler.removeCallbacksAndMessages(null);
    }
}
