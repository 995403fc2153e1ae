/*
 * openLiveWallpaperPicker posts this to the main looper, only while the activity is active, to
 * show the manual-setup dialog when neither picker intent can be started.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

class VideoNoPickerDialogShowRunnable implements Runnable {
	final VideoDisplayActivity activity;
	final androidx.appcompat.app.AlertDialog.Builder dialog;

	VideoNoPickerDialogShowRunnable(VideoDisplayActivity activity, androidx.appcompat.app.AlertDialog.Builder dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		// Nothing guards this call, so an exception from show reaches the posting thread.
		dialog.create().show();
	}
}
