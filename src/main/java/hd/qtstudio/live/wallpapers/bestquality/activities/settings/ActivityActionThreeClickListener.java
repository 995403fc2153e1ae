package hd.qtstudio.live.wallpapers.bestquality.activities.settings;

import android.view.View;

class ActivityActionThreeClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    ActivityActionThreeClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only forwards the tap to the activity's toggleMainNotification().
        activity.toggleMainNotification();
    }
}
