/*
 * Applies the dark red theme picked in the theme chooser dialog by storing it through the
 * activity's theme helper and restarting the activity so the new theme is drawn.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities.settings;

import android.view.View;

import hd.qtstudio.live.wallpapers.bestquality.R;

class DarkRedThemeClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    DarkRedThemeClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Picking the theme already in use only closes the dialog, so no restart happens.
        if (!activity.themeHelper.getTheme().equals(activity.getString(R.string.dark_red_theme))) {
            activity.themeHelper.setTheme(activity.getString(R.string.dark_red_theme));
            activity.themeChooserDialog.dismiss();
            activity.restartActivity();
        } else {
            activity.themeChooserDialog.dismiss();
        }
    }
}
