/*
 * Receives the hour and minute chosen in a time picker and passes them to
 * WallpaperTimeUtils.saveTimeOfDay with the activity's preferences. It then labels the time-of-day
 * text with the stored TIMEOFTHEDAYTEXT, prefixed with "at ".
 */
package hd.qtstudio.live.wallpapers.bestquality.activities.settings;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import hd.qtstudio.live.wallpapers.bestquality.utils.WallpaperTimeUtils;

class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final LiveWallpaperChangerSettingsActivity activity;

    TimeSetListener(LiveWallpaperChangerSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        WallpaperTimeUtils.saveTimeOfDay(activity.prefs, hourOfDay, minute);
        // Falls back to 12:00 AM when nothing is stored under that key.
        activity.timeOfDayText.setText("at " + activity.prefs.getString("TIMEOFTHEDAYTEXT", "12:00 AM"));
    }
}
