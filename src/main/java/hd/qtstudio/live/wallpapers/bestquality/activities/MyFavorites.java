/*
 * Shows the user's favorite wallpapers in a grid built from URL string sets in SharedPreferences,
 * and switches between the live and static sets from the options menu. onCreate applies the saved
 * theme, builds the views and loads favorites. If no reward window is open and the pro flag is not
 * set, it also takes the AdLoader from the Application and starts ads. Ad decisions compare ISO
 * timestamps stored in preferences with the current time. onPause and onDestroy clear the ad
 * layout and cancel handler callbacks, and onResume tries to load an ad again.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import hd.qtstudio.live.wallpapers.bestquality.R;
import hd.qtstudio.live.wallpapers.bestquality.adapter.LiveImageAdapter;
import hd.qtstudio.live.wallpapers.bestquality.adapter.StaticImageAdapter;
import hd.qtstudio.live.wallpapers.bestquality.application.AdLoader;
import hd.qtstudio.live.wallpapers.bestquality.model.Photo;
import hd.qtstudio.live.wallpapers.bestquality.model.WallpaperItem;
import hd.qtstudio.live.wallpapers.bestquality.utils.GridLayoutManagerWrapper;
import hd.qtstudio.live.wallpapers.bestquality.utils.ThemePreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class MyFavorites extends AppCompatActivity {

    private Toolbar toolbar;
    private SharedPreferences prefs;
    private RecyclerView recyclerView;
    private StaticImageAdapter staticAdapter;
    private LiveImageAdapter liveAdapter;
    private TextView categoryNameText;
    /**
     * Backing lists for the two adapters; loadFavorites only appends, so a mode switch clears both
     * lists before reloading.
     */
    private ArrayList<WallpaperItem> staticWallpapers = new ArrayList<>();
    private ArrayList<Photo> liveWallpapers = new ArrayList<>();
    /**
     * Selects the favorites set and adapter: true reads VIDEOFAVORITES into LiveImageAdapter,
     * false reads FAVORITES into StaticImageAdapter.
     */
    private Boolean liveMode;
    private boolean initialized = false;

    /**
     * Stays null when ads are off at creation, which turns loadAdIfNeeded and the refresh in
     * setupAds into no-ops.
     */
    AdLoader adLoader;
    RelativeLayout adContainer;

    Handler handler;
    Runnable adTask;

    int pollCount = 1;
    /**
     * Seconds since the SAVEDDATENTIME and ADRELOADEDDATENTIME timestamps, recomputed by
     * updateElapsedTimes and used by setupAds to throttle refreshes.
     */
    int secondsSinceSaved = 0;
    int secondsSinceAdReload = 0;

    /**
     * Set true in onResume and false in onPause and onDestroy.
     */
    Boolean resumed = true;

    /**
     * Returns the current time from the device clock in the default time zone
     * @return String ISO timestamp
     */
    private String currentTimestamp(){
        DateTime dateTime = DateTime.now();
        String timeStamp = dateTime.toString();

        return timeStamp;
    }

    /**
     * Must run before loadFavorites and any ad check, because it sets the starting live mode and
     * creates prefs, handler and the category text that updateTitle writes.
     */
    private void initViews(){
        liveMode = true;
        initialized = true;

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        categoryNameText = (TextView) findViewById(R.id.trend_sortname_cat_name);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Favorites");
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        prefs = getSharedPreferences(getString(R.string.pref_label), MODE_PRIVATE);

        handler = new Handler();
    }

    /**
     * Appends one item per stored URL to the current mode's list and attaches a new adapter.
     * HashSet order decides the grid order, so it does not follow the order in which favorites
     * were saved. A missing or empty set shows the empty section and attaches nothing.
     */
    private void loadFavorites() {

        LinearLayout noFavorite = (LinearLayout) findViewById(R.id.no_favorite_section);
        noFavorite.setVisibility(View.GONE);

        if (getSupportActionBar() != null) {
            updateTitle();
        }

        Set<String> imageURLSet = new HashSet<>();
        if (liveMode) {
            // The set returned by getStringSet is only copied into a list below, never modified.
            imageURLSet = prefs.getStringSet("VIDEOFAVORITES", null);
        } else {
            imageURLSet = prefs.getStringSet("FAVORITES", null);
        }

        if (imageURLSet != null) {
            if (imageURLSet.size() == 0) {
                noFavorite.setVisibility(View.VISIBLE);
                return;
            }

            ArrayList<String> imageURLs = new ArrayList<>();
            imageURLs.addAll(imageURLSet);

            for (int i = 0; i < imageURLs.size(); i++) {

                if (liveMode) {
                    // Only the URL is known for a favorite, so the other item fields are left
                    // empty or zero.
                    Photo p = new Photo(imageURLs.get(i), "", 0, 0, 0, "");
                    liveWallpapers.add(p);
                } else {
                    WallpaperItem wp = new WallpaperItem(imageURLs.get(i), "", "",
                            0, 0, 0, "|");
                    staticWallpapers.add(wp);
                }

            }

            try {
                // span_count is a string resource parsed to an int; a non-numeric value throws, is
                // logged, and leaves no adapter attached.
                recyclerView.setLayoutManager(new GridLayoutManagerWrapper(this, Integer.valueOf(getResources().getString(R.string.span_count))));
                if (liveMode) {
                    liveAdapter = new LiveImageAdapter(MyFavorites.this, liveWallpapers);
                    recyclerView.setAdapter(liveAdapter);
                } else {
                    staticAdapter = new StaticImageAdapter(MyFavorites.this, staticWallpapers);
                    recyclerView.setAdapter(staticAdapter);
                }
            } catch(Exception e) {
                Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
            }
        } else {
            noFavorite.setVisibility(View.VISIBLE);
        }
    }

    private void updateTitle() {
        if (liveMode) {
            categoryNameText.setText("Live Wallpapers");
        } else {
            categoryNameText.setText("Static 4K Wallpapers");
        }
    }

    /**
     * getStandardMinutes truncates toward zero, so an end time 59 seconds away gives 0 and already
     * counts as expired. The fallback date gives a large negative value, and an unparsable stored
     * value makes parseDateTime throw to the caller.
     */
    public Boolean isRewardActive() {
        // True while the stored reward end time is still in the future

        DateTimeFormatter fmt = ISODateTimeFormat.dateTime();
        String timestamp = prefs.getString("TOBEENDEDDATENTIME", "1994-12-31T18:20:55.445+05:30");
        DateTime date = fmt.parseDateTime(timestamp);

        Duration duration = new Duration(DateTime.now(),
                date);

        long diff = duration.getStandardMinutes();
        return diff > 0;
    }

    /**
     * Each counter keeps its previous value when its timestamp or the current time fails to parse.
     * Missing keys default to a date long past, which gives very large elapsed values, far above
     * the 300 and 30 second limits in setupAds. The int cast holds spans up to about 68 years.
     */
    public void updateElapsedTimes() {

        DateTimeFormatter fmt = ISODateTimeFormat.dateTime();

        DateTime savedTime = null;
        DateTime reloadTime = null;

        try {
            String savedTimestamp = prefs.getString("SAVEDDATENTIME", "1994-12-31T18:20:55.445Z");
            savedTime = fmt.parseDateTime(savedTimestamp);

            String reloadTimestamp = prefs.getString("ADRELOADEDDATENTIME", "1994-12-31T18:20:55.445Z");
            reloadTime = fmt.parseDateTime(reloadTimestamp);
        } catch (Exception e) {
            Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
        }

        DateTime now = null;
        try {
            // The current time is formatted and parsed again so it goes through the same formatter
            // as the stored values.
            String timestamp = currentTimestamp();
            now = fmt.parseDateTime(timestamp);
        } catch (Exception e) {
            Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
        }

        // Seconds Triggers

        if (now != null && savedTime != null) {
            try {
                Duration duration = new Duration(savedTime, now);
                secondsSinceSaved = (int) duration.getStandardSeconds();
            } catch (Exception e) {
                secondsSinceSaved = 0;
            }
        }

        if (now != null && reloadTime != null) {
            try {
                Duration duration = new Duration(reloadTime, now);
                secondsSinceAdReload = (int) duration.getStandardSeconds();
            } catch (Exception e) {
                secondsSinceAdReload = 0;
            }
        }
    }

    /**
     * Refreshes only when no ad is loaded, more than 300 seconds have passed since SAVEDDATENTIME,
     * and more than 30 seconds since ADRELOADEDDATENTIME. For example, 400 and 20 seconds skip the
     * refresh. loadAdIfNeeded runs in either case while ads are allowed.
     */
    public void setupAds() {

        updateElapsedTimes();

        adContainer = (RelativeLayout) findViewById(R.id.adViewContainer);

        // Show ads only without an active reward and without the pro version

        if (!isRewardActive() && !prefs.getBoolean("PROVERSIONPURCHASED", false)) {

            if ( adLoader != null && !adLoader.isAdLoaded() && secondsSinceSaved > 300 && secondsSinceAdReload > 30) {
                adLoader.refreshAd(adContainer);
            }

            loadAdIfNeeded();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemePreferences themePreferences = new ThemePreferences(this);
        try {
            // Resolves the saved theme name to a style id by name; any exception falls back to
            // DarkGreyTheme. This has to happen before setContentView so the layout inflates with
            // the theme.
            setTheme(getResources().getIdentifier(themePreferences.getTheme(), "style", this.getPackageName()));
        } catch (Exception e) {
            setTheme(R.style.DarkGreyTheme);
        }
        setContentView(R.layout.activity_my_favorites);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        initViews();
        loadFavorites();

        if (!isRewardActive() && !prefs.getBoolean("PROVERSIONPURCHASED", false)) {
            // The Application object is cast to AdLoader, so the app's Application class must
            // implement it or this line throws.
            adLoader = (AdLoader) this.getApplication();

            setupAds();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu options) {

        getMenuInflater().inflate(R.menu.myfavorite_activity_menu, options);

        return super.onCreateOptionsMenu(options);
    }

    @Override
    protected void onDestroy() {
        resumed = false;

        // Clearing the layout and then nulling adLoader stops any later loadAdIfNeeded or setupAds
        // call from reaching the ad code.
        if(adLoader != null) {
            adLoader.clearLayout(adContainer);
            adLoader = null;
        }

        // Drops every pending runnable and message so none of them runs against a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.options_static_wallpaper) {
            // Both menu branches report removal of all current items before clearing the lists,
            // keeping the adapters' counts in line with the data, then reload in the chosen mode.
            if (staticAdapter != null) {
                staticAdapter.notifyItemRangeRemoved(0, staticWallpapers.size());
            }
            if (liveAdapter != null) {
                liveAdapter.notifyItemRangeRemoved(0, liveWallpapers.size());
            }
            staticWallpapers.clear();
            liveWallpapers.clear();

            liveMode = false;
            loadFavorites();
        } else if (id == R.id.options_livewallpaper) {
            if (staticAdapter != null) {
                staticAdapter.notifyItemRangeRemoved(0, staticWallpapers.size());
            }
            if (liveAdapter != null) {
                liveAdapter.notifyItemRangeRemoved(0, liveWallpapers.size());
            }
            staticWallpapers.clear();
            liveWallpapers.clear();

            liveMode = true;
            loadFavorites();
        } else if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // The ad is cleared on every pause; onResume calls loadAdIfNeeded to start it again.
        resumed = false;
        if(adLoader != null) {
            adLoader.clearLayout(adContainer);
        }
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    @Override
    protected void onResume() {
        resumed = true;
        loadAdIfNeeded();
        super.onResume();
    }

    /**
     * Creates a new FavoritesRefreshTask on each call and runs it directly on the calling thread
     * rather than through the handler. Nothing happens when adLoader is null, a reward is active
     * or the pro flag is set.
     */
    public void loadAdIfNeeded() {

        if (adLoader != null && !isRewardActive() && !prefs.getBoolean("PROVERSIONPURCHASED", false)) {


            adTask = new FavoritesRefreshTask(this);

            adTask.run();
        }
    }

}
