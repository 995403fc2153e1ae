/*
 * Forwards a click to handleClick on the activity held by the CatGridErrorListener; the clicked
 * view itself is not used.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.view.View;

class CatGridServerRetryListener implements View.OnClickListener {
    final CatGridErrorListener holder;

    CatGridServerRetryListener(CatGridErrorListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        this.holder.activity.handleClick();
    }
}
