/*
 * Runnable that MainActivityVersionCheckListener posts to the UI thread to create and show its
 * prepared update dialog. Any exception from create or show is logged instead of propagating.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.util.Log;

final class UpdateDialogShowTask implements Runnable {

    final MainActivityVersionCheckListener parent;
    final androidx.appcompat.app.AlertDialog.Builder dialogBuilder;

    UpdateDialogShowTask(final MainActivityVersionCheckListener parent, final androidx.appcompat.app.AlertDialog.Builder dialogBuilder) {
        super();
        this.parent = parent;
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
