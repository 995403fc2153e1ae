/*
 * Share button handler: closes an open social menu, clears isLoadingAd and starts the download
 * with the SHAREIMAGE action, like the set-as handler.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.view.View;

class ImageDisplayShareClickListener implements View.OnClickListener {
	final ImageDisplayActivity activity;

	ImageDisplayShareClickListener(ImageDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.socialMenu.isOpened()) {
			activity.socialMenu.close(true);
		}

		activity.isLoadingAd = false;
		activity.downloadImage("SHAREIMAGE");
	}
}
