/*
 * Runnable that opens the settings activity's consent form when it runs, reading the form from the
 * activity at that moment rather than when it is constructed.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities.settings;

class ConsentFormShowRunnable implements Runnable {
    final SettingsActivity settingsActivity;

    ConsentFormShowRunnable(SettingsActivity activity) {
        this.settingsActivity = activity;
    }

    @Override
    public void run() {
        // consentForm must already be assigned when this runs.
        settingsActivity.consentForm.show();
    }
}
