package hd.qtstudio.live.wallpapers.bestquality.activities.settings;

import android.view.View;

class ActivityActionFourClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    ActivityActionFourClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only forwards the tap to the activity's toggleNotificationSound().
        activity.toggleNotificationSound();
    }
}
