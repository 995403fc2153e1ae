/*
 * Runnable that creates and shows an alert dialog for the image display activity; if showing
 * throws, the exception message is logged under the LIVEWALLPAPERLOG tag and nothing else happens.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.util.Log;

class ImageDisplayDialogShowTask implements Runnable {
    final ImageDisplayActivity activity;
    final androidx.appcompat.app.AlertDialog.Builder dialogBuilder;

    ImageDisplayDialogShowTask(ImageDisplayActivity activity, androidx.appcompat.app.AlertDialog.Builder dialogBuilder) {
        this.activity = activity;
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public void run() {
        try {
            this.dialogBuilder.create().show();
        } catch (Exception e) {
            Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
        }

    }
}
