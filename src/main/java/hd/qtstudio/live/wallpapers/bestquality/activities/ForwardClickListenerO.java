package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.view.View;

/**
 * Any click on this view calls handleClick on the holder's activity.
 */
class ForwardClickListenerO implements View.OnClickListener {
    final CatGridErrorListener holder;

    ForwardClickListenerO(CatGridErrorListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        this.holder.activity.handleClick();
    }
}
