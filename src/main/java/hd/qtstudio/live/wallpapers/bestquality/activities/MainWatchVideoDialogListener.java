/*
 * Handles Watch Video in MainActivity's ad-free offer dialog: a rewarded ad that is ready is shown
 * at once; otherwise a load starts.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

class MainWatchVideoDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainWatchVideoDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissed first so the offer dialog does not stay under the ad or the loading dialog.
        dialog.dismiss();
        // Same flow as CatGridAdDialogListener, but the trial dialog is shown while the ad loads.
        if (this.activity.rewardedVideoAd == null || !this.activity.rewardedVideoAd.isLoaded()) {
            if (this.activity.isActive) {
                new Handler(Looper.getMainLooper()).post(new MainDialogShowTask(this));
            }
            // Each click without a ready ad starts another load request; this click never shows
            // the ad itself.
            this.activity.loadRewardedAd();
            return;
        }
        this.activity.rewardedVideoAd.show();
    }
}
