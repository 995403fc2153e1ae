/*
 * This click handler is bound to a SettingsActivity and keeps no state of its own, so each tap has
 * only the effect of that activity's clearCache.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities.settings;

import android.view.View;

class ClearCacheClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    ClearCacheClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only forwards the tap, passing the activity itself as the argument to clearCache.
        activity.clearCache(activity);
    }
}
