/*
 * Shows a long toast saying the purchase did not complete; because it is a Runnable, it can be
 * posted to the UI thread.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.widget.Toast;

class MainPurchaseToastRunnable implements Runnable {
	final MainActivity activity;

	MainPurchaseToastRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Toast.makeText(activity, "Purchase not Completed!", Toast.LENGTH_LONG).show();
	}
}
