package hd.qtstudio.live.wallpapers.bestquality.activities.settings;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final LiveWallpaperChangerSettingsActivity activity;

    RefreshClickListener(LiveWallpaperChangerSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Delegates entirely to the activity's toggleAutoChange; the clicked view is ignored.
        activity.toggleAutoChange();
    }
}
