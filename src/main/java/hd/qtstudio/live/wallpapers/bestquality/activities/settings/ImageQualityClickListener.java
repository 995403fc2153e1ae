/*
 * Click listener that holds its SettingsActivity and sends every tap on the attached view to
 * showImageQualityDialog, ignoring which view was clicked.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities.settings;

import android.view.View;

class ImageQualityClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    ImageQualityClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only forwards the tap to the activity's image-quality dialog method.
        activity.showImageQualityDialog();
    }
}
