/*
 * Handles a tap on the orange entry of the SettingsActivity theme dialog. If orange is not the
 * stored theme, it stores orange, dismisses the dialog and calls restartActivity. When orange is
 * already current, it only dismisses the dialog.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities.settings;

import android.view.View;

import hd.qtstudio.live.wallpapers.bestquality.R;

class OrangeThemeClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    OrangeThemeClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public void onClick(View view) {
        if (!this.activity.themeHelper.getTheme().equals(this.activity.getString(R.string.orange_theme))) {
            this.activity.themeHelper.setTheme(this.activity.getString(R.string.orange_theme));
            this.activity.themeChooserDialog.dismiss();
            this.activity.restartActivity();
            // The early return keeps the dismiss below from running a second time.
            return;
        }
        this.activity.themeChooserDialog.dismiss();
    }
}
