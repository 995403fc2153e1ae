/*
 * Shows a grid of live wallpapers that come either from the gallery server or from the local
 * database behind LiveWallpaperViewModel. onCreateView builds the request queue, picks a starting
 * order, wires the views in initViews and calls loadGallery, which chooses between requestGallery
 * and observeDatabase. Replies and errors go to GalleryResponseListener and VolleyErrorListener,
 * which share the package fields url, sortOrder, retryCount, items and loading and call
 * loadGallery again to try mirror hosts. Menu choices go through reload, which resets the retry
 * chain and clears the list before loading again.
 */
package hd.qtstudio.live.wallpapers.bestquality.fragments;

import android.content.Context;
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
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import hd.qtstudio.live.wallpapers.bestquality.R;
import hd.qtstudio.live.wallpapers.bestquality.adapter.LiveImageAdapter;
import hd.qtstudio.live.wallpapers.bestquality.model.Photo;
import hd.qtstudio.live.wallpapers.bestquality.utils.GridLayoutManagerWrapper;
import hd.qtstudio.live.wallpapers.bestquality.utils.ThemePreferences;
import hd.qtstudio.live.wallpapers.bestquality.viewmodel.LiveWallpaperViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;
import org.joda.time.format.ISODateTimeFormat;

public class LiveGalleryFragment extends Fragment {

    private View rootView;
    /**
     * Holds DATABASERELOADEDDATETIME, CURRENTDATABASEVERSION and DATABASEVERSION; set in
     * initViews, which must run before loadGallery.
     */
    SharedPreferences prefs;

    /**
     * Random is the only order loadGallery can serve from the database and the only one for which
     * GalleryStringRequest sends no parameters.
     */
    String sortOrder = "random";
    private TextView sortNameView;

    /**
     * Current endpoint: reset to the first host by reload, and by requestGallery when retryCount
     * is 0; the two listeners point it at mirrors.
     */
    String url;

    private LiveWallpaperViewModel viewModel;

    private RequestQueue requestQueue;
    private StringRequest request;

    /**
     * Set on every request so onDestroy can cancel them together.
     */
    private String requestTag = "LiveGalleryFragment";

    /**
     * Appended to by GalleryResponseListener and handed to the adapter it builds; reload clears
     * it.
     */
    ArrayList<Photo> items = new ArrayList<>();

    /**
     * True while a load is in flight; during that time reload only stops the spinner.
     */
    boolean loading = false;
    /**
     * Number of mirror retries in the current load, 0 to 4; it is set back to 0 only in reload.
     */
    int retryCount = 0;
    /**
     * Returns whole seconds from dt2 to dt1, or 0 when dt2 is not earlier; e.g. a reload time
     * stored 90 s before now gives 90, one stored in the future gives 0.
     */
    private int secondsBetween(DateTime dt1, DateTime dt2) {
        Duration diff = new Duration(dt2, dt1);
        if (diff.getStandardSeconds() > 0) {
            return (int) diff.getStandardSeconds();
        }
        return 0;
    }

    RecyclerView recyclerView;
    LiveImageAdapter adapter;
    Context context;

    SwipeRefreshLayout refreshLayout;

    public LiveGalleryFragment() {
        setHasOptionsMenu(true);
    }

    /**
     * Shows the spinner and queues a POST to url; the reply goes to GalleryResponseListener, a
     * failure to VolleyErrorListener.
     */
    private void requestGallery() {
        loading = true;
        refreshLayout.setRefreshing(true);
                // A retry keeps the mirror URL its listener chose; only a fresh load starts on the first host.
                if (retryCount == 0) {
                if (sortOrder.equals("random")) {
                    url = "https://gallery-primary.example/scripts/live_get_gallery_array_GET.php";
                }else {
                    url = "https://gallery-primary.example/scripts/get_trending_order.php";
                }
                }
                request = new GalleryStringRequest(this,Request.Method.POST, url, new GalleryResponseListener(this), new VolleyErrorListener(this));

                // Caching is off so every load, retries included, reaches the server.
                request.setShouldCache(false);
                request.setTag(requestTag);

                requestQueue.add(request);

    }

