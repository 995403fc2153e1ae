/*
 * Posted to the main looper by SettingsClearDataClickListener. When run, it builds a dialog from
 * the stored builder and shows it, so each posted tap yields its own dialog instance.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities.settings;

import androidx.appcompat.app.AlertDialog;

// show clear-data confirmation dialog
class SettingsClearDataDialogRunnable implements Runnable {
    final SettingsClearDataClickListener owner;
    final AlertDialog.Builder dialogBuilder;

    SettingsClearDataDialogRunnable(SettingsClearDataClickListener owner, AlertDialog.Builder dialogBuilder) {
        this.owner = owner;
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public void run() {
        AlertDialog d_clearconf = dialogBuilder.create();
        d_clearconf.show();
    }
}
