/*
 * Click listener that holds its SettingsActivity and sends every tap to showThemeChooser, ignoring
 * the clicked view.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities.settings;

import android.view.View;

class ThemeChooserClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    ThemeChooserClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only forwards the tap to the activity's theme chooser method.
        activity.showThemeChooser();
    }
}
