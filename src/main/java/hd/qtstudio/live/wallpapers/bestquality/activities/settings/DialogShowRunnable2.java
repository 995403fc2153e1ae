package hd.qtstudio.live.wallpapers.bestquality.activities.settings;

/**
 * Task that shows the activity's theme chooser dialog when run.
 */
class DialogShowRunnable2 implements Runnable {
    final SettingsActivity activity;

    DialogShowRunnable2(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.themeChooserDialog.show();
    }
}
