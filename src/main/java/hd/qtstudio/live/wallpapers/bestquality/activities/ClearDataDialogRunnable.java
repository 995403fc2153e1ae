/*
 * Deferred step of the category grid's clear-data flow. CatGridClearDataClickListener posts it to
 * the main looper, and when it runs it creates a dialog from the prepared builder and shows it.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import androidx.appcompat.app.AlertDialog;

class ClearDataDialogRunnable implements Runnable {
    final CatGridClearDataClickListener owner;
    final AlertDialog.Builder dialogBuilder;

    ClearDataDialogRunnable(CatGridClearDataClickListener owner, AlertDialog.Builder dialogBuilder) {
        this.owner = owner;
        this.dialogBuilder = dialogBuilder;
    }

    // create and show clear data confirmation dialog
    @Override
    public void run() {
        AlertDialog d_clearconf = dialogBuilder.create();
        d_clearconf.show();
    }
}
