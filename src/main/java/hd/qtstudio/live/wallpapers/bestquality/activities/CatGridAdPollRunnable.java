/*
 * Polls the activity's ad loader through the activity handler. A loaded ad is shown by a
 * main-looper task. Otherwise it retries every 3 seconds and re-initialises ads when the ad view
 * is missing; after that burst it may refresh the ad, then waits 10 seconds.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

class CatGridAdPollRunnable implements Runnable {
	final CatGridViewActivity activity;
	@Override
	public void run() {
		try {
			if (activity.adLoader != null) {
				if (activity.adLoader.isAdLoaded()) {
					new Handler(Looper.getMainLooper()).post(new CatGridShowAdRunnable(this));
				} else if (activity.adPollCount < 6) {
					++activity.adPollCount;
					activity.handler.postDelayed(activity.adRunnable, 3000L);
					if (activity.adLoader.isAdViewMissing()) {
						activity.adLoader.initAds();
					}
				} else {
					activity.computeTimeDeltas();
					// computeTimeDeltas runs first so both elapsed-second fields are current
					// before this check.
					if (activity.secondsSinceSave > 300 && activity.secondsSinceAdReload > 30) {
						activity.adLoader.refreshAd(activity.adViewContainer);
					}

					// Restarting at 1 gives five 3-second retries, counts 1 to 5, before this
					// branch runs again.
					activity.adPollCount = 1;
					activity.handler.postDelayed(activity.adRunnable, 10000L);
				}
			} else {
				activity.handler.removeCallbacksAndMessages(null);
			}
		} catch (Exception e) {
			Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
		}

	}

	CatGridAdPollRunnable(CatGridViewActivity activity){
		this.activity = activity;
	}
}
