/*
 * Runnable that MainActivity posts 3000 ms after creation to start the app version request.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.util.Log;

final class MainVersionCheckTask implements Runnable {

    final MainActivity activity;

    MainVersionCheckTask(final MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        // Checks the version only while the activity is active; any exception is logged rather
        // than thrown.
        try {
            // The activity may have paused during the delay; in that case no request is sent and
            // the check is not retried.
            if (activity.isActive) {
                activity.checkAppVersion();
            }
        } catch (Exception e) {
            Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
        }
    }
}
