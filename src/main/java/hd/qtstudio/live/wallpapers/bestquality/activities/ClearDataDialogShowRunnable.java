/*
 * Builds and shows the prepared dialog when the main looper runs it, as posted by
 * ClearDataClickListener; create() happens here, not at click time.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

class ClearDataDialogShowRunnable implements Runnable {

    final ClearDataClickListener owner;
    final androidx.appcompat.app.AlertDialog.Builder dialogBuilder;

    ClearDataDialogShowRunnable(ClearDataClickListener o, androidx.appcompat.app.AlertDialog.Builder b) {

        owner = o;
        dialogBuilder = b;
    }

    @Override
    public void run() {

        androidx.appcompat.app.AlertDialog dialog = dialogBuilder.create();
        dialog.show();

    }
}
