/*
 * Ends ImageAdRefreshRunnable's polling once an ad has loaded: shows the ad if the activity is
 * visible, then clears every callback on the activity's handler.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

class HandlerStopRunnable implements Runnable {

    final ImageAdRefreshRunnable owner;

    HandlerStopRunnable(ImageAdRefreshRunnable o) {
        owner = o;
    }

    @Override
    public void run() {

        if (owner.activity.isVisible) {
            owner.activity.adLoader.showAd(owner.activity.adContainer);
        }

        owner.activity.handler.removeCallbacksAndMessages(null);
    }
}
