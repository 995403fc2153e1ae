/*
 * Toggles the stored clear-cache-on-exit flag on each click and sets the settings activity's
 * toggle to match the value just written, so the two stay in step.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities.settings;

import android.content.SharedPreferences;
import android.view.View;

class ClearCacheOnExitClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    ClearCacheOnExitClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences.Editor preferencesEditor;
        // A missing key reads as false, so the first click stores true and checks the toggle; each
        // later click flips both back and forth.
        if (activity.preferences.getBoolean("CLEARCACHEONEXIT", false)) {
            preferencesEditor = activity.preferences.edit();
            preferencesEditor.putBoolean("CLEARCACHEONEXIT", false);
            preferencesEditor.apply();
            activity.clearCacheOnExitToggle.setChecked(false);
        } else {
            preferencesEditor = activity.preferences.edit();
            preferencesEditor.putBoolean("CLEARCACHEONEXIT", true);
            preferencesEditor.apply();
            activity.clearCacheOnExitToggle.setChecked(true);
        }
    }
}
