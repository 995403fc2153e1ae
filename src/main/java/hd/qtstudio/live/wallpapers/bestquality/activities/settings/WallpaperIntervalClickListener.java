/*
 * Handles a pick from the wallpaper interval list. The position becomes an unlock flag plus an
 * interval in seconds, and a display label is stored and shown. Then the dialog closes and the
 * next change time is recomputed from the stored last change time. Every write goes to the
 * activity's preferences through one editor that is applied several times. The label is read from
 * activity.timeIntervals at the same position, so that array and the switch must list intervals in
 * the same order.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities.settings;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

class WallpaperIntervalClickListener implements AdapterView.OnItemClickListener {
    /**
     * Settings activity whose prefs, timeIntervals and intervalText are read and written here.
     */
    final LiveWallpaperChangerSettingsActivity activity;
    /**
     * Interval chooser dialog, dismissed once the choice is saved.
     */
    final Dialog dialog;

    WallpaperIntervalClickListener(LiveWallpaperChangerSettingsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // One editor serves every write below; each apply commits what was put since the previous
        // apply.
        SharedPreferences.Editor editor = activity.prefs.edit();

        // Position 0 means "on phone unlock"; the others are intervals in seconds
        switch (position) {
            // Stores interval 0 with the unlock flag set to true.
            case 0:
                editor.putBoolean("LIVECHANGEONPHONEUNLOCK", true);
                editor.putInt("TIMETOCHANGEBACKGROUND", 0);
                editor.apply();
                break;
            // Every other case clears the unlock flag and stores its interval in seconds: 60 is
            // one minute, and 120, 300 and 600 below are two, five and ten minutes.
            case 1:
                editor.putBoolean("LIVECHANGEONPHONEUNLOCK", false);
                editor.putInt("TIMETOCHANGEBACKGROUND", 60);
                editor.apply();
                break;
            case 2:
                editor.putBoolean("LIVECHANGEONPHONEUNLOCK", false);
                editor.putInt("TIMETOCHANGEBACKGROUND", 120);
                editor.apply();
                break;
            case 3:
                editor.putBoolean("LIVECHANGEONPHONEUNLOCK", false);
                editor.putInt("TIMETOCHANGEBACKGROUND", 300);
                editor.apply();
                break;
            case 4:
                editor.putBoolean("LIVECHANGEONPHONEUNLOCK", false);
                editor.putInt("TIMETOCHANGEBACKGROUND", 600);
                editor.apply();
                break;
            case 5:
                editor.putBoolean("LIVECHANGEONPHONEUNLOCK", false);
                editor.putInt("TIMETOCHANGEBACKGROUND", 900);
                editor.apply();
                break;
            case 6:
                editor.putBoolean("LIVECHANGEONPHONEUNLOCK", false);
                editor.putInt("TIMETOCHANGEBACKGROUND", 1800);
                editor.apply();
                break;
            case 7:
                editor.putBoolean("LIVECHANGEONPHONEUNLOCK", false);
                editor.putInt("TIMETOCHANGEBACKGROUND", 2700);
                editor.apply();
                break;
            case 8:
                editor.putBoolean("LIVECHANGEONPHONEUNLOCK", false);
                editor.putInt("TIMETOCHANGEBACKGROUND", 3600);
                editor.apply();
                break;
            // 7200 s is two hours; 18000 and 36000 below are five and ten hours.
            case 9:
                editor.putBoolean("LIVECHANGEONPHONEUNLOCK", false);
                editor.putInt("TIMETOCHANGEBACKGROUND", 7200);
                editor.apply();
                break;
            case 10:
                editor.putBoolean("LIVECHANGEONPHONEUNLOCK", false);
                editor.putInt("TIMETOCHANGEBACKGROUND", 18000);
                editor.apply();
                break;
            case 11:
                editor.putBoolean("LIVECHANGEONPHONEUNLOCK", false);
                editor.putInt("TIMETOCHANGEBACKGROUND", 36000);
                editor.apply();
                break;
            // 86400 s is one day; the cases after it are 2, 5, 7 and 14 days.
            case 12:
                editor.putBoolean("LIVECHANGEONPHONEUNLOCK", false);
                editor.putInt("TIMETOCHANGEBACKGROUND", 86400);
                editor.apply();
                break;
            case 13:
                editor.putBoolean("LIVECHANGEONPHONEUNLOCK", false);
                editor.putInt("TIMETOCHANGEBACKGROUND", 172800);
                editor.apply();
                break;
            case 14:
                editor.putBoolean("LIVECHANGEONPHONEUNLOCK", false);
                editor.putInt("TIMETOCHANGEBACKGROUND", 432000);
                editor.apply();
                break;
            case 15:
                editor.putBoolean("LIVECHANGEONPHONEUNLOCK", false);
                editor.putInt("TIMETOCHANGEBACKGROUND", 604800);
                editor.apply();
                break;
            // Position 16, 1209600 s or 14 days, is the largest; a position above 16 matches no
            // case and leaves the stored interval and flag as they were.
            case 16:
                editor.putBoolean("LIVECHANGEONPHONEUNLOCK", false);
                editor.putInt("TIMETOCHANGEBACKGROUND", 1209600);
                editor.apply();
                break;
        }

        // Only position 0 ("on phone unlock") stores and shows its label without the "Every "
        // prefix.
        if (position == 0) {
            // Stored and shown exactly as the list label.
            editor.putString("TIMETOCHANGEBACKGROUNDTEXT", activity.timeIntervals[position]);
            activity.intervalText.setText(activity.timeIntervals[position]);
        } else {
            // For a label L the stored and shown text is "Every " followed by L.
            editor.putString("TIMETOCHANGEBACKGROUNDTEXT", "Every " + activity.timeIntervals[position]);
            activity.intervalText.setText("Every " + activity.timeIntervals[position]);
        }
        // Commits the label before the dialog is dismissed.
        editor.apply();

        dialog.dismiss();

        // Next change time = last change time + selected interval
        DateTime dateTime = ISODateTimeFormat.dateTime()
                .parseDateTime(activity.prefs.getString("LASTTOBECHANGEWALLDATENTIME", "1994-12-31T18:20:55.445Z"));
        // parseDateTime expects the full ISO form with milliseconds and offset, which is what
        // DateTime.toString writes back. With nothing stored, the fixed fallback date is used, so
        // the result stays in that past year. The interval is read back from prefs, which already
        // holds the value applied above; for position 1 that adds 60 * 1000 = 60000 ms, one
        // minute, and position 0 adds nothing. The 3600 fallback applies only if no interval has
        // ever been stored. The largest product, 1209600 * 1000 = 1,209,600,000, stays below the
        // int limit of 2,147,483,647.
        editor.putString("LIVETOBECHANGEWALLDATENTIME", dateTime.
                plusMillis(activity.prefs.getInt("TIMETOCHANGEBACKGROUND", 3600) * 1000).toString());
        editor.apply();
    }
}