     /**
      * Picks the gallery source and refreshes the sort label; prefs and viewModel must already be
      * set by initViews.
      */
     final void loadGallery() {

        // A missing stored time falls back to a fixed past default, giving a large elapsed time;
        // an unparseable stored string makes the parser throw out of this method.
        DateTime databaseReloadDateTime = ISODateTimeFormat.dateTime().parseDateTime(prefs.getString("DATABASERELOADEDDATETIME", "1994-12-31T18:20:55.445Z"));
        int secondsSinceReload = secondsBetween(DateTime.now(DateTimeZone.getDefault()), databaseReloadDateTime);

        // The local database is used only for the random order when it is populated and up to date
        if(secondsSinceReload < 30 ||
                viewModel.getLiveWallpaperCount() < 500 ||
                ( prefs.getInt("CURRENTDATABASEVERSION",1) != prefs.getInt("DATABASEVERSION",0)) || !sortOrder.equals("random") ){
            // The network is used when the stored time is under 30 seconds old, the view model
            // reports fewer than 500 live wallpapers, the stored versions differ, or the order is not
            // random. With neither version stored, the defaults 1 and 0 differ.
            requestGallery();
        }else {
            observeDatabase();
        }
        updateSortLabel();

    }

    /**
     * No request is made, so the spinner and loading flag are cleared at once. Each order maps to
     * its own LiveData query and observer; an order without a case, such as weekly, returns
     * without observing anything.
     */
    private void observeDatabase() {
        refreshLayout.setRefreshing(false);
        loading = false;
        LiveData<List<Photo>> photoLiveData = null;
        Observer<List<Photo>> observer = null;
        switch (sortOrder) {
            case "random":
                photoLiveData = viewModel.observeAllLiveWallpapers();
                observer = new RandomLiveWallpapersObserver(this);
                break;
            case "views":
                photoLiveData = viewModel.observeLiveWallpapersOrderedByViews();
                observer = new MostViewedLiveWallpapersObserver(this);
                break;
            case "downloads":
                photoLiveData = viewModel.observeLiveWallpapersOrderedByDownloads();
                observer = new MostDownloadedLiveWallpapersObserver(this);
                break;
            case "favorites":
                photoLiveData = viewModel.observeLiveWallpapersOrderedByFavorites();
                observer = new FavoriteLiveWallpapersObserver(this);
                break;
            default:
                return;
        }

        // The fragment is the lifecycle owner, so LiveData delivers updates only while the
        // fragment is active.
        photoLiveData.observe(this, observer);
    }

