/*
 * Handles a dialog button press on the category grid by playing the rewarded video ad, loading it
 * first when none is ready.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

class CatGridAdDialogListener implements DialogInterface.OnClickListener {
    final CatGridViewActivity activity;

    CatGridAdDialogListener(CatGridViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (this.activity.rewardedVideoAd == null || !this.activity.rewardedVideoAd.isLoaded()) {
            if (this.activity.active) {
                // The progress dialog is posted to the main looper only while the activity is
                // active, but loading starts in either case.
                new Handler(Looper.getMainLooper()).post(new ProgressDialogShowRunnable(this));
            }
            this.activity.loadRewardedAd();
            return;
        }
        this.activity.rewardedVideoAd.show();
    }
}
