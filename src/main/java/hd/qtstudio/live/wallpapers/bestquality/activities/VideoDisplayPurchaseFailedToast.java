/*
 * VideoDisplayActivity.onBillingError posts this Runnable to the main looper, so the toast is made
 * on the main thread with the activity as its context.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.widget.Toast;

/**
 * Shows a long toast for an incomplete purchase.
 */
class VideoDisplayPurchaseFailedToast implements Runnable {
    final VideoDisplayActivity activity;

    VideoDisplayPurchaseFailedToast(VideoDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(this.activity, "Purchase not Completed!", Toast.LENGTH_LONG).show();
    }
}
