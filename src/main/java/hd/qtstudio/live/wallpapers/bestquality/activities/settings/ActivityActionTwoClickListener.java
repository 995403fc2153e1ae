package hd.qtstudio.live.wallpapers.bestquality.activities.settings;

import android.view.View;

class ActivityActionTwoClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    ActivityActionTwoClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only forwards the tap to the activity's theme chooser method.
        activity.showThemeChooser();
    }
}