     /**
      * Restarts loading from the first host for the current order; callers set sortOrder first.
      */
     final void reload() {
        retryCount = 0;
                if (sortOrder.equals("random")) {
                    url = "https://gallery-primary.example/scripts/live_get_gallery_array_GET.php";
                }else {
                    url = "https://gallery-primary.example/scripts/get_trending_order.php";
                }
        // While a load is running nothing new starts and only the spinner stops, so repeated
        // triggers cannot start parallel loads.
        if(!loading){
            // The adapter is told of the removal using the old size before the list is emptied.
            if(items.size() != 0){
                adapter.notifyItemRangeRemoved(0, items.size());
            }
            loading = true;
            items.clear();
            loadGallery();
        }else {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Orders without a case leave the label as it was.
     */
    private void updateSortLabel(){
        switch (sortOrder) {
            case "favorites":
                sortNameView.setText("Favorites");
                sortNameView.setVisibility(View.VISIBLE);
                break;
            case "views":
                sortNameView.setText("Most Viewed");
                sortNameView.setVisibility(View.VISIBLE);
                break;
            case "downloads":
                sortNameView.setText("Most Downloaded");
                sortNameView.setVisibility(View.VISIBLE);
                break;
            case "todays":
                sortNameView.setText("Todays Hit");
                sortNameView.setVisibility(View.VISIBLE);
                break;
            case "weekly":
                sortNameView.setText("Weekly Hit");
                sortNameView.setVisibility(View.VISIBLE);
                break;
            case "monthly":
                sortNameView.setText("Monthly Hit");
                sortNameView.setVisibility(View.VISIBLE);
                break;
            case "random":
                sortNameView.setVisibility(View.GONE);
                return;
        }

    }

    /**
     * Finds the views, opens prefs, colours the spinner by theme, attaches an empty adapter and
     * obtains the view model.
     */
    public void initViews() {

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        sortNameView = (TextView) rootView.findViewById(R.id.trend_sortname_cat_name);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            prefs = getContext().getSharedPreferences(getString(R.string.pref_label), Context.MODE_PRIVATE);
        } else {
            prefs = context.getSharedPreferences(getString(R.string.pref_label), Context.MODE_PRIVATE);
        }

        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.view_refresh);

        try {
            ThemePreferences themePreferences = new ThemePreferences(context);
            // White, orange and yellow themes get a white arrow on a black disc, all others black
            // on white; a failure here is only logged and the default colours stay.
            if (themePreferences.getTheme().equals(getString(R.string.white_theme)) || themePreferences.getTheme().equals(getString(R.string.orange_theme)) || themePreferences.getTheme().equals(getString(R.string.yellow_theme))){
                refreshLayout.setColorSchemeColors(Color.parseColor("#ffffff"));
                refreshLayout.setProgressBackgroundColorSchemeColor(Color.parseColor("#000000"));
            }else {
                refreshLayout.setColorSchemeColors(Color.parseColor("#000000"));
                refreshLayout.setProgressBackgroundColorSchemeColor(Color.parseColor("#ffffff"));
            }
        }catch (Exception e) {
            Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
        }

        refreshLayout.setOnRefreshListener(new ResetSortRefreshListener(this));

        // The span count string resource must parse as an integer, or NumberFormatException
        // escapes onCreateView.
        recyclerView.setLayoutManager(new GridLayoutManagerWrapper(context, Integer.valueOf(getResources().getString(R.string.span_count))));
        recyclerView.setHasFixedSize(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            adapter = new LiveImageAdapter(this, getContext());
        } else {
            adapter = new LiveImageAdapter(this, getContext());
        }

        recyclerView.setAdapter(adapter);

        // Scoped to this fragment, so the view model lives as long as the fragment does.
        viewModel = ViewModelProviders.of(this).get(LiveWallpaperViewModel.class);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.trending_sec_menu, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_live_gallery, container, false);

        context = getContext();

        if (requestQueue != null) {
            // A new view reuses the fragment's queue, which onDestroy stops.
        } else if (context != null) {
            // The queue is built once per fragment from the application context; when getContext
            // is null the activity's application context is used.
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        } else {
            requestQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
        }

        url = "https://gallery-primary.example/scripts/live_get_gallery_array_GET.php";

        // Occasionally start with today's hits instead of the random order
        int popularCheck = new Random().nextInt(20);
        // nextInt(20) yields 0 to 19, so only 1 draw in 20, or 5%, starts with today's hits.
        if(popularCheck == 2){
            sortOrder = "todays";
        }else {
            sortOrder = "random";
        }

        // initViews must come first because loadGallery reads prefs, viewModel and refreshLayout.
        initViews();
        loadGallery();

        return rootView;
    }

    @Override
    public void onDestroy() {
        if (requestQueue != null) {
            // Cancels this fragment's pending requests by tag, so their listeners are not called
            // after destruction, then stops the queue.
            requestQueue.cancelAll(requestTag);
            requestQueue.stop();
        }
        if(recyclerView != null){
            // Detaching the adapter lets the recycler view release its item views.
            recyclerView.setAdapter(null);
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each menu choice stores its order before reload so reload picks the matching endpoint;
        // sort_by_random and options_reload both return to random.
        switch (item.getItemId()) {

            case R.id.todays_hit:
                sortOrder = "todays";
                reload();
                break;
            case R.id.weekly_hit:
                sortOrder = "weekly";
                reload();
                break;
            case R.id.monthly_hit:
                sortOrder = "monthly";
                reload();
                break;
            case R.id.most_favorite:
                sortOrder = "favorites";
                reload();
                break;
            case R.id.most_viewed:
                sortOrder = "views";
                reload();
                break;
            case R.id.most_download:
                sortOrder = "downloads";
                reload();
                break;
            case R.id.sort_by_random:
            case R.id.options_reload:
                sortOrder = "random";
                reload();
                break;
        }
        // The superclass result is returned for every item, handled or not.
        return super.onOptionsItemSelected(item);
    }
}
