package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.view.View;

/**
 * A tap opens the ad-free trial dialog.
 */
class VideoClickListener implements View.OnClickListener {
    final VideoDisplayActivity activity;

    VideoClickListener(VideoDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showAdFreeTrialDialog();
    }
}
