/*
 * When VideoDisplayActivity's download dialog is dismissed, clears its showing flag and pauses the
 * PRDownloader download if its status is running or paused.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.content.DialogInterface;

class VideoDialogDismissListener implements DialogInterface.OnDismissListener {

    final VideoDisplayActivity activity;

    VideoDialogDismissListener(VideoDisplayActivity a){

        activity = a;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        // Cleared first, so the flag is reset even if the status check below throws.
        activity.downloadDialogShowing = false;

        // Cancel the download if it is still running or paused
        if (com.downloader.PRDownloader.getStatus(activity.downloadId) == com.downloader.Status.RUNNING || com.downloader.PRDownloader.getStatus(activity.downloadId) == com.downloader.Status.PAUSED) {
            com.downloader.PRDownloader.pause(activity.downloadId);
        }
    }
}
