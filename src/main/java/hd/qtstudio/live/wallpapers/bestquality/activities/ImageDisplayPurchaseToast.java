/*
 * Runnable that shows a long toast on ImageDisplayActivity saying the purchase was not completed;
 * run it on the main thread.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.widget.Toast;

class ImageDisplayPurchaseToast implements Runnable {
    final ImageDisplayActivity activity;

    ImageDisplayPurchaseToast(ImageDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(this.activity, "Purchase not Completed!", Toast.LENGTH_LONG).show();
    }
}
