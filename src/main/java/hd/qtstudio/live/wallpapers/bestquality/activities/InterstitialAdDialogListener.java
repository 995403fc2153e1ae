package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

/**
 * Shows the rewarded ad if it is loaded; otherwise shows the loading dialog and loads the ad.
 */
class InterstitialAdDialogListener implements DialogInterface.OnClickListener {

    final ImageDisplayActivity activity;

    InterstitialAdDialogListener(ImageDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // A loaded ad is shown at once and no new load starts.
        if (this.activity.rewardedAd != null && this.activity.rewardedAd.isLoaded()) {
            this.activity.rewardedAd.show();
            return;
        }
        // The loading dialog is posted to the main looper only while the activity is visible. The
        // ad load starts either way.
        if (this.activity.isVisible) {
            new Handler(Looper.getMainLooper()).post(new DialogShowRunnable(this));
        }
        this.activity.loadRewardedAd();
    }
}
