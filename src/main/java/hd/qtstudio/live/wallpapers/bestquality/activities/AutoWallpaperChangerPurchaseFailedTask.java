/*
 * Runnable that shows a long toast on AutoWallpaperChangerActivity saying the purchase was not
 * completed. The activity serves only as the toast context.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.widget.Toast;

final class AutoWallpaperChangerPurchaseFailedTask implements Runnable {

    final AutoWallpaperChangerActivity activity;

    AutoWallpaperChangerPurchaseFailedTask(final AutoWallpaperChangerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, "Purchase not Completed!", Toast.LENGTH_LONG).show();
    }
}
