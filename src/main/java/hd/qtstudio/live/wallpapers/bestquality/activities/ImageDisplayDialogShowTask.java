package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.util.Log;

class ImageDisplayDialogShowTask implements Runnable {
    final ImageDisplayActivity activity;
    final androidx.appcompat.app.AlertDialog.Builder dialogHolder;

    ImageDisplayDialogShowTask(ImageDisplayActivity activity, androidx.appcompat.app.AlertDialog.Builder dialogHolder) {
        this.activity = activity;
        this.dialogHolder = dialogHolder;
    }

    @Override
    public void run() {
        try {
            this.dialogHolder.create().show();
        } catch (Exception e) {
            // The exception is logged and not rethrown.
            Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
        }

    }
}
