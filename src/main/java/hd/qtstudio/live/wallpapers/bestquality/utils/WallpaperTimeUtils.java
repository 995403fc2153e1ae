/*
 * Persists a chosen time of day to SharedPreferences. saveTimeOfDay stores a 12-hour label and
 * then calls scheduleNextChange, which stores the raw hour and minute and the next change moment
 * as DateTime text.
 */
package hd.qtstudio.live.wallpapers.bestquality.utils;

import android.content.SharedPreferences;

import java.util.Calendar;

import org.joda.time.DateTime;

public class WallpaperTimeUtils {


    // Stores the chosen time and the next moment (today or tomorrow) at which the wallpaper changes
    public static void scheduleNextChange(SharedPreferences.Editor editor, int hour, int min)
    {
        // Both values start from the current moment, so next keeps today's date and the current
        // milliseconds, since only hour, minute and second are replaced.
        Calendar cal = DateTime.now().toGregorianCalendar();
        DateTime next = new DateTime().withHourOfDay(hour);

        editor.putInt("TIMEOFTHEDAYHOUR", hour);
        editor.apply();

        next = next.withMinuteOfHour(min);

        editor.putInt("TIMEOFTHEDAYMINUTE", min);
        editor.apply();

        next = next.withSecondOfMinute(0);

        next = next.withDayOfMonth(cal.get(Calendar.DAY_OF_MONTH));

        // If the chosen time has already passed today, for example 09:00 picked at 14:30, the day
        // is moved forward through the Calendar before saving.
        if (DateTime.now().isAfter(next)) {
            cal.add(Calendar.DATE, 1);
        next = next.withDayOfMonth(cal.get(Calendar.DAY_OF_MONTH));
            if (cal.get(Calendar.DAY_OF_MONTH) == 1) {
                cal.add(Calendar.MONTH, 1);
                next = next.withMonthOfYear(cal.get(Calendar.MONTH) == 0 ? 12 : cal.get(Calendar.MONTH));
                if (cal.get(Calendar.MONTH) == 1) {
                    cal.add(Calendar.YEAR, 0);
                    next = next.withYear(cal.get(Calendar.YEAR));
                }
            }
        }

        // DateTime.toString() writes ISO-8601 text that includes the zone offset.
        editor.putString("LIVETOBECAHNGEWALLTIMEOFTHEDAY", next.toString());
        editor.apply();
    }

    // Saves the time as 12-hour text, then schedules using the original 24-hour value
    public static void saveTimeOfDay(SharedPreferences preferences, int hour, int min)
    {
        SharedPreferences.Editor editor = preferences.edit();

        // Hour 0 keeps the default of 12 AM, hour 12 gives 12 PM, and hour 15 gives 03 PM. Minutes
        // are zero-padded, so 15:05 becomes "03:05 PM".
        int displayHour = 12;
        String am_pm = "AM";

        if (hour >= 12) {
            am_pm = "PM";

            displayHour = hour > 12 ? hour - 12 : hour;
        } else  if (hour != 0) {
            displayHour = hour;
        }

        String time = String.format("%02d:%02d", displayHour, min) + " " + am_pm;
        editor.putString("TIMEOFTHEDAYTEXT", time);
        editor.apply();

        scheduleNextChange(editor, hour, min);
    }
}
