/*
 * Dialog button handler that dismisses the dialog and then finishes MainActivity, so choosing it
 * closes that screen.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.content.DialogInterface;

class MainExitDialogListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	MainExitDialogListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}
