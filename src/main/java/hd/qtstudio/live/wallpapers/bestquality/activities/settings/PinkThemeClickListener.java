/*
 * Applies the pink theme picked in the theme chooser dialog by storing it through the activity's
 * theme helper and restarting the activity so the new theme is drawn.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities.settings;

import android.view.View;

import hd.qtstudio.live.wallpapers.bestquality.R;

class PinkThemeClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    PinkThemeClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Picking the theme already in use only closes the dialog, so no restart happens.
        if (!activity.themeHelper.getTheme().equals(activity.getString(R.string.pink_theme))) {
            activity.themeHelper.setTheme(activity.getString(R.string.pink_theme));
            activity.themeChooserDialog.dismiss();
            activity.restartActivity();
        } else {
            activity.themeChooserDialog.dismiss();
        }
    }
}
