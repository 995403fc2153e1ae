/*
 * Click listener whose only job is calling handleClick on the holder's activity when its view is
 * tapped; the view is ignored.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.view.View;

class CatGridTimeoutRetryListener implements View.OnClickListener {
    final CatGridErrorListener holder;

    CatGridTimeoutRetryListener(CatGridErrorListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        this.holder.activity.handleClick();
    }
}
