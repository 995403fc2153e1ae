package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.widget.Toast;

/**
 * Shows a long toast for an incomplete purchase.
 */
class PurchaseFailedToast2 implements Runnable {
    final VideoDisplayActivity activity;

    PurchaseFailedToast2(VideoDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 1 is Toast.LENGTH_LONG.
        Toast.makeText(this.activity, "Purchase not Completed!", 1).show();
    }
}
