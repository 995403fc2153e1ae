/*
 * This is the Retry button of the download-failed dialog, which startFullVideoDownload shows once
 * fullRetryCount reaches 3.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.content.DialogInterface;

class VideoDownloadRetryDialogListener implements DialogInterface.OnClickListener {
    final VideoDisplayActivity activity;

    VideoDownloadRetryDialogListener(VideoDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // A manual retry resets the count before restarting the download.
        this.activity.fullRetryCount = 0;
        // With the count back at 0, the guard in startFullVideoDownload lets a new download and
        // its progress dialog start.
        this.activity.startFullVideoDownload();
    }
}
