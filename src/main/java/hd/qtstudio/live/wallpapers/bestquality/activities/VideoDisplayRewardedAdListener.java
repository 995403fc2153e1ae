/*
 * Drives the rewarded-video flow of VideoDisplayActivity. A loaded ad dismisses the trial dialog
 * and plays the ad, while opening and starting mark the activity inactive. Closing rebuilds the
 * trial dialog and marks the activity active again. A reward grants 30 ad-free minutes, stored as
 * ISO date-time strings in the activity's preferences. A failed load dismisses the dialog, posts a
 * toast to the main thread and rebuilds the dialog.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

final class VideoDisplayRewardedAdListener implements RewardedVideoAdListener {

    final VideoDisplayActivity activity;

    VideoDisplayRewardedAdListener(final VideoDisplayActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onRewardedVideoAdClosed() {
        activity.buildAdFreeTrialDialog();
        activity.isActive = true;
    }

    @Override
    public void onRewarded(final RewardItem rewardItem) {
        final SharedPreferences.Editor editor = activity.preferences.edit();
        editor.putString("REWARDEDDATENTIME", DateTime.now().toString());
        editor.apply();
        try {
            DateTime currentTime = DateTime.now();
            // A missing TOBEENDEDDATENTIME falls back to a default in the past, so the first
            // reward takes the start-from-now branch.
            DateTime oldTime = ISODateTimeFormat.dateTime().parseDateTime(activity.preferences.getString("TOBEENDEDDATENTIME", "1994-12-31T18:20:55.445+05:30"));
            // Extend a running ad-free period, otherwise start a new one from now
            if (oldTime.isAfter(currentTime)) {
                // For example, 20 minutes still remaining become 50 after this reward, while an
                // expired end time restarts at now plus 30 minutes.
                editor.putString("TOBEENDEDDATENTIME", oldTime.plusMinutes(30).toString());
                editor.apply();
            } else {
                editor.putString("TOBEENDEDDATENTIME", DateTime.now().plusMinutes(30).toString());
                editor.apply();
            }
        } catch (Exception e) {
            // An unparsable stored end time is replaced by now plus 30 minutes.
            editor.putString("TOBEENDEDDATENTIME", DateTime.now().plusMinutes(30).toString());
            editor.apply();
        }
        // Collapses the ad container to zero height once the reward is granted.
        final ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        if (activity.adContainer != null) {
            activity.adContainer.setLayoutParams(params);
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        if (activity.adFreeTrialDialog != null && activity.adFreeTrialDialog.isShowing()) {
            activity.adFreeTrialDialog.dismiss();
        }
        activity.rewardedVideoAd.show();
    }

    @Override
    public void onRewardedVideoAdOpened() {
        activity.isActive = false;
    }

    @Override
    public void onRewardedVideoStarted() {
        activity.isActive = false;
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(final int errorCode) {
        activity.adFreeTrialDialog.dismiss();
        new Handler(Looper.getMainLooper()).post(new VideoDisplayRewardFailedToast(this));
        activity.buildAdFreeTrialDialog();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }
}
