/*
 * Runnable that builds an AlertDialog from the given builder and shows it, swallowing any
 * exception thrown by create or show.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import androidx.appcompat.app.AlertDialog;

class ImageDisplayShowDialogTask implements Runnable {
    final ImageDisplayActivity activity;
    final AlertDialog.Builder dialogBuilder;

    ImageDisplayShowDialogTask(ImageDisplayActivity activity, AlertDialog.Builder dialogBuilder) {
        this.activity = activity;
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public void run() {
        try {
            this.dialogBuilder.create().show();
        } catch (Exception e) {
        }
    }
}
