/*
 * Shows the ImageDisplayActivity's loadingDialog when run, reaching it through the
 * InterstitialAdDialogListener it was built with.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.os.Build;
import android.util.Log;

class DialogShowRunnable implements Runnable {
    final InterstitialAdDialogListener owner;

    DialogShowRunnable(InterstitialAdDialogListener interstitialAdDialogListener) {
        this.owner = interstitialAdDialogListener;
    }

    @Override
    public void run() {
        try {
            // On API 21 and above create() is called first; a failure there is only logged, and
            // show() below runs anyway because it sits outside the try.
            if (Build.VERSION.SDK_INT >= 21) {
                this.owner.activity.loadingDialog.create();
            }
        } catch (Exception e) {
            Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
        }
        this.owner.activity.loadingDialog.show();
    }
}
