/*
 * Runnable on SplashScreenNew that cycles startingInfoView through loadingMessages every 1500 ms
 * by reposting itself to startHandler.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

// shows the next loading message and comes back for the one after it
class TextRotationTask implements Runnable {

    final SplashScreenNew splashScreen;

    TextRotationTask(SplashScreenNew splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void run() {
        splashScreen.startingInfoView.setText(splashScreen.loadingMessages[splashScreen.messageIndex]);
        // Example: with 3 messages the index goes 0, 1, 2, 0; the modulo keeps it in range, and an
        // empty array would fail on the first read.
        splashScreen.messageIndex = (splashScreen.messageIndex + 1) % splashScreen.loadingMessages.length;
        // cancelPendingWork nulls the handler: the rotation stops with the splash
        if (splashScreen.startHandler != null) {
            splashScreen.startHandler.postDelayed(this, 1500L);
        }
    }
}
