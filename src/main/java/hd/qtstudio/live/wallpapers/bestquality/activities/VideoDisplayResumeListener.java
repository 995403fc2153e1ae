package hd.qtstudio.live.wallpapers.bestquality.activities;

class VideoDisplayResumeListener implements c.c.f_2 {
    final VideoDisplayActivity activity;

    VideoDisplayResumeListener(VideoDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // Acts only when the preview download reports RUNNING.
        if (c.c.g_2.c(this.activity.previewDownloadId) == c.c.m.RUNNING) {
            c.c.g_2.d(this.activity.previewDownloadId);
        }

    }
}
