/*
 * Tests the category grid screen against a stub server started once for the class. Each test first
 * empties the shared database. Because the grid's loads finish on other threads, waitFor polls up
 * to 400 times at 25 ms, about ten seconds, while draining the main looper. open starts the grid
 * from extras the way a tile would, while tap goes through a real WallpaperAdapter tile click. The
 * tests then check the adapter type, item counts, sorting, fallbacks, error handling, the hand-off
 * to the viewer, drawer actions and ads.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import hd.qtstudio.live.wallpapers.bestquality.R;
import hd.qtstudio.live.wallpapers.bestquality.adapter.LiveImageAdapter;
import hd.qtstudio.live.wallpapers.bestquality.adapter.StaticImageAdapter;
import hd.qtstudio.live.wallpapers.bestquality.adapter.WallpaperAdapter;
import hd.qtstudio.live.wallpapers.bestquality.model.Wallpaper;
import hd.qtstudio.live.wallpapers.bestquality.model.WallpaperItem;
import hd.qtstudio.live.wallpapers.bestquality.viewmodel.LiveWallpaperViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

// Conscrypt as the first security provider breaks the JDK TLS of the stub server
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
public class CatGridViewActivityTest {

    /**
     * Runs before any test, so every grid load has a server to reach.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.startOnce();
    }

    /** Other screens' tests fill the shared database; each grid test starts from an empty one. */
    @Before
    public void emptyDatabase() {
        // Clearing through a view model reaches the same database the activity reads.
        LiveWallpaperViewModel viewModel = new LiveWallpaperViewModel(RuntimeEnvironment.getApplication());
        viewModel.deleteAllWallpapers();
        viewModel.deleteAllLiveWallpapers();
        viewModel.deleteAllCategories();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Stops early once done holds. After 400 tries it returns without failing, leaving a load
        // that never settled to the test's own asserts.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            // Each round idles the main looper so callbacks posted from other threads get to run.
            shadowOf(getMainLooper()).idle();
        }
    }

    private static SharedPreferences prefs() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getSharedPreferences(app.getString(R.string.pref_label), Context.MODE_PRIVATE);
    }

    /** Opens the grid with a category tile's extras and waits until the first load settles. */
    private static CatGridViewActivity open(String cat, String title) throws InterruptedException {
        // CAT is the category key the grid loads, and TITLE becomes the action bar title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CatGridViewActivity.class)
                .putExtra("CAT", cat).putExtra("TITLE", title);
        CatGridViewActivity grid = Robolectric.buildActivity(CatGridViewActivity.class, intent).setup().get();
        // Waits on the activity's own loading flag rather than a fixed delay.
        waitFor(() -> !grid.loading);
        return grid;
    }

    private static int shown(CatGridViewActivity grid) {
        return grid.recyclerView.getAdapter().getItemCount();
    }

    private static View view(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** Taps a category tile as the categories tab shows it and opens the grid it starts. */
    private static CatGridViewActivity tap(Wallpaper tile) throws InterruptedException {
        // A bare activity hosts the tile list so the adapter's click handler has a real context to
        // start an activity from.
        Activity tabs = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView tiles = new RecyclerView(tabs);
        tiles.setLayoutManager(new LinearLayoutManager(tabs));
        // The tile's third field, empty or yes, decides whether the grid opens static or live
        // wallpapers in the test below.
        tiles.setAdapter(new WallpaperAdapter(tabs, new ArrayList<>(Collections.singletonList(tile)), "categories"));
        tabs.setContentView(tiles);
        // Idling lays out the list, so a view holder exists at position 0 to click.
        shadowOf(getMainLooper()).idle();
        tiles.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The grid is started from the exact intent the tile click produced, extras included.
        CatGridViewActivity grid = Robolectric.buildActivity(CatGridViewActivity.class, shadowOf(tabs).getNextStartedActivity()).setup().get();
        waitFor(() -> !grid.loading);
        return grid;
    }

    @Test
    public void categoryTileOpensItsStaticOrLiveWallpapers() throws Exception {
        CatGridViewActivity grid = tap(new Wallpaper("nature", "Nature", "", ""));
        assertEquals("Nature", grid.getSupportActionBar().getTitle());
        assertTrue(grid.recyclerView.getAdapter() instanceof StaticImageAdapter);
        // Six is the stub server's count for nature, and the first item's category shows the CAT
        // extra reached the request.
        assertEquals(6, shown(grid));
        assertEquals("nature", grid.items.get(0).getCatName());

        CatGridViewActivity live = tap(new Wallpaper("live_nature", "Live Nature", "yes", ""));
        assertEquals("Live Nature", live.getSupportActionBar().getTitle());
        assertTrue(live.recyclerView.getAdapter() instanceof LiveImageAdapter);
        assertEquals(5, shown(live));
    }

    @Test
    public void storedCategoryIsReadFromTheDatabase() throws Exception {
        // A stored row for animals means the grid shows it from the database while items stays
        // empty.
        new LiveWallpaperViewModel(RuntimeEnvironment.getApplication())
                .insertWallpaper(new WallpaperItem("stored_01.jpg", "animals", "", 5, 0, 0, ""));
        CatGridViewActivity grid = open("animals", "Animals");
        // The database row can arrive after loading clears, so this waits for the row itself.
        waitFor(() -> shown(grid) == 1);
        assertEquals(1, shown(grid));
        assertTrue(grid.items.isEmpty());
    }

    @Test
    public void sortReloadsInTrendingOrderAndPullGoesBackToRandom() throws Exception {
        CatGridViewActivity grid = open("nature", "Nature");
        // Picking a sort reloads the grid and shows that sort's label.
        shadowOf(grid).clickMenuItem(R.id.todays_hit);
        waitFor(() -> !grid.loading);
        TextView label = (TextView) view(grid, R.id.trend_sortname_cat_name);
        assertEquals(View.VISIBLE, label.getVisibility());
        assertEquals("Todays Hit", label.getText().toString());
        assertEquals(6, shown(grid));
        // the server's order at this moment (other tests' view counts move items up)
        java.net.HttpURLConnection trending = (java.net.HttpURLConnection) new java.net.URL(
                "https://primaryhost.example/scripts/get_cat_trending_order.php?cat=nature&sort=todays&version=static").openConnection();
        org.json.JSONArray expected = new org.json.JSONArray(new String(trending.getInputStream().readAllBytes(), "UTF-8"));
        // Only the first expected.length items are compared, each at the same position as in the
        // server's list.
        for (int i = 0; i < expected.length(); i++) {
            assertEquals(expected.getJSONObject(i).getString("id"), grid.items.get(i).getId());
        }

        // Pull to refresh is fired through the layout's listener field. It must reset the sort to
        // random and hide the label.
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) view(grid, R.id.view_refresh);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        waitFor(() -> !grid.loading);
        assertEquals("random", grid.sortOrder);
        assertEquals(View.GONE, label.getVisibility());
        assertEquals(6, shown(grid));
    }

    @Test
    public void unknownCategoryEndsEmptyAfterTheFallbacks() throws Exception {
        CatGridViewActivity grid = open("no_such_category", "Nothing");
        // page counts the tries, so an unknown category keeps failing over until page 4, and the
        // spinner must be off at the end.
        waitFor(() -> grid.page == 4 && !grid.loading);
        assertEquals(4, grid.page);
        assertEquals(0, shown(grid));
        assertFalse(((SwipeRefreshLayout) view(grid, R.id.view_refresh)).isRefreshing());
    }

    @Test
    public void badCountSkipsOnlyItsEntryAndABadBodyStillEndsTheLoad() throws Exception {
        CatGridViewActivity grid = open("nature", "Nature");
        // loading is set by hand because the listener is called directly, with no request in
        // flight.
        grid.loading = true;
        // The first entry's viewcount is empty and can't be read as a number, so only that entry
        // is dropped. The second entry, with no counts at all, is still added.
        new CatGridResponseListener(grid).onResponse("[{\"id\":\"bad.jpg\",\"viewcount\":\"\",\"favcount\":\"1\",\"downloadcount\":\"1\"},{\"id\":\"good.jpg\"}]");
        assertFalse(grid.loading);
        assertEquals("good.jpg", grid.items.get(grid.items.size() - 1).getId());

        grid.loading = true;
        grid.swipeRefresh.setRefreshing(true);
        // A body that is not JSON must still clear loading and stop the refresh spinner.
        new CatGridResponseListener(grid).onResponse("<html>Server error</html>");
        assertFalse(grid.loading);
        assertFalse(grid.swipeRefresh.isRefreshing());
    }

    @Test
    public void serverErrorAfterTheRetriesOffersRetryThatReloads() throws Exception {
        CatGridViewActivity grid = open("nature", "Nature");
        // Hosts one to three already failed; the last try answers 404, a ServerError.
        grid.page = 3;
        grid.requestUrl = "https://primaryhost.example/scripts/no_such_script.php";
        grid.fetchItems();
        // The snackbar's action view exists only once the error snackbar is on screen.
        waitFor(() -> view(grid, com.google.android.material.R.id.snackbar_action) != null);
        assertEquals("Server might be down. Please Try Again after few minutes!",
                ((TextView) view(grid, com.google.android.material.R.id.snackbar_text)).getText().toString());

        // Retry starts over from page 0 and loads the category again.
        view(grid, com.google.android.material.R.id.snackbar_action).performClick();
        waitFor(() -> !grid.loading);
        assertEquals(0, grid.page);
        assertEquals(6, shown(grid));
    }

    @Test
    public void gridTapOpensTheViewerAndItsAnswerScrollsBack() throws Exception {
        CatGridViewActivity grid = open("nature", "Nature");
        // Measuring and laying out at 1080 by 1920 creates the view holders, so position 1 can be
        // clicked.
        grid.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.recyclerView.layout(0, 0, 1080, 1920);
        grid.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent started = shadowOf(grid).getNextStartedActivity();
        assertEquals(ImageDisplayActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(grid.items.get(1).getId(), started.getStringExtra("IMAGEID"));

        // ARRAYPOSITION in the viewer's result makes the grid smooth scroll toward that item.
        shadowOf(grid).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("ARRAYPOSITION", 2));
        assertTrue(grid.recyclerView.getLayoutManager().isSmoothScrolling());
    }

    @Test
    public void drawerListsMoreApps() throws Exception {
        CatGridViewActivity grid = open("nature", "Nature");
        // The more-apps text becomes visible once that list has loaded.
        waitFor(() -> view(grid, R.id.more_apps_text).getVisibility() == View.VISIBLE);
        assertEquals(3, grid.moreAppsRecycler.getAdapter().getItemCount());
    }

    @Test
    public void rewardedVideoGivesHalfAnHourWithoutTheBanner() throws Exception {
        CatGridViewActivity grid = open("nature", "Nature");
        // Remove-ads opens a confirm dialog. Its positive button starts the rewarded video, whose
        // reward writes REWARDEDDATENTIME.
        view(grid, R.id.drawer_remove_ads).performClick();
        shadowOf(getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> prefs().contains("REWARDEDDATENTIME"));
        shadowOf(getMainLooper()).idle();
        // The reward must last at least 29 more minutes, with the banner container collapsed to
        // height 0.
        assertTrue(DateTime.parse(prefs().getString("TOBEENDEDDATENTIME", "")).isAfter(DateTime.now().plusMinutes(29)));
        assertEquals(0, view(grid, R.id.adViewContainer).getLayoutParams().height);
    }

    @Test
    public void clearDataRestartsAtTheSplash() throws Exception {
        CatGridViewActivity grid = open("nature", "Nature");
        view(grid, R.id.drawer_clear_data).performClick();
        shadowOf(getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // Clear data resets DATABASEVERSION to 1000, then starts the splash screen and finishes
        // the grid.
        assertEquals(1000, prefs().getInt("DATABASEVERSION", 0));
        assertEquals(SplashScreenNew.class.getName(), shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
        assertTrue(grid.isFinishing());
    }

    @Test
    public void leavingShowsTheInterstitialWhenItIsDue() throws Exception {
        // INTERSTITIALAD at 1 makes the ad due when the screen is left.
        prefs().edit().putInt("INTERSTITIALAD", 1).apply();
        CatGridViewActivity grid = open("nature", "Nature");
        waitFor(() -> view(grid, R.id.drawer_sponsor).getVisibility() == View.VISIBLE);
        grid.onBackPressed();
        // Back does not finish at once: the ad comes first, and the finish happens only after the
        // main looper is drained.
        assertFalse(grid.isFinishing());
        shadowOf(getMainLooper()).idle();
        assertTrue(grid.isFinishing());
        // The counter moves from 1 to 3 once the ad has shown.
        assertEquals(3, prefs().getInt("INTERSTITIALAD", 0));
    }
}
