/*
 * Shows a given dialog when run, calling create first on newer devices; an exception from create
 * is logged and the dialog is still shown.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities.settings;

import android.app.Dialog;
import android.os.Build;
import android.util.Log;

class DialogShowRunnable implements Runnable {
    final LiveWallpaperChangerSettingsActivity activity;
    final Dialog dialog;

    DialogShowRunnable(LiveWallpaperChangerSettingsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        try {
            // Dialog.create exists only from API 21 (Lollipop), so older devices go straight to
            // show.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                dialog.create();
            }
        } catch (Exception e) {
            Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
        }
        dialog.show();
    }
}
