/*
 * Runnable that MainActivity's rate entry passes to runOnUiThread to show the rating dialog built
 * in onCreate.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.util.Log;

final class MainRatingDialogShowTask implements Runnable {

    /**
     * ratingDialog is read when the task runs, not when it is constructed.
     */
    final MainActivity activity;

    MainRatingDialogShowTask(final MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        // Shows the rating dialog; a failure is logged and never propagates.
        try {
            activity.ratingDialog.show();
        } catch (Exception e) {
            Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
        }
    }
}
