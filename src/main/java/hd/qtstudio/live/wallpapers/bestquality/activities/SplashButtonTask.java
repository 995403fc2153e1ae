/*
 * Runnable working on SplashScreenNew's skipButton; the click handler is attached only when this
 * runs, so before that the button has none.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.view.View;

// shows the skip button; a tap on it goes straight to the main screen
class SplashButtonTask implements Runnable {

    final SplashScreenNew splashScreen;

    SplashButtonTask(SplashScreenNew splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void run() {
        splashScreen.skipButton.setVisibility(View.VISIBLE);
        // Each run sets a new listener, replacing any earlier one.
        splashScreen.skipButton.setOnClickListener(view -> splashScreen.openMainScreen());
    }
}
