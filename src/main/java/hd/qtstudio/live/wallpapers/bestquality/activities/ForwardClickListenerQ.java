package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.view.View;

/**
 * Passes each click on the view to the holder's activity handleClick.
 */
class ForwardClickListenerQ implements View.OnClickListener {
    final ClickListenerHolder holder;

    ForwardClickListenerQ(ClickListenerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        this.holder.activity.handleClick();
    }
}
