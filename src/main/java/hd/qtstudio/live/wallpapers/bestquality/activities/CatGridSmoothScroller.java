/*
 * Smooth scroller for the category grid that, on vertical scrolls, aligns the target item with the
 * top of the list.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.content.Context;

class CatGridSmoothScroller extends androidx.recyclerview.widget.LinearSmoothScroller {

    final CatGridViewActivity activity;

    CatGridSmoothScroller(CatGridViewActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    /**
     * Always returns SNAP_TO_START. The activity reference is not read here.
     */
    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
