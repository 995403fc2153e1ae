/*
 * Handles the button of the video screen's ad dialog. It shows the rewarded video if one is
 * loaded. Otherwise it reopens the ad-free trial dialog on the main looper and starts loading a
 * rewarded ad.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

class VideoAdDialogClickListener implements DialogInterface.OnClickListener {

    final VideoDisplayActivity activity;

    VideoAdDialogClickListener(VideoDisplayActivity activity) { this.activity = activity; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The clicked dialog is dismissed before either branch, so the trial dialog is shown on
        // its own.
        dialog.dismiss();
        if(activity.rewardedVideoAd !=null) {
            if (activity.rewardedVideoAd.isLoaded()) {
                activity.rewardedVideoAd.show();
                // Returning here skips the reload, since a loaded ad is being shown.
                return;
            }
        }
        // The show is posted rather than run directly, so it happens after the current click
        // handling has finished.
        new Handler(Looper.getMainLooper()).post(new AdFreeTrialDialogShowRunnable(this));
        activity.loadRewardedAd();
    }
}
