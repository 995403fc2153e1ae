/*
 * Shows a grid of wallpapers fetched from remote hosts with Volley or read from a local store
 * through a view model. onCreateView picks a sort order, builds the views in setupViews and then
 * calls checkDatabaseReload. That method either wipes the store and refetches categories, live
 * wallpapers and the gallery, or shows local data, or asks the server for one sorted page. Menu
 * choices go through refreshGallery, which resets paging and reruns that check. Listener classes
 * in the same package read and write its package-private fields, such as the endpoint URLs and
 * retry counters, so those fields are shared state between requests and their callbacks.
 */
package hd.qtstudio.live.wallpapers.bestquality.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import hd.qtstudio.live.wallpapers.bestquality.R;
import hd.qtstudio.live.wallpapers.bestquality.adapter.StaticImageAdapter;
import hd.qtstudio.live.wallpapers.bestquality.model.WallpaperItem;
import hd.qtstudio.live.wallpapers.bestquality.utils.GridLayoutManagerWrapper;
import hd.qtstudio.live.wallpapers.bestquality.utils.ThemePreferences;
import hd.qtstudio.live.wallpapers.bestquality.viewmodel.LiveWallpaperViewModel;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class GalleryFragment extends Fragment {

    private View rootView;

    SharedPreferences prefs;
    StaticImageAdapter adapter;
    RecyclerView recyclerView;

    Context context;


    SwipeRefreshLayout swipeRefresh;

    /**
     * All three endpoints start on the first host in onCreateView; the categories and live
     * listeners replace their URL with another host as retries mount.
     */
    String galleryUrl;
    String categoriesUrl;
    String liveGalleryUrl;
    private RequestQueue requestQueue;
    /**
     * Items the adapter shows; refreshGallery announces their removal to the adapter and then
     * clears the list.
     */
    ArrayList<WallpaperItem> items = new ArrayList<>();

    LiveWallpaperViewModel viewModel;

    private TextView sortLabel;

    /**
     * One of random, todays, weekly, monthly, views, downloads or favorites; these strings are
     * matched in observeLocalData, updateSortLabel and the menu handler, and a value a switch does
     * not list does nothing there.
     */
    String sortOrder = "random";
    /**
     * True while a load is in flight; refreshGallery ignores a refresh while it is set, and
     * observeLocalData clears it.
     */
    boolean loading = false;
    /**
     * Paging offset; 0 means a fresh load, which also makes loadGallery reset galleryUrl to the
     * first host.
     */
    int itemOffset = 0;
    /**
     * Nothing in this class resets these counters, so once one reaches 4 its listener stops
     * retrying for the life of the fragment.
     */
    int categoriesRetries = 0;
    int liveGalleryRetries = 0;

    private JsonArrayRequest categoriesRequest;
    private JsonArrayRequest liveGalleryRequest;
    private StringRequest galleryRequest;
    /**
     * Put on every request so onDestroy can cancel all of them with one call.
     */
    private String requestTag = "GalleryFragment";


    /**
     * Enables the options menu, whose items are handled in onOptionsItemSelected.
     */
    public GalleryFragment() {
        setHasOptionsMenu(true);
    }


    /**
     * Whole seconds from right to left, clamped at 0 when right is not earlier, since
     * Duration(right, left) measures left minus right. For example left 12:00:45 and right
     * 12:00:00 give 45; swapped they give 0.
     */
    private int secondsBetween(DateTime left, DateTime right) {
        Duration duration = new Duration(right, left);
        if (duration.getStandardSeconds() > 0) {
            return (int) duration.getStandardSeconds();
        } else {
            return 0;
        }
    }

    /**
     * Builds a new request per call against the current categoriesUrl, which
     * CategoriesErrorListener rewrites before calling back here on failure. Caching is off so
     * every call goes to the network.
     */
    final void requestCategories() {
        categoriesRequest = new CategoriesRequest(
                this,
                Request.Method.GET,
                categoriesUrl,
                null,
                new CategoriesResponseListener(this),
                new CategoriesErrorListener(this)
        );

        categoriesRequest.setShouldCache(false);
        categoriesRequest.setTag(requestTag);
        requestQueue.add(categoriesRequest);
    }

    /**
     * Same pattern for the live wallpaper list; LiveGalleryListener switches liveGalleryUrl and
     * calls this again when a response comes back empty.
     */
    final void requestLiveGallery() {
        liveGalleryRequest = new GalleryJsonRequest(
                this,
                Request.Method.GET,
                liveGalleryUrl,
                null,
                new LiveGalleryListener(this),
                new LiveGalleryErrorListener(this)
        );

        liveGalleryRequest.setShouldCache(false);
        liveGalleryRequest.setTag(requestTag);
        requestQueue.add(liveGalleryRequest);
    }

    /**
     * Clears the spinner and loading flag, then subscribes the fragment as lifecycle owner to the
     * view model query for sortOrder; the observer classes fill the grid. todays, weekly and
     * monthly have no case here and subscribe to nothing.
     */
    private void observeLocalData() {

        swipeRefresh.setRefreshing(false);

        loading = false;

        switch (sortOrder) {
            case "random":
                viewModel.observeAllWallpapers()
                        .observe(GalleryFragment.this, new RandomWallpapersObserver(this));
                break;

            case "views":
                viewModel.observeWallpapersOrderedByViews()
                        .observe(GalleryFragment.this, new MostViewedWallpapersObserver(this));


                break;

            case "downloads":
                viewModel.observeWallpapersOrderedByDownloads()
                        .observe(GalleryFragment.this, new MostDownloadedWallpapersObserver(this));

                break;

            case "favorites":
                viewModel.observeWallpapersOrderedByFavorites()
                        .observe(GalleryFragment.this, new FavoriteWallpapersObserver(this));

                break;
        }

    }


    /**
     * Hides the label for random order and shows a title for every other listed order; an unlisted
     * order leaves the label as it was.
     */
    private void updateSortLabel() {

        switch (sortOrder) {
            case "random":
                sortLabel.setVisibility(View.GONE);
                break;

            case "todays":
                sortLabel.setText("Todays Hit");
                sortLabel.setVisibility(View.VISIBLE);
                break;

            case "weekly":
                sortLabel.setText("Weekly Hit");
                sortLabel.setVisibility(View.VISIBLE);
                break;

            case "monthly":
                sortLabel.setText("Monthly Hit");
                sortLabel.setVisibility(View.VISIBLE);
                break;

            case "views":
                sortLabel.setText("Most Viewed");
                sortLabel.setVisibility(View.VISIBLE);
                break;

            case "downloads":
                sortLabel.setText("Most Downloaded");
                sortLabel.setVisibility(View.VISIBLE);
                break;

            case "favorites":
                sortLabel.setText("Favorites");
                sortLabel.setVisibility(View.VISIBLE);
                break;

        }

    }

    /**
     * Must run before checkDatabaseReload: it creates prefs, swipeRefresh, adapter and viewModel,
     * which that method and loadGallery use.
     */
    public void setupViews() {
        recyclerView = rootView.findViewById(R.id.recycler_view);
        sortLabel = rootView.findViewById(R.id.trend_sortname_cat_name);

        if (Build.VERSION.SDK_INT >= 19) {
            prefs = getContext().getSharedPreferences(getString(R.string.pref_label), Context.MODE_PRIVATE);
        } else {
            prefs = context.getSharedPreferences(getString(R.string.pref_label), Context.MODE_PRIVATE);
        }

        swipeRefresh = rootView.findViewById(R.id.view_refresh);

        // A failure while reading the theme is logged and the spinner keeps its default colors.
        try {
            // Setting pull to refresh progress bar background color based on theme
            ThemePreferences themePreferences = new ThemePreferences(context);
            // White, orange and yellow themes get a white arrow on a black disc; every other theme
            // gets the reverse.
            if (themePreferences.getTheme().equals(getString(R.string.white_theme)) || themePreferences.getTheme().equals(getString(R.string.orange_theme)) || themePreferences.getTheme().equals(getString(R.string.yellow_theme))) {
                swipeRefresh.setColorSchemeColors(Color.parseColor("#ffffff"));
                swipeRefresh.setProgressBackgroundColorSchemeColor(Color.parseColor("#000000"));
            } else {
                swipeRefresh.setColorSchemeColors(Color.parseColor("#000000"));
                swipeRefresh.setProgressBackgroundColorSchemeColor(Color.parseColor("#ffffff"));
            }

        } catch (Exception e) {
            Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
        }

        swipeRefresh.setOnRefreshListener(new PullToRefreshListener(this));

        // The span count is stored as a string resource and parsed here.
        recyclerView.setLayoutManager(new GridLayoutManagerWrapper(context, Integer.valueOf(getResources().getString(R.string.span_count))));
        recyclerView.setHasFixedSize(true);

        // java.util.Objects exists only from API 19, so older devices pass getContext() without
        // the null check.
        if (Build.VERSION.SDK_INT >= 19) {
            adapter = new StaticImageAdapter(this, Objects.requireNonNull(getContext()));
        } else {
            adapter = new StaticImageAdapter(this, getContext());
        }

        recyclerView.setAdapter(adapter);

        // ViewModelProviders scopes the view model to this fragment, so it outlives a recreated
        // view.
        viewModel = ViewModelProviders.of(this).get(LiveWallpaperViewModel.class);

    }


    /**
     * Sets loading and shows the spinner, then queues one gallery page request; inserting is
     * passed on to both listeners, and checkDatabaseReload passes true only right after wiping the
     * local store.
     */
    public void loadGallery(final Boolean inserting) {

        loading = true;

        swipeRefresh.setRefreshing(true);

        // A retry keeps the mirror URL its listener chose; only a fresh load starts on the first host.
        if (itemOffset == 0) {
        if (sortOrder.equals("random")) {
            galleryUrl = "https://api-one.example/scripts/get_gallery_array_GET.php";
        } else {
            galleryUrl = "https://api-one.example/scripts/get_trending_order.php";
        }
        }

        galleryRequest = new SortedGalleryRequest(
                this,
                Request.Method.POST,
                galleryUrl,
                new SortedGalleryResponseListener(this, inserting),
                new GalleryErrorResponseListener(this, inserting)
        );

        galleryRequest.setShouldCache(false);
        galleryRequest.setTag(requestTag);
        requestQueue.add(galleryRequest);

    }


    /**
     * Chooses between a full reload, local data or a server page. The last reload time is kept as
     * an ISO string; with none stored, the fixed past default makes the gap large. A stored time
     * later than now is overwritten with now, but the gap below still uses the parsed later value,
     * which secondsBetween clamps to 0, so that call goes to loadGallery(false).
     */
    public void checkDatabaseReload() {

        DateTimeFormatter formatter = ISODateTimeFormat.dateTime();
        DateTime dbreloadDateTime;
        String datetime = prefs.getString("DATABASERELOADEDDATETIME", "1994-12-31T18:20:55.445Z");

        dbreloadDateTime = formatter.parseDateTime(datetime);

        SharedPreferences.Editor editor = prefs.edit();

        if (dbreloadDateTime.isAfterNow()) {
            editor.putString("DATABASERELOADEDDATETIME", String.valueOf(DateTime.now(DateTimeZone.getDefault())));
            editor.apply();
        }

        // For example a reload 20 seconds ago gives 20, below 30, so the store check is skipped
        // and a page is loaded from the server.
        int difference = secondsBetween(DateTime.now(DateTimeZone.getDefault()), dbreloadDateTime);

        if (difference >= 30) {

            // Reloads when fewer than 6000 wallpapers are stored or the two version numbers
            // differ. With neither stored, the defaults 1 and 0 differ, so a reload happens.
            if (viewModel.getWallpaperCount() < 6000 || prefs.getInt("CURRENTDATABASEVERSION", 1) != prefs.getInt("DATABASEVERSION", 0)) {

                // Forces random so loadGallery, at offset 0, picks the random gallery endpoint for
                // the refetch.
                sortOrder = "random";

                viewModel.deleteAllLiveWallpapers();
                viewModel.deleteAllWallpapers();
                viewModel.deleteAllCategories();

                requestCategories();
                requestLiveGallery();
                loadGallery(true);

                // The time is saved when the requests are queued, not when they finish, so another
                // reload within 30 seconds is skipped even if they fail.
                editor.putString("DATABASERELOADEDDATETIME", String.valueOf(DateTime.now(DateTimeZone.getDefault())));
                editor.apply();

            } else {

                // Random order is served from the local store; every other order asks the server
                // for a ranked page.
                if (sortOrder.equals("random")) {
                    observeLocalData();
                } else {
                    loadGallery(false);
                }
            }
        } else {
            loadGallery(false);
        }

        updateSortLabel();
    }

    /**
     * Resets paging and the endpoint, then reruns checkDatabaseReload unless a load is already
     * running, in which case it only stops the spinner. The removal is announced with the size
     * from before the clear.
     */
    public void refreshGallery() {

        itemOffset = 0;

        if (sortOrder.equals("random")) {
            galleryUrl = "https://api-one.example/scripts/get_gallery_array_GET.php";
        } else {
            galleryUrl = "https://api-one.example/scripts/get_trending_order.php";

        }

        if (!loading) {

            if (items.size() != 0) {

                adapter.notifyItemRangeRemoved(0, items.size());

            }

            // Set before checkDatabaseReload so a second refresh during the check is ignored.
            loading = true;
            items.clear();

            checkDatabaseReload();


        } else {
            swipeRefresh.setRefreshing(false);
        }


    }


    /**
     * Handles request code 2 by scrolling the grid back to the ARRAYPOSITION extra of the returned
     * intent. Position 0 and positions within three of the end are ignored; e.g. pos 10 with 20
     * items gives scrollPosition 13 < 20, so the grid smooth-scrolls to 10.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {

                if (recyclerView != null) {
                    if (adapter != null) {
                        int pos = data.getIntExtra("ARRAYPOSITION", 0);
                        int scrollPosition = pos + 3;
                        if (pos > 0 && (scrollPosition < adapter.getItemCount())) {
                            if (context != null) {
                                SnapScroller smoothScroller = new SnapScroller(GalleryFragment.this, context);
                                smoothScroller.setTargetPosition(pos);
                                Objects.requireNonNull(recyclerView.getLayoutManager()).startSmoothScroll(smoothScroller);
                            } else {
                                // Without a context no snap scroller is built, so the grid jumps
                                // at once to three past the position.
                                Objects.requireNonNull(recyclerView.getLayoutManager()).scrollToPosition(scrollPosition);
                            }
                        }
                    }
                }

            }
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.trending_sec_menu, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_gallery, container, false);

        context = getContext();

        // Initialize Volley Request Queue
        if (requestQueue != null) {
            // A new view reuses the fragment's queue, which onDestroy stops.
        } else if (context != null) {
            // The application context keeps the queue from holding a reference to the activity.
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        } else {
            requestQueue = Volley.newRequestQueue(Objects.requireNonNull(getActivity()).getApplicationContext());
        }

        // Each view creation restarts all three endpoints on the first host, though the retry
        // counters carry over.
        galleryUrl = "https://api-one.example/scripts/get_gallery_array_GET.php";
        categoriesUrl = "https://api-one.example/scripts/get_categories.php";
        liveGalleryUrl = "https://api-one.example/scripts/live_get_gallery_array_GET.php";

        // nextInt(20) gives 0 to 19, so about one view in twenty starts on the todays order and
        // the rest on random.
        int roll = new Random().nextInt(20);

        if (roll == 2) {
            sortOrder = "todays";
        } else {
            sortOrder = "random";
        }

        setupViews();

        // Runs after setupViews, which creates the prefs, view model and views it needs.
        checkDatabaseReload();


        return rootView;
    }


    /**
     * Because onCreateView reuses the queue, stopping it here ends network use for this fragment
     * instance.
     */
    @Override
    public void onDestroy() {
        if (requestQueue != null) {
            requestQueue.cancelAll(requestTag);
            requestQueue.stop();
        }
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
        super.onDestroy();

    }

    /**
     * Each sort item sets sortOrder before refreshGallery so the refresh picks the matching
     * endpoint and label; reload also goes back to random. The return value comes from the default
     * handler.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.sort_by_random:
            case R.id.options_reload:
                sortOrder = "random";
                refreshGallery();
                break;

            case R.id.todays_hit:
                sortOrder = "todays";
                refreshGallery();
                break;

            case R.id.weekly_hit:
                sortOrder = "weekly";
                refreshGallery();
                break;

            case R.id.monthly_hit:
                sortOrder = "monthly";
                refreshGallery();
                break;

            case R.id.most_viewed:
                sortOrder = "views";
                refreshGallery();
                break;
            case R.id.most_download:
                sortOrder = "downloads";
                refreshGallery();
                break;

            case R.id.most_favorite:
                sortOrder = "favorites";
                refreshGallery();
                break;

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
