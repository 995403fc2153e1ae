/*
 * Runnable that shows ImageDisplayActivity's quality selection dialog, calling create() first on
 * newer platforms.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.os.Build;
import android.util.Log;

class QualityDialogShowRunnable implements Runnable {
    final ImageDisplayActivity activity;

    QualityDialogShowRunnable(ImageDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // create() is tried only on API 21 and up; a failure is logged, and show() still runs.
            if (Build.VERSION.SDK_INT >= 21) {
                this.activity.selectionDialog.create();
            }
        } catch (Exception e) {
            Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
        }
        // This call is outside the try, so a failing show() propagates to whoever runs the task.
        this.activity.selectionDialog.show();
    }
}
