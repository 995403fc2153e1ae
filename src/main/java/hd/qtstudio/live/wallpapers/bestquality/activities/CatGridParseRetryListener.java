/*
 * On any click, calls handleClick on the holder's activity, so this retry control behaves like
 * every other button that uses handleClick.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.view.View;

class CatGridParseRetryListener implements View.OnClickListener {
    final CatGridErrorListener holder;

    CatGridParseRetryListener(CatGridErrorListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        this.holder.activity.handleClick();
    }
}
