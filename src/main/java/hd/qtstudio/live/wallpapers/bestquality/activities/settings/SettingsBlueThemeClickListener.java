/*
 * Applies the blue theme from the theme chooser. If the current theme string from the activity's
 * themeHelper differs from R.string.blue_theme, it stores that value, dismisses the chooser and
 * calls restartActivity. If the strings already match, it only closes the chooser.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities.settings;

import android.view.View;

import hd.qtstudio.live.wallpapers.bestquality.R;

class SettingsBlueThemeClickListener implements View.OnClickListener {
    final SettingsActivity settingsActivity;

    SettingsBlueThemeClickListener(SettingsActivity activity) {
        this.settingsActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!settingsActivity.themeHelper.getTheme().equals(settingsActivity.getString(R.string.blue_theme))) {
            settingsActivity.themeHelper.setTheme(settingsActivity.getString(R.string.blue_theme));
            settingsActivity.themeChooserDialog.dismiss();
            settingsActivity.restartActivity();
        } else {
            settingsActivity.themeChooserDialog.dismiss();
        }
    }
}
