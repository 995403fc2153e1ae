package hd.qtstudio.live.wallpapers.bestquality.activities;

class VideoDisplayPauseListener implements c.c.d_2 {
    final VideoDisplayActivity activity;

    VideoDisplayPauseListener(VideoDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPause() {
        // The dialog is dismissed only if it exists and is showing, so a second pause is harmless.
        if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }
        // This is the same PAUSED check used on cancel and on final success.
        if (c.c.g_2.c(this.activity.previewDownloadId) == c.c.m.PAUSED) {
            c.c.g_2.e(this.activity.previewDownloadId);
        }
    }
}
