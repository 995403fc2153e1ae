/*
 * showAdFreeTrialDialog posts this to the main looper. Because create() is called when the task
 * runs, each run makes a new dialog from the same builder.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import androidx.appcompat.app.AlertDialog;

/**
 * Builds and shows the dialog when run. Any exception here reaches the caller.
 */
class VideoRemoveAdsDialogShowTask implements Runnable {
    final VideoDisplayActivity activity;
    final AlertDialog.Builder dialogBuilder;

    VideoRemoveAdsDialogShowTask(VideoDisplayActivity activity, AlertDialog.Builder dialogBuilder) {
        this.activity = activity;
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public void run() {
        this.dialogBuilder.create().show();
    }
}
