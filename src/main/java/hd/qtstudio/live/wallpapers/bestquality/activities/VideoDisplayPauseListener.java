/*
 * Pause listener for the full video download that hides the loading dialog if it is showing and
 * resumes a paused preview download, so the preview can continue while the full video waits.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

class VideoDisplayPauseListener implements com.downloader.OnPauseListener {
    final VideoDisplayActivity activity;

    VideoDisplayPauseListener(VideoDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPause() {
        if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }
        if (com.downloader.PRDownloader.getStatus(this.activity.previewDownloadId) == com.downloader.Status.PAUSED) {
            com.downloader.PRDownloader.resume(this.activity.previewDownloadId);
        }
    }
}
