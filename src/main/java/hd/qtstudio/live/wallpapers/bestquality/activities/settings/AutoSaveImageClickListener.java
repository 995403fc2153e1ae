/*
 * Flips the stored auto-save-image flag on each click and shows the new value in the settings
 * activity's toggle.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities.settings;

import android.content.SharedPreferences;
import android.view.View;

class AutoSaveImageClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    AutoSaveImageClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        SharedPreferences.Editor editor = activity.preferences.edit();
        // Both reads run before apply, so they see the same old value; a missing key counts as
        // true, so the first click stores false.
        activity.autoSaveImageToggle.setChecked(!activity.preferences.getBoolean("AUTOSAVEIMAGE", true));
        editor.putBoolean("AUTOSAVEIMAGE", !activity.preferences.getBoolean("AUTOSAVEIMAGE", true));
        editor.apply();
    }
}
