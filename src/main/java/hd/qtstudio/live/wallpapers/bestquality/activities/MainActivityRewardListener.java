/*
 * Reacts to rewarded video ad events for MainActivity using its prefs, adContainer, trialDialog,
 * isActive flag and rewardedVideoAd. When the ad loads, the trial dialog is closed and the ad is
 * shown. A granted reward records REWARDEDDATENTIME and pushes the TOBEENDEDDATENTIME end time 30
 * minutes further before the ad container is collapsed. Closing or failing both reopen the ad-free
 * trial dialog, and a failure also shows a toast if the activity is active.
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

class MainActivityRewardListener implements RewardedVideoAdListener {
    final MainActivity activity;

    MainActivityRewardListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRewarded(RewardItem reward) {
        SharedPreferences.Editor edit = this.activity.prefs.edit();
        edit.putString("REWARDEDDATENTIME", DateTime.now().toString());
        edit.apply();
        try {
            DateTime now = DateTime.now();
            // A missing key yields the old fallback date, which is before now, so the else branch
            // starts the window at now; an unparsable stored string is caught below with the same
            // result.
            DateTime toBeEndedDate = ISODateTimeFormat.dateTime().parseDateTime(this.activity.prefs.getString("TOBEENDEDDATENTIME", "1994-12-31T18:20:55.445+05:30"));
            // Extends from the later of the stored end and now, e.g. an end 10 minutes away
            // becomes 40 minutes away, while an expired end becomes now plus 30 minutes.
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
        // Height 0 collapses the ad container so the banner takes no space.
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
        // Reopens the trial dialog after the ad is closed and marks the activity active so later
        // failures can show the toast.
        this.activity.showAdFreeTrialDialog();
        this.activity.isActive = true;
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        this.activity.trialDialog.dismiss();
        // The failure toast is posted to the main looper only while isActive is set; the trial
        // dialog is shown again either way.
        if (this.activity.isActive) {
            new Handler(Looper.getMainLooper()).post(new MainRewardFailedToast(this));
        }
        this.activity.showAdFreeTrialDialog();
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // The dialog is dismissed only if it exists and is showing, then the loaded ad is shown at
        // once.
        if (this.activity.trialDialog != null && this.activity.trialDialog.isShowing()) {
            this.activity.trialDialog.dismiss();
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
    public void onRewardedVideoCompleted() {
    }
}
