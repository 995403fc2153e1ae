/*
 * Close button inside the navigation drawer: a click closes MainActivity's start-side drawer
 * through its shared drawerLayout field.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.view.Gravity;
import android.view.View;

final class MainCloseDrawerClickListener implements View.OnClickListener {

    /**
     * drawerLayout is read at click time, and onCreate sets it before any click listener is
     * attached.
     */
    final MainActivity activity;

    MainCloseDrawerClickListener(final MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // Acts only when the check on the start-side drawer passes; otherwise the click does
        // nothing.
        if (activity.drawerLayout.isDrawerOpen(Gravity.START)) {
            activity.drawerLayout.closeDrawer(Gravity.START);
        }
    }
}
