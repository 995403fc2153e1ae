/*
 * A long press on the video sets playback speed back to normal. Unless the download dialog is
 * showing, it then either resumes a paused full-video download or starts a new one and reports a
 * download for the current image.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.view.View;

import com.google.android.exoplayer2.PlaybackParameters;

class VideoLongClickListener implements View.OnLongClickListener {
    final VideoDisplayActivity activity;

    VideoLongClickListener(VideoDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        this.activity.playbackSpeed = 1.0f;
        if (this.activity.player != null) {
            this.activity.player.setPlaybackParameters(new PlaybackParameters(this.activity.playbackSpeed));
        }
        // No download action while downloadDialogShowing is set.
        if (!this.activity.downloadDialogShowing) {
            if (com.downloader.PRDownloader.getStatus(this.activity.downloadId) == com.downloader.Status.PAUSED) {
                this.activity.resumeFullDownload();
            } else {
                // A new download begins with zero retries used.
                this.activity.fullRetryCount = 0;
                this.activity.startFullVideoDownload();
                this.activity.sendDownloadCount(this.activity.imageId);
            }
        }
        // Returning false leaves the long click unconsumed for other handlers.
        return false;
    }
}
