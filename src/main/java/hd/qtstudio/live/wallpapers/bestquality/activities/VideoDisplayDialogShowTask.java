package hd.qtstudio.live.wallpapers.bestquality.activities;

/**
 * Represents a Runnable task that shows a dialog to the user.
 * Errors while showing the dialog are ignored.
 */
final class VideoDisplayDialogShowTask implements Runnable {

    final VideoDisplayActivity activity;
    final androidx.appcompat.app.AlertDialog.Builder dialogBuilder;

    /**
     * Constructs this Runnable task associating it with
     * the context of specified {@link VideoDisplayActivity}.
     *
     * @param activity the activity context
     */
    VideoDisplayDialogShowTask(final VideoDisplayActivity activity, final androidx.appcompat.app.AlertDialog.Builder dialogBuilder) {
        super();
        this.activity = activity;
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public void run() {
        // Any exception here is dropped silently; VideoDisplayDialogShowWithLogTask logs it
        // instead.
        try {
            dialogBuilder.create().show();
        } catch (Exception ignored) {
        }
    }
}
