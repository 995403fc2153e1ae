package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.view.View;

/**
 * A click opens the reward dialog and nothing else.
 */
class CatGridRemoveAdsClickListener implements View.OnClickListener {

    final CatGridViewActivity activity;

    CatGridRemoveAdsClickListener(CatGridViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.showRewardDialog();

    }
}
