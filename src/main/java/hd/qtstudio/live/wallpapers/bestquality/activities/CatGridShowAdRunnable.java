/*
 * Main-thread task that shows the ready ad if the activity is active, then clears every pending
 * handler callback, which ends the poll loop.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

class CatGridShowAdRunnable implements Runnable {
	final CatGridAdPollRunnable ownerTask;

	CatGridShowAdRunnable(CatGridAdPollRunnable ownerTask) {
		this.ownerTask = ownerTask;
	}

	@Override
	public void run() {
		if (ownerTask.activity.active) {
			ownerTask.activity.adLoader.showAd(ownerTask.activity.adViewContainer);
		}

		ownerTask.activity.handler.removeCallbacksAndMessages(null);
	}
}
