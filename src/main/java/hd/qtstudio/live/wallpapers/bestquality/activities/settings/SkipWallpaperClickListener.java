/*
 * Marks the current live wallpaper as due for change by storing a next-change time five minutes in
 * the past under LIVETOBECHANGEWALLDATENTIME in the activity's preferences, then confirms with a
 * toast.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities.settings;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import org.joda.time.DateTime;

class SkipWallpaperClickListener implements View.OnClickListener {
    final LiveWallpaperChangerSettingsActivity activity;

    SkipWallpaperClickListener(LiveWallpaperChangerSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences.Editor editor = activity.prefs.edit();
        // DateTime.toString writes ISO-8601 text with the local offset.
        editor.putString("LIVETOBECHANGEWALLDATENTIME", new DateTime().minusMinutes(5).toString());
        editor.apply();
        Toast.makeText(activity, "Current Live Wallpaper Skipped!", Toast.LENGTH_SHORT).show();
    }
}
