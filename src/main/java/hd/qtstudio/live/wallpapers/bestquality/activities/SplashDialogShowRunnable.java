package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.util.Log;

import androidx.appcompat.app.AlertDialog;

/**
 * Shows the result of the builder's create() call; any exception is logged with the app's log tag and
 * not rethrown.
 */
class SplashDialogShowRunnable implements Runnable {
    final SplashScreenNew splashScreen;
    final AlertDialog.Builder dialogBuilder;

    SplashDialogShowRunnable(SplashScreenNew splashScreen, AlertDialog.Builder dialogBuilder) {
        this.splashScreen = splashScreen;
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public void run() {
        try {
            dialogBuilder.create().show();
        } catch (Exception e) {
            Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
        }
    }
}
