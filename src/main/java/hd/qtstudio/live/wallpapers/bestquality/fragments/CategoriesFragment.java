/*
 * Shows the wallpaper category list in a RecyclerView with pull-to-refresh, a search box and a
 * reload menu item. onCreateView creates the request queue, binds the views and sets refresh
 * colours from the theme, gets the view model, then calls loadCategories. loadCategories chooses
 * between the view model's stored categories and a Volley GET of categoryUrl. The loading flag,
 * the categories list and the adapter are shared with the listener classes in this package. The
 * swipe gesture is handed to RefreshListener, and the reload menu item calls reloadCategories.
 * onDestroy cancels tagged requests and stops the queue.
 */
package hd.qtstudio.live.wallpapers.bestquality.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import hd.qtstudio.live.wallpapers.bestquality.R;
import hd.qtstudio.live.wallpapers.bestquality.adapter.WallpaperAdapter;
import hd.qtstudio.live.wallpapers.bestquality.model.Wallpaper;
import hd.qtstudio.live.wallpapers.bestquality.utils.ThemePreferences;
import hd.qtstudio.live.wallpapers.bestquality.viewmodel.LiveWallpaperViewModel;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;
import org.joda.time.format.ISODateTimeFormat;

public class CategoriesFragment extends Fragment {
    WallpaperAdapter adapter;
    /**
     * Full unfiltered list, which CategorySearchListener reads for filtering; reloadCategories
     * clears it.
     */
    List<Wallpaper> categories = new ArrayList();
    String categoryUrl;
    private JsonArrayRequest catsRequest;
    Context context;
    /**
     * True while a load is running; reloadCategories checks it to ignore a reload until the flag
     * is false again.
     */
    boolean loading = false;
    private String requestTag = "CategoriesFragment";
    private RequestQueue requestQueue;
    RecyclerView recyclerView;
    private View rootView;
    int retryCount = 0;
    SwipeRefreshLayout swipe_refresh_layout;


    public CategoriesFragment() {
        setHasOptionsMenu(true);
    }

    /**
     * Returns whole seconds from dateTime2 up to dateTime, and 0 when dateTime2 is the later one.
     */
    private int getSecondsBetween(DateTime dateTime, DateTime dateTime2) {
        Duration duration = new Duration(dateTime2, dateTime);
        if (duration.getStandardSeconds() > 0) {
            return (int) duration.getStandardSeconds();
        }
        return 0;
    }

    private void loadCategories() {
        // The stored list is used only when all three checks pass. At least 30 seconds must have
        // passed since DATABASERELOADEDDATETIME (the call measures now minus the stored time). The
        // two version preferences must be equal, and the view model must report 15 or more
        // categories. Example: a time stored 10 seconds ago gives 10, below 30, so fetchCategories
        // runs. When neither version is stored, the defaults 1 and 0 differ and the network is
        // used.
        if (getSecondsBetween(DateTime.now(DateTimeZone.getDefault()), ISODateTimeFormat.dateTime().parseDateTime(this.preferences.getString("DATABASERELOADEDDATETIME", "1994-12-31T18:20:55.445Z"))) >= 30 && this.preferences.getInt("CURRENTDATABASEVERSION", 1) == this.preferences.getInt("DATABASEVERSION", 0) && this.viewModel.getCategoryCount() >= 15) {
            showCachedCategories();
        } else {
            fetchCategories();
        }
    }

    /**
     * Builds a new layout manager and an adapter in "categories" mode and ends the spinner and
     * loading state. It then observes the view model's categories with this fragment as lifecycle
     * owner, so updates reach CategoryListObserver only while the fragment is active.
     */
    private void showCachedCategories() {
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.recyclerView.setHasFixedSize(true);
        if (Build.VERSION.SDK_INT >= 19) {
            this.adapter = new WallpaperAdapter(getContext(), "categories");
        } else {
            this.adapter = new WallpaperAdapter(getContext(), "categories");
        }
        this.recyclerView.setAdapter(this.adapter);
        this.swipe_refresh_layout.setRefreshing(false);
        this.loading = false;
        this.viewModel.observeCategories().observe(this, new CategoryListObserver(this));
    }

    private LiveWallpaperViewModel viewModel;
    private SharedPreferences preferences;


    /**
     * Restarts loading from scratch by resetting the URL and retryCount. If no load is running, it
     * clears the list and calls loadCategories. If a load is running, it only stops the spinner.
     */
    final void reloadCategories() {
        this.categoryUrl = "https://host-one.example/scripts/get_categories.php";
        this.retryCount = 0;
        if (!this.loading) {
            if (this.categories.size() != 0) {
                // Removal is reported before clear() while size() still holds the count: 20 items
                // report positions 0 to 19.
                this.adapter.notifyItemRangeRemoved(0, this.categories.size());
            }
            this.loading = true;
            this.categories.clear();
            loadCategories();
            return;
        }
        this.swipe_refresh_layout.setRefreshing(false);
    }

