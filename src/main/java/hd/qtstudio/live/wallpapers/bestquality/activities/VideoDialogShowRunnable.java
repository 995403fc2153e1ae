package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.os.Build;
import android.util.Log;

class VideoDialogShowRunnable implements Runnable {

    final VideoDisplayActivity activity;

    VideoDialogShowRunnable(VideoDisplayActivity a){

        activity = a;
    }

    @Override
    public void run() {

        // Skips an already visible dialog. downloadDialogShowing is set only after show() succeeds; an
        // exception is logged and leaves the flag unchanged.
        if (!activity.loadingDialog.isShowing()) {

            try {
                if (Build.VERSION.SDK_INT >= 21) {
                    activity.loadingDialog.create();
                }
                activity.loadingDialog.show();

                activity.downloadDialogShowing = true;
            } catch (Exception e) {
                Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
            }
        }

    }
}
