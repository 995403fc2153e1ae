package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.util.Log;

/**
 * Represents a Runnable task that shows a dialog to the user.
 * Errors while showing the dialog are logged.
 */
final class VideoDisplayDialogShowWithLogTask implements Runnable {

    final VideoDisplayActivity activity;
    final androidx.appcompat.app.AlertDialog.Builder dialogBuilder;

    /**
     * Constructs this Runnable task associating it with
     * the context of specified {@link VideoDisplayActivity}.
     *
     * @param activity the activity context
     */
    VideoDisplayDialogShowWithLogTask(final VideoDisplayActivity activity, final androidx.appcompat.app.AlertDialog.Builder dialogBuilder) {
        super();
        this.activity = activity;
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public void run() {
        // Same as VideoDisplayDialogShowTask, except that failures are logged. The "" + turns a
        // null message into "null".
        try {
            dialogBuilder.create().show();
        } catch (Exception e) {
            Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
        }
    }
}
