/*
 * Connects the remove_ads view, wired in ImageDisplayActivity.onCreate, to the ad-free offer
 * dialog.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.view.View;

/**
 * Forwards the click to onTrialClicked and holds no state of its own.
 */
class ImageDisplayRemoveAdsClickListener implements View.OnClickListener {
	final ImageDisplayActivity activity;

	ImageDisplayRemoveAdsClickListener(ImageDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onTrialClicked();
	}
}
