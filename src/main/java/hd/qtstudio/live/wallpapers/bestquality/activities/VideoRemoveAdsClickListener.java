/*
 * onCreate attaches this to remove_ads_view. Each tap builds the trial offer dialog anew and shows
 * it through a posted task.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.view.View;

/**
 * A tap opens the ad-free trial dialog.
 */
class VideoRemoveAdsClickListener implements View.OnClickListener {
    final VideoDisplayActivity activity;

    VideoRemoveAdsClickListener(VideoDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showAdFreeTrialDialog();
    }
}
