/*
 * Runnable that shows the activity's themeChooserDialog, looked up when it runs, so the dialog
 * must exist before the task executes.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities.settings;

/**
 * Task that shows the activity's theme chooser dialog when run.
 */
class ThemeChooserShowRunnable implements Runnable {
    final SettingsActivity activity;

    ThemeChooserShowRunnable(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.themeChooserDialog.show();
    }
}
