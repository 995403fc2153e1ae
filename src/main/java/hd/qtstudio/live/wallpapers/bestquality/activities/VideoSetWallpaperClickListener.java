/*
 * This handles a plain tap on the set-wallpaper button; onCreate sends long presses to
 * VideoLongClickListener instead. It uses the download state to decide whether to resume the
 * current full download or begin a new one.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.view.View;

class VideoSetWallpaperClickListener implements View.OnClickListener{
	final VideoDisplayActivity activity;
	VideoSetWallpaperClickListener(VideoDisplayActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Clicks are ignored while downloadDialogShowing is set. A paused download resumes. Any other
		// state resets fullRetryCount and starts a fresh download that is reported once.
		if (!activity.downloadDialogShowing) {
			// The status is looked up by downloadId, which holds the id of the latest full
			// download.
			if (com.downloader.PRDownloader.getStatus(activity.downloadId) == com.downloader.Status.PAUSED) {
				activity.resumeFullDownload();
			} else {
				activity.fullRetryCount = 0;
				activity.startFullVideoDownload();
				activity.sendDownloadCount(activity.imageId);
			}
		}
	}
}
