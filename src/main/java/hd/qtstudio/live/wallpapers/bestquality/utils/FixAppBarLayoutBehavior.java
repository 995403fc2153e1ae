/*
 * AppBarLayout behavior that ends a fling-driven (non-touch) nested scroll as soon as the app bar
 * reaches its limit in the scroll direction. Both nested-scroll callbacks first run the default
 * handling and then check the resulting offset. This keeps a fling from continuing to send scroll
 * events to an app bar that is already fully expanded or fully collapsed.
 */
package hd.qtstudio.live.wallpapers.bestquality.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {
    public FixAppBarLayoutBehavior() {
    }

    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void stopNestedScrollIfNeeded(int dy, AppBarLayout child, View target, int type) {
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            final int currentOffset = getTopAndBottomOffset();
            // Offset 0 means fully expanded and -totalScrollRange means fully collapsed. For
            // example, with a range of 200, an offset of -200 and dy 15 (scrolling further down)
            // stops the fling.
            if ((dy < 0 && currentOffset == 0) || (dy > 0 && currentOffset == -child.getTotalScrollRange())) {
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
            }
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx,
                                        int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        stopNestedScrollIfNeeded(dy, child, target, type);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed,
                                     int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        stopNestedScrollIfNeeded(dyUnconsumed, child, target, type);
    }
}
