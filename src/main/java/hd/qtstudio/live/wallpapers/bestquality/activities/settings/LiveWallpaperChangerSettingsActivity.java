/*
 * Settings screen for the automatic wallpaper changer, backed by the SharedPreferences file named
 * by R.string.pref_label. onCreate applies the stored theme before inflating the layout, then
 * initViews loads prefs, fills each view from stored keys and attaches the listeners. The toggle
 * handlers here, and the same-package listener classes, write changes back through that shared
 * prefs object. onResume re-reads the enable flag and the active wallpaper, because both can
 * change while the screen is away. prefs and themeHelper must be set before any handler runs.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities.settings;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import hd.qtstudio.live.wallpapers.bestquality.R;
import hd.qtstudio.live.wallpapers.bestquality.utils.ThemePreferences;

import org.joda.time.base.AbstractDateTime;
import org.joda.time.format.ISODateTimeFormat;

public class LiveWallpaperChangerSettingsActivity extends AppCompatActivity
{
    private LinearLayout enabledContainer;
    private SwitchCompat enableToggle;
    private SwitchCompat doubleTapToggle;
    private SwitchCompat longPressToggle;
    private LinearLayout skipImageContainer;

    /**
     * Labels listed in the interval dialog; WallpaperIntervalClickListener receives clicks on this
     * list, so an entry's position in the array is what a click reports.
     */
    String[] timeIntervals = new String[]{
            "Change On Phone Unlock",
            "1 Minutes",
            "2 Minutes",
            "5 Minutes",
            "10 Minutes",
            "15 Minutes",
            "30 Minutes",
            "45 Minutes",
            "1 Hour",
            "2 Hours",
            "5 Hours",
            "10 Hours",
            "1 Day",
            "2 Days",
            "5 Days",
            "1 Week",
            "2 Weeks"};
    TextView intervalText;
    /**
     * Null until initViews runs; every handler and update method reads through it.
     */
    SharedPreferences prefs;
    private ThemePreferences themeHelper;
    private LinearLayout enableToggleContainer;

    private Toolbar toolbar;

    private Spinner conditionSpinner;

    /**
     * Spinner entries. Position 0 is shown when the stored mode is "INTERVAL" and position 1 for
     * any other stored value.
     */
    private String[] conditionModes = {
            "after Time Interval",
            "after Specific Time",
    };

    TextView timeOfDayText;

    /**
     * The default of true means a missing key shows the changer as enabled. The null check makes
     * this a no-op until both views have been found.
     */
    private void updateEnableToggle() {
        if (enableToggle != null && enabledContainer != null) {

            enableToggle.setChecked(prefs.getBoolean("AUTOLIVECHANGERENABLED", true));
            if (enableToggle.isChecked()) {
                enabledContainer.setVisibility(View.VISIBLE);
            } else {
                enabledContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * getWallpaperInfo returns null for a static wallpaper, which hides the row. So the skip row
     * shows only when this app's package owns the live wallpaper and
     * AUTOLIVEWALLPAPERCHANGERACTIVE is true; its default is false.
     */
    private void updateSkipImageVisibility() {
        if (skipImageContainer != null) {
            WallpaperInfo wInfo = WallpaperManager.getInstance(this).getWallpaperInfo();
            if (wInfo != null && wInfo.getPackageName().equals(getPackageName())) {
                if (prefs.getBoolean("AUTOLIVEWALLPAPERCHANGERACTIVE", false)) {
                    skipImageContainer.setVisibility(View.VISIBLE);
                } else {
                    skipImageContainer.setVisibility(View.GONE);
                }
            } else {
                skipImageContainer.setVisibility(View.GONE);
            }
        }
    }


    private void initViews() {
        toolbar  = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);




        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setTitle("Auto Wallpaper Changer Settings");
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Must be assigned before any prefs read below and before updateEnableToggle or
        // updateSkipImageVisibility run.
        prefs = getSharedPreferences(getString(R.string.pref_label),MODE_PRIVATE);

        intervalText = findViewById(R.id.tx_time);
        intervalText.setText(prefs.getString("TIMETOCHANGEBACKGROUNDTEXT", "1 Hour"));

        // One editor is handed to ConditionModeListener, which uses it for spinner changes.
        SharedPreferences.Editor editor = prefs.edit();

        conditionSpinner = findViewById(R.id.condition_mode_spinner);
        ArrayAdapter<String> conditionAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, conditionModes);
        conditionSpinner.setAdapter(conditionAdapter);
        if (prefs.getString("CONDITIONMODETOCHANGEWALL", "INTERVAL").equals("INTERVAL")) {
            conditionSpinner.setSelection(0);
        } else {
            conditionSpinner.setSelection(1);
        }
        conditionSpinner.setOnItemSelectedListener(new ConditionModeListener(this, editor));



        timeOfDayText = findViewById(R.id.tx_time_of_day);
        // With no stored text this shows "at 12:00 AM".
        timeOfDayText.setText("at "+prefs.getString("TIMEOFTHEDAYTEXT", "12:00 AM"));



        doubleTapToggle = findViewById(R.id.double_tap_toggle);
        if (prefs.getBoolean("LIVEWALLPAPERDOUBLETAP", false)) {
            doubleTapToggle.setChecked(true);
        } else {
            doubleTapToggle.setChecked(false);
        }

        longPressToggle = findViewById(R.id.long_press_toggle);
        if (prefs.getBoolean("LIVEWALLPAPERLONGPRESS", false)) {
            longPressToggle.setChecked(true);
        } else {
            longPressToggle.setChecked(false);
        }

        skipImageContainer = findViewById(R.id.tx_skip_current_image);
        skipImageContainer.setOnClickListener(new SkipWallpaperClickListener(this));


        enabledContainer = findViewById(R.id.enabled_container);

        // The click target is the whole container, handled by AutoChangeToggleClickListener rather
        // than the switch itself.
        enableToggleContainer = findViewById(R.id.enable_disable_toggle_container);
        // Light themes get a dark translucent background, the others a light one
        if (!themeHelper.getTheme().equals(getString(R.string.white_theme)) && (!themeHelper.getTheme().equals(getString(R.string.orange_theme))) && (!themeHelper.getTheme().equals(getString(R.string.yellow_theme)))) {
            enableToggleContainer.setBackgroundColor(Color.parseColor("#33ffffff"));
        } else {
            enableToggleContainer.setBackgroundColor(Color.parseColor("#33000000"));
        }
        enableToggleContainer.setOnClickListener( new AutoChangeToggleClickListener(this));


        // This lookup must come before updateEnableToggle, which does nothing while enableToggle
        // or enabledContainer is null.
        enableToggle = findViewById(R.id.enable_disable_toggle);
        updateEnableToggle();
        updateSkipImageVisibility();
    }


    /**
     * Flips the stored flag; because the default is true, the first call on a fresh install writes
     * false. apply updates the in-memory prefs at once, so updateEnableToggle already reads the
     * new value even though the disk write is asynchronous.
     */
    final void toggleAutoChange() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("AUTOLIVECHANGERENABLED", !prefs.getBoolean("AUTOLIVECHANGERENABLED", true));
        editor.apply();
        updateEnableToggle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        themeHelper = new ThemePreferences(this);
        // setTheme has to precede setContentView so the layout inflates with the chosen style; if
        // the lookup throws, DarkGreyTheme is used.
        try{
            setTheme(getResources().getIdentifier(themeHelper.getTheme(),"style",getPackageName()));
        }catch(Exception exception){
            setTheme(R.style.DarkGreyTheme);
        }

        setContentView(R.layout.activity_live_wallpaper_changer_settings);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Runs last because it reads themeHelper and finds views in the layout set above.
        initViews();
    }



    /**
     * The new state comes from the stored flag, not from the switch, and the switch is set to
     * match. Stored false makes both the switch and the pref true.
     */
    public void onDoubleTapToggleClicked(View v) {
        boolean isDoubleTapEnabled = false;
        if (prefs.getBoolean("LIVEWALLPAPERDOUBLETAP", false)) {
            doubleTapToggle.setChecked(false);
            isDoubleTapEnabled = false;
        } else {
            doubleTapToggle.setChecked(true);
            isDoubleTapEnabled = true;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("LIVEWALLPAPERDOUBLETAP", isDoubleTapEnabled);
        editor.apply();
    }



    /**
     * Same flip as the double-tap handler, for the LIVEWALLPAPERLONGPRESS key.
     */
    public void onLongPressToggleClicked(View v) {
        boolean isLongPressEnabled = false;
        if (prefs.getBoolean("LIVEWALLPAPERLONGPRESS", false)) {
            longPressToggle.setChecked(false);
            isLongPressEnabled = false;
        } else {
            longPressToggle.setChecked(true);
            isLongPressEnabled = true;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("LIVEWALLPAPERLONGPRESS", isLongPressEnabled);
        editor.apply();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow finishes the activity, and the item still goes on to the superclass.
        if (id == android.R.id.home)
        {
           finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume()
    {
        // Refreshed on every return, since the live wallpaper or the flags may have changed
        // elsewhere.
        updateSkipImageVisibility();
        updateEnableToggle();

        super.onResume();
    }

    /**
     * Parses the stored ISO timestamp and opens a 12-hour picker at its hour and minute. Joda
     * converts the parsed instant to the default zone, so on a device at UTC+2 the default
     * midnight-UTC value opens the picker at 2:00 AM. TimeSetListener handles the chosen time.
     */
    public void open_time_of_day_time_picker(View view) {
        AbstractDateTime dt = ISODateTimeFormat.dateTime().parseDateTime(prefs.getString("LIVETOBECAHNGEWALLTIMEOFTHEDAY", "1994-12-31T00:00:00.000Z"));

        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(this, new TimeSetListener(this), dt.getHourOfDay(), dt.getMinuteOfHour(), false);
        Log.d("TIMEOFTHEDAY", "open_time_of_day_time_picker: hour : "+dt.getHourOfDay()+" minutes : "+dt.getMinuteOfHour()+" :: "+dt.toString());
        mTimePicker.show();
    }


    /**
     * Builds a dialog whose list shows timeIntervals; WallpaperIntervalClickListener gets the
     * dialog along with the activity.
     */
    public void open_time_selector_dialog(View view) {


        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_time_selector);

        ListView listView = dialog.findViewById(R.id.time_selector_list_view);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, timeIntervals);
        listView.setAdapter(adapter);


        listView.setOnItemClickListener(new WallpaperIntervalClickListener(this, dialog));

        // The show call is posted to the main looper and runs on a later pass of the message
        // queue, not inside this click.
        new Handler(Looper.getMainLooper())
                .post(new DialogShowRunnable(this, dialog));
    }
}
