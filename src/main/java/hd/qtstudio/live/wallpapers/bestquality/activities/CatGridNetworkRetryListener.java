/*
 * Click handler that calls reloadItems on the activity held by the given CatGridErrorListener,
 * reaching it through that listener's activity field at click time.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.view.View;

/**
 * Reloads the grid items when clicked.
 */
class CatGridNetworkRetryListener implements View.OnClickListener {

    private final CatGridErrorListener target;

    CatGridNetworkRetryListener(CatGridErrorListener target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        this.target.activity.reloadItems();
    }
}
