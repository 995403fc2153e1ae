/*
 * Handles selection in the change-condition selector on LiveWallpaperChangerSettingsActivity. It
 * shows either the interval text or the time-of-day text, hides the other, and stores the chosen
 * mode string under CONDITIONMODETOCHANGEWALL. The activity supplies the Editor, and it is reused
 * for every selection.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities.settings;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

class ConditionModeListener implements AdapterView.OnItemSelectedListener {
    final LiveWallpaperChangerSettingsActivity activity;
    final SharedPreferences.Editor editor;

    ConditionModeListener(LiveWallpaperChangerSettingsActivity activity, SharedPreferences.Editor editor) {
        this.activity = activity;
        this.editor = editor;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 selects INTERVAL and position 1 selects TIMEOFTHEDAY. Any other position
        // changes neither the views nor the preferences.
        switch (position) {
            case 0:
                activity.intervalText.setVisibility(View.VISIBLE);
                activity.timeOfDayText.setVisibility(View.GONE);
                editor.putString("CONDITIONMODETOCHANGEWALL", "INTERVAL");
                editor.apply();
                break;
            case 1:
                activity.intervalText.setVisibility(View.GONE);
                activity.timeOfDayText.setVisibility(View.VISIBLE);
                editor.putString("CONDITIONMODETOCHANGEWALL", "TIMEOFTHEDAY");
                editor.apply();
                break;
            default:
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
