/*
 * Volley success callback for CategoriesFragment's category request. An empty array counts as a
 * failed host: it advances the fragment's shared retryCount, switches categoryUrl and calls
 * fetchCategories again. A non-empty array is parsed element by element into Wallpaper objects
 * appended to fragment.categories, and if that list is non-empty a new WallpaperAdapter is set on
 * the fragment's RecyclerView. The normal finishing paths switch off the refresh spinner and
 * fragment.loading.
 */
package hd.qtstudio.live.wallpapers.bestquality.fragments;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Response;

import hd.qtstudio.live.wallpapers.bestquality.adapter.WallpaperAdapter;
import hd.qtstudio.live.wallpapers.bestquality.model.Wallpaper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the category response into Wallpaper rows for CategoriesFragment. An empty array is
 * treated like a failure and sends the request to the next host instead.
 */
class CategoryListResponseListener implements Response.Listener<JSONArray> {
    /**
     * Fragment whose fields this listener reads and writes directly: retryCount, categoryUrl,
     * categories, recyclerView, adapter, swipe_refresh_layout and loading.
     */
    final CategoriesFragment fragment;

    CategoryListResponseListener(CategoriesFragment categoriesFragment) {
        this.fragment = categoriesFragment;
    }

    @Override
    public void onResponse(JSONArray jsonArray) {
        // Empty answers share retryCount with CategoryListErrorListener, so empty answers and
        // errors together allow at most four extra requests. After that the method only stops the
        // spinner and clears the loading flag.
        if (jsonArray.length() < 1) {
            // Unlike the error path, the spinner and loading flag are not reset before this retry.
            if (this.fragment.retryCount < 4) {
                // An empty result moves on to the next mirror host
                this.fragment.retryCount++;
                // There is no case 4, so the fourth retry requests the URL set on the third again.
                switch (this.fragment.retryCount) {
                    case 1:
                        this.fragment.categoryUrl = "https://host-two.example/scripts/get_categories.php";
                        break;
                    case 2:
                        this.fragment.categoryUrl = "https://www.host-one.example/scripts/get_categories.php";
                        break;
                    case 3:
                        this.fragment.categoryUrl = "https://www.host-two.example/scripts/get_categories.php";
                        break;
                }
                // Both returns skip the resets below, leaving the loading state to the retried
                // request's callbacks.
                try {
                    this.fragment.fetchCategories();
                    return;
                } catch (Exception e) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("");
                    stringBuilder.append(e.getMessage());
                    Log.e("LIVEWALLPAPERLOG", stringBuilder.toString());
                    return;
                }
            }
            this.fragment.swipe_refresh_layout.setRefreshing(false);
            this.fragment.loading = false;
            return;
        }
        // Each element is parsed on its own, so one malformed element is logged and skipped while
        // the rest are still added. Elements without "id" are dropped with no log.
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                // getJSONObject throws JSONException when the element is not an object; that
                // element is then skipped by the catch below.
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Fields are passed in the order id, title, live_wallpapers, package_name. A
                // missing live_wallpapers or package_name becomes "".
                if (jsonObject.has("id")) {
                    if (jsonObject.has("name")) {
                        if (jsonObject.has("live_wallpapers")) {
                            if (jsonObject.has("package_name")) {
                                // Example:
                                // {"id":"3","name":"Nature","live_wallpapers":"1","package_name":"p"}
                                // becomes Wallpaper("3", "Nature", "1", "p").
                                this.fragment.categories.add(new Wallpaper(jsonObject.getString("id"), jsonObject.getString("name"), jsonObject.getString("live_wallpapers"), jsonObject.getString("package_name")));
                            } else {
                                this.fragment.categories.add(new Wallpaper(jsonObject.getString("id"), jsonObject.getString("name"), jsonObject.getString("live_wallpapers"), ""));
                            }
                        } else if (jsonObject.has("package_name")) {
                            this.fragment.categories.add(new Wallpaper(jsonObject.getString("id"), jsonObject.getString("name"), "", jsonObject.getString("package_name")));
                        } else {
                            this.fragment.categories.add(new Wallpaper(jsonObject.getString("id"), jsonObject.getString("name"), "", ""));
                        }
                    // Without a name, the id doubles as the title
                    } else if (jsonObject.has("live_wallpapers")) {
                        if (jsonObject.has("package_name")) {
                            this.fragment.categories.add(new Wallpaper(jsonObject.getString("id"), jsonObject.getString("id"), jsonObject.getString("live_wallpapers"), jsonObject.getString("package_name")));
                        } else {
                            this.fragment.categories.add(new Wallpaper(jsonObject.getString("id"), jsonObject.getString("id"), jsonObject.getString("live_wallpapers"), ""));
                        }
                    } else if (jsonObject.has("package_name")) {
                        this.fragment.categories.add(new Wallpaper(jsonObject.getString("id"), jsonObject.getString("id"), "", jsonObject.getString("package_name")));
                    } else {
                        // Example: {"id":"9"} becomes Wallpaper("9", "9", "", "").
                        this.fragment.categories.add(new Wallpaper(jsonObject.getString("id"), jsonObject.getString("id"), "", ""));
                    }
                }
            } catch (JSONException e) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("");
                stringBuilder.append(e.getMessage());
                Log.e("LIVEWALLPAPERLOG", stringBuilder.toString());
            }
        }
        // If no element produced a row, no adapter is built; the spinner and loading flag are
        // still cleared.
        if (this.fragment.categories.size() != 0) {
            // The check is on the whole list, so rows left from an earlier response also count
            // here and cause a rebuild.
            try {
                // A fresh layout manager and adapter are made on every successful response. The
                // list is only emptied in reloadCategories, so it must be cleared before a new
                // fetch to avoid duplicates.
                this.fragment.recyclerView.setLayoutManager(new LinearLayoutManager(this.fragment.context));
                // fragment.adapter and the RecyclerView's adapter are set to the same new
                // instance, replacing any earlier one.
                this.fragment.adapter = new WallpaperAdapter(this.fragment.context, this.fragment.categories, "categories");
                this.fragment.recyclerView.setAdapter(this.fragment.adapter);
                this.fragment.swipe_refresh_layout.setRefreshing(false);
                this.fragment.loading = false;
            } catch (Exception e) {
                // Reached when any step above throws; the spinner and loading flag resets inside
                // the try are then skipped, so they keep their current values.
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("");
                stringBuilder.append(e.getMessage());
                Log.e("LIVEWALLPAPERLOG", stringBuilder.toString());
            }
        } else {
            // Reached when every element was skipped, for example an array of objects with no
            // "id", and the list was empty before.
            this.fragment.swipe_refresh_layout.setRefreshing(false);
            this.fragment.loading = false;
        }
    }
}
