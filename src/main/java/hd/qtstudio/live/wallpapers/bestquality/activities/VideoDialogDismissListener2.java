package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.content.DialogInterface;

/**
 * This button only closes the dialog and leaves the video screen as it is.
 */
class VideoDialogDismissListener2 implements DialogInterface.OnClickListener {
	final VideoDisplayActivity activity;

	VideoDialogDismissListener2(VideoDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
