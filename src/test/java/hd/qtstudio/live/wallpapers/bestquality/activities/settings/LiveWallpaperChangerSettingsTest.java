/*
 * Checks that LiveWallpaperChangerSettingsActivity turns each tap into the preference keys the
 * wallpaper service reads. Each test builds the screen, clicks a row or dialog item, then reads
 * the shared preferences and the visible labels. Time-based cases pin the Joda-Time clock with
 * DateTimeUtils so the computed next change is predictable, and the clock is put back after every
 * test.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities.settings;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import hd.qtstudio.live.wallpapers.bestquality.R;
import hd.qtstudio.live.wallpapers.bestquality.VideoLiveWallpaperService;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.format.ISODateTimeFormat;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperChangerSettingsTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Mode 0 is Context.MODE_PRIVATE; the file name matches the one the screen writes to.
     */
    private final SharedPreferences prefs = app.getSharedPreferences(app.getString(R.string.pref_label), 0);

    private static LiveWallpaperChangerSettingsActivity start() {
        LiveWallpaperChangerSettingsActivity screen = Robolectric.buildActivity(LiveWallpaperChangerSettingsActivity.class).setup().get();
        // Idling after setup runs work the screen posted while starting, so views and labels are
        // final before a test clicks anything.
        shadowOf(getMainLooper()).idle();
        return screen;
    }

    @After
    public void systemClock() {
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void onOffDoubleTapAndLongPressAreStoredForTheService() {
        LiveWallpaperChangerSettingsActivity screen = start();
        // Turning the changer off is stored as false and hides the whole container of options that
        // only apply while it is on.
        screen.findViewById(R.id.enable_disable_toggle_container).performClick();
        assertEquals(false, prefs.getBoolean("AUTOLIVECHANGERENABLED", true));
        assertEquals(View.GONE, screen.findViewById(R.id.enabled_container).getVisibility());

        SwitchCompat doubleTap = screen.findViewById(R.id.double_tap_toggle);
        ((View) doubleTap.getParent()).performClick();
        SwitchCompat longPress = screen.findViewById(R.id.long_press_toggle);
        ((View) longPress.getParent()).performClick();
        assertTrue(prefs.getBoolean("LIVEWALLPAPERDOUBLETAP", false) && doubleTap.isChecked());
        assertTrue(prefs.getBoolean("LIVEWALLPAPERLONGPRESS", false) && longPress.isChecked());
    }

    @Test
    public void intervalChoiceSetsTheIntervalAndTheNextChange() {
        // Seeds the last change time so the next change can be checked as this value plus the
        // chosen interval.
        prefs.edit().putString("LASTTOBECHANGEWALLDATENTIME", "2021-06-01T10:00:00.000Z").commit();
        LiveWallpaperChangerSettingsActivity screen = start();
        screen.findViewById(R.id.tx_time).performClick();
        shadowOf(getMainLooper()).idle();
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.time_selector_list_view);
        // Item 3 of the interval list stands for 300 seconds, shown as "Every 5 Minutes"; 10:00:00
        // plus 300 seconds gives the 10:05:00 expected below.
        choices.performItemClick(null, 3, 3);

        assertEquals(300, prefs.getInt("TIMETOCHANGEBACKGROUND", 0));
        assertEquals("Every 5 Minutes", ((TextView) screen.findViewById(R.id.tx_time)).getText().toString());
        // Both sides are compared as epoch millis, so the stored string may use any zone offset
        // that names the same instant.
        assertEquals(DateTime.parse("2021-06-01T10:05:00.000Z").getMillis(), ISODateTimeFormat.dateTime()
                .parseDateTime(prefs.getString("LIVETOBECHANGEWALLDATENTIME", "")).getMillis());
    }

    @Test
    public void timeOfDayPassedOn30NovemberMovesTo1December() {
        // The clock is fixed at 20:00 on 30 November, so a time of day of 08:00 has already passed
        // today.
        DateTimeUtils.setCurrentMillisFixed(new DateTime(2021, 11, 30, 20, 0).getMillis());
        LiveWallpaperChangerSettingsActivity screen = start();
        ((Spinner) screen.findViewById(R.id.condition_mode_spinner)).setSelection(1);
        shadowOf(getMainLooper()).idle();
        assertEquals("TIMEOFTHEDAY", prefs.getString("CONDITIONMODETOCHANGEWALL", ""));

        screen.findViewById(R.id.tx_time_of_day).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(8, 0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertEquals("at 08:00 AM", ((TextView) screen.findViewById(R.id.tx_time_of_day)).getText().toString());
        // Because 08:00 is past, the next change rolls to the following day, which crosses the
        // month end into 1 December rather than landing on a 31 November.
        assertEquals(new DateTime(2021, 12, 1, 8, 0).getMillis(), ISODateTimeFormat.dateTime()
                .parseDateTime(prefs.getString("LIVETOBECAHNGEWALLTIMEOFTHEDAY", "")).getMillis());
    }

    @Test
    public void skipShowsWhileTheChangerRunsAndMovesTheNextChangeIntoThePast() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager.getInstance(app).setWallpaperComponent(new ComponentName(app, VideoLiveWallpaperService.class));
        // The skip row is shown only while the service is the current wallpaper and the changer is
        // marked active.
        prefs.edit().putBoolean("AUTOLIVEWALLPAPERCHANGERACTIVE", true).commit();
        DateTimeUtils.setCurrentMillisFixed(new DateTime(2021, 6, 1, 12, 0).getMillis());
        LiveWallpaperChangerSettingsActivity screen = start();
        View skip = screen.findViewById(R.id.tx_skip_current_image);
        assertEquals(View.VISIBLE, skip.getVisibility());

        skip.performClick();
        // With the clock fixed at 12:00, skipping writes 11:55, five minutes earlier, so the next
        // change is already due; the stored text must match DateTime.toString exactly.
        assertEquals(new DateTime(2021, 6, 1, 11, 55).toString(), prefs.getString("LIVETOBECHANGEWALLDATENTIME", ""));
        assertEquals("Current Live Wallpaper Skipped!", ShadowToast.getTextOfLatestToast());
    }
}
