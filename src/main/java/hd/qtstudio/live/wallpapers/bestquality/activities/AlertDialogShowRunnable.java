/*
 * Creates an alert dialog from the held builder and shows it when run; any exception from creating
 * or showing it is caught and dropped, so the caller never sees a failure.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

class AlertDialogShowRunnable implements Runnable {
    final MainActivity activity;
    final androidx.appcompat.app.AlertDialog.Builder builder;

    AlertDialogShowRunnable(MainActivity mainActivity, androidx.appcompat.app.AlertDialog.Builder builder) {
        this.activity = mainActivity;
        this.builder = builder;
    }

    @Override
    public void run() {
        try {
            this.builder.create().show();
        } catch (Exception e) {
        }
    }
}
