/*
 * Save button handler that clears isLoadingAd and asks the activity to download the current image
 * with the SAVETOSDCARD action.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.view.View;

class ImageDisplaySaveClickListener implements View.OnClickListener {
	final ImageDisplayActivity activity;

	ImageDisplaySaveClickListener(ImageDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.isLoadingAd = false;
		activity.downloadImage("SAVETOSDCARD");
	}
}
