/*
 * This click handler is bound to a LiveWallpaperChangerSettingsActivity and keeps no state of its
 * own, so every effect of a tap happens in that activity.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities.settings;

import android.view.View;

class AutoChangeToggleClickListener implements View.OnClickListener {
    final LiveWallpaperChangerSettingsActivity activity;

    AutoChangeToggleClickListener(LiveWallpaperChangerSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Delegates entirely to the activity's toggleAutoChange; the clicked view is ignored.
        activity.toggleAutoChange();
    }
}
