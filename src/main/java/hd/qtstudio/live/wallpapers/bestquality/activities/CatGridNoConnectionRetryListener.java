/*
 * Click listener that ignores the tapped view and calls handleClick on the activity reached
 * through its CatGridErrorListener holder.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.view.View;

class CatGridNoConnectionRetryListener implements View.OnClickListener {
    final CatGridErrorListener holder;

    CatGridNoConnectionRetryListener(CatGridErrorListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        this.holder.activity.handleClick();
    }
}
