/*
 * Reacts to rewarded video ad events for the category grid activity. A loaded ad is shown at once
 * after the progress dialog is closed, and a failure or a close brings the reward dialog back.
 * Earning a reward stores the reward time, extends an end time in the shared preferences by 30
 * minutes and collapses the banner ad container.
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

class CatGridRewardedAdListener implements RewardedVideoAdListener {
    final CatGridViewActivity activity;

    CatGridRewardedAdListener(CatGridViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }
        this.activity.rewardedVideoAd.show();
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        this.activity.loadingDialog.dismiss();
        if (this.activity.active) {
            new Handler(Looper.getMainLooper()).post(new CatGridRewardFailedToast(this));
        }
        this.activity.showRewardDialog();
    }

    @Override
    public void onRewardedVideoAdClosed() {
        this.activity.showRewardDialog();
        // active is set back to true once the ad closes; it decides whether the progress dialog
        // and the failure toast are posted.
        this.activity.active = true;
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        SharedPreferences.Editor prefEditor = this.activity.preferences.edit();
        prefEditor.putString("REWARDEDDATENTIME", DateTime.now().toString());
        prefEditor.apply();
        try {
            DateTime dateTimeNow = DateTime.now();
            // A missing key falls back to a fixed past timestamp, so the else branch below starts
            // a fresh 30 minute window.
            DateTime dateTimeSequence = ISODateTimeFormat.dateTime().parseDateTime(this.activity.preferences.getString("TOBEENDEDDATENTIME", "1994-12-31T18:20:55.445+05:30"));
            // Time stacks: if the saved end is still in the future, 30 minutes are added to it, so
            // an end 10 minutes away becomes 40 minutes away; otherwise the window starts from
            // now.
            if (dateTimeSequence.isAfter(dateTimeNow)) {
                prefEditor.putString("TOBEENDEDDATENTIME", dateTimeSequence.plusMinutes(30).toString());
                prefEditor.apply();
            } else {
                prefEditor.putString("TOBEENDEDDATENTIME", DateTime.now().plusMinutes(30).toString());
                prefEditor.apply();
            }
        } catch (Exception e) {
            prefEditor.putString("TOBEENDEDDATENTIME", DateTime.now().plusMinutes(30).toString());
            prefEditor.apply();
        }

        // Zero height hides the banner container while it keeps its full width.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0);
        if (this.activity.adViewContainer != null) {
            this.activity.adViewContainer.setLayoutParams(lp);
        }

    }
}
