/*
 * Runnable that shows the main activity's trial dialog, which it reaches through the watch video
 * dialog listener.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.os.Build;
import android.util.Log;

class MainDialogShowTask implements Runnable {
    final MainWatchVideoDialogListener listener;

    MainDialogShowTask(MainWatchVideoDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // create() is tried only on API 21 and later, and any failure is only logged; show()
            // runs in every case.
            if (Build.VERSION.SDK_INT >= 21) {
                this.listener.activity.trialDialog.create();
            }
        } catch (Exception e) {
            Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
        }
        this.listener.activity.trialDialog.show();
    }
}
