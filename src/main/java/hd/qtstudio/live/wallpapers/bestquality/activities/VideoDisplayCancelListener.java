package hd.qtstudio.live.wallpapers.bestquality.activities;

class VideoDisplayCancelListener implements c.c.b_2 {
    final VideoDisplayActivity activity;

    VideoDisplayCancelListener(VideoDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        // Resets the retry count so a later download starts counting from zero.
        this.activity.fullRetryCount = 0;
        if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }

        if (c.c.g_2.c(this.activity.previewDownloadId) == c.c.m.PAUSED) {
            c.c.g_2.e(this.activity.previewDownloadId);
        }
    }
}
