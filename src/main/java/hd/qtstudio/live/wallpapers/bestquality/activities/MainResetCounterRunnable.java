/*
 * Resets MainActivity's messageIndex to zero each time it runs.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

class MainResetCounterRunnable implements Runnable {
	final MainActivity activity;
	MainResetCounterRunnable(MainActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.messageIndex = 0;
	}
}