    public void initViews() {
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.recycler_view);
        if (Build.VERSION.SDK_INT >= 19) {
            this.preferences = getContext().getSharedPreferences(getString(R.string.pref_label), Context.MODE_PRIVATE);
        } else {
            this.preferences = this.context.getSharedPreferences(getString(R.string.pref_label), Context.MODE_PRIVATE);
        }
        this.swipe_refresh_layout = (SwipeRefreshLayout) this.rootView.findViewById(R.id.view_refresh);
        try {
            ThemePreferences themePreferences = new ThemePreferences(this.context);
            // White, orange and yellow themes get a white spinner on black; every other theme gets
            // black on white. A failure while reading the theme is only logged and leaves the
            // default colours.
            if (themePreferences.getTheme().equals(getString(R.string.white_theme)) || themePreferences.getTheme().equals(getString(R.string.orange_theme)) || themePreferences.getTheme().equals(getString(R.string.yellow_theme))) {
                this.swipe_refresh_layout.setColorSchemeColors(Color.parseColor("#ffffff"));
                this.swipe_refresh_layout.setProgressBackgroundColorSchemeColor(Color.parseColor("#000000"));
            } else {
                this.swipe_refresh_layout.setColorSchemeColors(Color.parseColor("#000000"));
                this.swipe_refresh_layout.setProgressBackgroundColorSchemeColor(Color.parseColor("#ffffff"));
            }
        } catch (Exception e) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("");
            stringBuilder.append(e.getMessage());
            Log.e("LIVEWALLPAPERLOG", stringBuilder.toString());
        }
        this.swipe_refresh_layout.setOnRefreshListener(new RefreshListener(this));
    }

    /**
     * Sets loading and shows the spinner before queueing, so reloadCategories ignores repeat taps
     * while the request is pending.
     */
    public void fetchCategories() {
        this.loading = true;
        this.swipe_refresh_layout.setRefreshing(true);
        // A GET request with no body.
        this.catsRequest = new JsonArrayRequest(Request.Method.GET, this.categoryUrl, null, new CategoryListResponseListener(this), new CategoryListErrorListener(this));
        // Volley does not store this response in its cache, so each fetch goes to the server.
        this.catsRequest.setShouldCache(false);
        // The tag lets onDestroy cancel this request with cancelAll.
        this.catsRequest.setTag(this.requestTag);
        this.requestQueue.add(this.catsRequest);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.cat_sec_menu, menu);
        try {
            // Search text and hint take the theme's textColor attribute. If any step fails, such
            // as a missing action view, the error is logged and no query listener is attached.
            SearchView searchView = (SearchView) menu.findItem(R.id.options_search).getActionView();
            TypedValue typedValue = new TypedValue();
            getContext().getTheme().resolveAttribute(R.attr.textColor, typedValue, true);
            EditText editText = (EditText) searchView.findViewById(R.id.search_src_text);
            editText.setTextColor(typedValue.data);
            editText.setHintTextColor(typedValue.data);
            searchView.setOnQueryTextListener(new CategorySearchListener(this));
        } catch (Exception e) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("");
            stringBuilder.append(e.getMessage());
            Log.e("LIVEWALLPAPERLOG", stringBuilder.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(hd.qtstudio.live.wallpapers.bestquality.R.layout.fragment_categories, viewGroup, false);
        this.context = getContext();
        // getContext() can be null here, so the activity is used as a fallback. The application
        // context keeps the queue from holding this fragment's context. A new view reuses the
        // fragment's queue, which onDestroy stops.
        if (this.requestQueue == null) this.requestQueue = Volley.newRequestQueue(this.context != null ? this.context.getApplicationContext() : getActivity().getApplicationContext());
        this.categoryUrl = "https://host-one.example/scripts/get_categories.php";
        initViews();
        // Must run after initViews and before loadCategories, which reads both preferences and
        // viewModel.
        this.viewModel = ViewModelProviders.of(this).get(LiveWallpaperViewModel.class);
        loadCategories();
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        // Cancelling by tag stops pending responses from reaching listeners of a destroyed
        // fragment; stop() then halts the queue's threads.
        if (this.requestQueue != null) {
            this.requestQueue.cancelAll(this.requestTag);
            this.requestQueue.stop();
        }
        if (this.recyclerView != null) {
            this.recyclerView.setAdapter(null);
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.options_reload) {
            reloadCategories();
        }
        // Returns the superclass result even for the reload item, so this handler doesn't report
        // the item as consumed.
        return super.onOptionsItemSelected(menuItem);
    }
}
