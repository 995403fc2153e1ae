/*
 * Runnable that only calls SplashScreenNew.startTimers, so whatever that method starts begins when
 * this is run.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

// the 2 s fallback: while the version request is still out, the messages and the skip button start
class SplashContinueTask implements Runnable {

    final SplashScreenNew splashScreen;

    SplashContinueTask(SplashScreenNew splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void run() {
        splashScreen.startTimers();
    }
}
