/*
 * Reacts to rewarded video ad events for ImageDisplayActivity, reading and writing its prefs,
 * adContainer, loadingDialog, isVisible flag and rewardedAd. When the ad loads, the loading dialog
 * is closed and the ad is shown. A granted reward records REWARDEDDATENTIME and extends an ad-free
 * window whose end is stored as an ISO timestamp under TOBEENDEDDATENTIME, then collapses the ad
 * container. Closing the ad or failing to load it both bring back the trial dialog.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

class ImageDisplayRewardListener implements RewardedVideoAdListener {
    final ImageDisplayActivity activity;

    ImageDisplayRewardListener(ImageDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRewarded(RewardItem reward) {
        SharedPreferences.Editor edit = this.activity.prefs.edit();
        edit.putString("REWARDEDDATENTIME", DateTime.now().toString());
        edit.apply();
        try {
            DateTime now = DateTime.now();
            // The fallback value lies in the past, so a missing key takes the else branch and
            // starts a fresh window; a value that fails to parse throws and the catch does the
            // same.
            DateTime toBeEndedDate = ISODateTimeFormat.dateTime().parseDateTime(this.activity.prefs.getString("TOBEENDEDDATENTIME", "1994-12-31T18:20:55.445+05:30"));
            // Rewards stack: if the window is still open, 30 minutes are added to its current end,
            // e.g. an end of 10:20 checked at 10:05 becomes 10:50; otherwise the window runs 30
            // minutes from now.
            if (toBeEndedDate.isAfter(now)) {
                edit.putString("TOBEENDEDDATENTIME", toBeEndedDate.plusMinutes(30).toString());
                edit.apply();
            } else {
                edit.putString("TOBEENDEDDATENTIME", DateTime.now().plusMinutes(30).toString());
                edit.apply();
            }
        } catch (Exception e) {
            edit.putString("TOBEENDEDDATENTIME", DateTime.now().plusMinutes(30).toString());
            edit.apply();
        }
        // A zero-height layout hides the banner area right away instead of waiting for the next ad
        // check.
        RelativeLayout.LayoutParams adlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0);
        if (this.activity.adContainer != null) {
            this.activity.adContainer.setLayoutParams(adlp);
        }
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Reopens the trial dialog after the ad closes and marks the activity visible again, which
        // lets a later load failure show its toast.
        this.activity.showTrialDialog();
        this.activity.isVisible = true;
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        this.activity.loadingDialog.dismiss();
        // The toast appears only while the activity is marked visible, and posting to the main
        // looper keeps it on the UI thread.
        if (this.activity.isVisible) {
            new Handler(Looper.getMainLooper()).post(new ImageDisplayRewardFailedToast(this));
        }
        this.activity.showTrialDialog();
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // Checks for a dialog that is missing or already closed before dismissing it, then shows
        // the ad that has just loaded.
        if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }
        this.activity.rewardedAd.show();
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }
}
