/*
 * Delayed step of AdClosedListener: reaches the activity through the listener's owner chain and
 * calls proceedAfterAdClosed.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

class AdClosedReloadRunnable implements Runnable {

    final AdClosedListener owner;

    AdClosedReloadRunnable(AdClosedListener o) {
        owner = o;
    }

    @Override
    public void run() {
        owner.owner.activity.proceedAfterAdClosed();
    }
}
