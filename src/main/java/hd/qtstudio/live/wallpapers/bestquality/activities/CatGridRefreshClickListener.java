package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.view.View;

/**
 * A click opens the reward dialog and nothing else; no grid is refreshed here.
 */
class CatGridRefreshClickListener implements View.OnClickListener {

    final CatGridViewActivity activity;

    CatGridRefreshClickListener(CatGridViewActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {

        activity.showRewardDialog();

    }
}
