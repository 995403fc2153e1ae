/*
 * Holds a reference to MainActivity and, when run, shows that activity's consent form; it keeps no
 * other state.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

class ConsentFormShowRunnable implements Runnable {

    /**
     * The form is read from this activity only when run executes.
     */
    final MainActivity activity;

    ConsentFormShowRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // consentForm must be set before this runs, or the call throws.
        activity.consentForm.show();
    }
}
