/*
 * Copies the activity's current download percentage into its progress bar and text label on the
 * main thread.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

class DownloadProgressRunnable implements Runnable {

    final ImageDownloadCallback callback;

    DownloadProgressRunnable(ImageDownloadCallback callback) { this.callback = callback; }

    @Override
    public void run() {
        // Nothing is drawn until both progress views exist.
        if(callback.activity.downloadProgressBar!=null&&callback.activity.downloadPercentage!=null) {
            // Only values from 1 to 100 are shown; for example 0 or 120 leaves both views
            // unchanged.
            if (callback.activity.downloadProgress > 0 && callback.activity.downloadProgress <= 100) {
                callback.activity.downloadProgressBar.setProgress(callback.activity.downloadProgress);
                callback.activity.downloadPercentage.setText(callback.activity.downloadProgress + "%");
            }
        }
    }
}
