/*
 * Brings up the image screen's downloadDialog. On API 21 and later it first calls create() and
 * logs any exception from that call.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.os.Build;
import android.util.Log;

class ImageDisplayCreateRunnable implements Runnable {
    final ImageDisplayActivity imageDisplayActivity;

    ImageDisplayCreateRunnable(ImageDisplayActivity activity) {
        this.imageDisplayActivity = activity;
    }

    // downloadDialog.create() + show()
    @Override
    public void run() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                imageDisplayActivity.downloadDialog.create();
            }
        } catch (Exception e) {
            Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
        }
        // show() is outside the try block, so it still runs after create() fails, and its own
        // exceptions are not caught.
        imageDisplayActivity.downloadDialog.show();
    }
}
