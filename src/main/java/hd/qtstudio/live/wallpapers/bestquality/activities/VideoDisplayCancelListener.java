/*
 * Cancel listener for the full video download: it resets the retry counter, hides the loading
 * dialog if it is showing, and resumes the preview download if it was paused.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

class VideoDisplayCancelListener implements com.downloader.OnCancelListener {
    final VideoDisplayActivity activity;

    VideoDisplayCancelListener(VideoDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        // The reset makes a later full download count its retries from zero.
        this.activity.fullRetryCount = 0;
        if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }

        if (com.downloader.PRDownloader.getStatus(this.activity.previewDownloadId) == com.downloader.Status.PAUSED) {
            com.downloader.PRDownloader.resume(this.activity.previewDownloadId);
        }
    }
}
