/*
 * Start or resume listener for the full video download that pauses the preview download if it is
 * running, so the preview stops whenever the full download starts or resumes.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

class VideoDisplayResumeListener implements com.downloader.OnStartOrResumeListener {
    final VideoDisplayActivity activity;

    VideoDisplayResumeListener(VideoDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartOrResume() {
        if (com.downloader.PRDownloader.getStatus(this.activity.previewDownloadId) == com.downloader.Status.RUNNING) {
            com.downloader.PRDownloader.pause(this.activity.previewDownloadId);
        }

    }
}
