package hd.qtstudio.live.wallpapers.bestquality.activities.settings;

class SettingsAdShowRunnable implements Runnable {
    final SettingsActivity settingsActivity;

    SettingsAdShowRunnable(SettingsActivity activity) {
        this.settingsActivity = activity;
    }

    @Override
    public void run() {
        // consentForm must already be assigned when this runs.
        settingsActivity.consentForm.show();
    }
}
