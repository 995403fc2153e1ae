package hd.qtstudio.live.wallpapers.bestquality.activities.settings;

import android.view.View;

class ActivityActionOneClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    ActivityActionOneClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only forwards the tap to the activity's image-quality dialog method.
        activity.showImageQualityDialog();
    }
}
