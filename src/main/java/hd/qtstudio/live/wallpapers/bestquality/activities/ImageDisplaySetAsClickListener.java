/*
 * Set-as button handler: closes the social menu when it is open, clears isLoadingAd, then requests
 * a download with the SETAS action.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.view.View;

class ImageDisplaySetAsClickListener implements View.OnClickListener {
	final ImageDisplayActivity activity;

	ImageDisplaySetAsClickListener(ImageDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.socialMenu.isOpened()) {
			activity.socialMenu.close(true);
		}

		activity.isLoadingAd = false;
		activity.downloadImage("SETAS");
	}
}
