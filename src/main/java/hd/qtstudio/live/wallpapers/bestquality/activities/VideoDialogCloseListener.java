/*
 * This is the Close button handler that VideoDisplayActivity gives to its download-failed, All
 * Done and no-picker dialogs.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.content.DialogInterface;

/**
 * This button only closes the dialog and leaves the video screen as it is.
 */
class VideoDialogCloseListener implements DialogInterface.OnClickListener {
	final VideoDisplayActivity activity;

	VideoDialogCloseListener(VideoDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
