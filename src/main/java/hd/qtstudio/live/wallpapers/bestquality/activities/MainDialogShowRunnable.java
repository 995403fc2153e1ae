/*
 * Runnable that creates and shows a dialog from a builder prepared by MainActivity; any exception
 * from create or show is logged instead of propagating.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.util.Log;

class MainDialogShowRunnable implements Runnable {
	final MainActivity activity;
	final androidx.appcompat.app.AlertDialog.Builder dialog;

	MainDialogShowRunnable(MainActivity activity, androidx.appcompat.app.AlertDialog.Builder dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		try {
			dialog.create().show();
		} catch (Exception e) {
			Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
		}
	}
}
