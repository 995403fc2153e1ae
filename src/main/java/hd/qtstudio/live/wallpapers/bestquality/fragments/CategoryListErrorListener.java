/*
 * Volley error callback for CategoriesFragment's category request. It clears the fragment's
 * refresh spinner and loading flag, then, while fragment.retryCount is below 4, points
 * fragment.categoryUrl at another host and calls fetchCategories again. The counter lives on the
 * fragment and is shared with CategoryListResponseListener.
 */
package hd.qtstudio.live.wallpapers.bestquality.fragments;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Runs when a categories request fails. It then retries against the next host, up to four times.
 */
class CategoryListErrorListener implements Response.ErrorListener {
    final CategoriesFragment fragment;

    CategoryListErrorListener(CategoriesFragment categoriesFragment) {
        this.fragment = categoriesFragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Both are reset before retrying. fetchCategories turns them back on, so they stay off
        // only once the four retries are used up.
        this.fragment.swipe_refresh_layout.setRefreshing(false);
        this.fragment.loading = false;
        // Trace from 0: successive failures raise the count to 1, 2, 3 and 4 and each starts a
        // request; the fifth failure finds 4 and stops.
        if (this.fragment.retryCount < 4) {
            // A failed request moves on to the next mirror host
            this.fragment.retryCount++;
            // Same host order as the empty-answer path, and the same counter. The fourth retry has
            // no case and reuses the third URL.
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
            // An exception from starting the request is only logged, and this method then returns.
            try {
                this.fragment.fetchCategories();
            } catch (Exception e) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("");
                stringBuilder.append(e.getMessage());
                // A null message is appended as the text null.
                Log.e("LIVEWALLPAPERLOG", stringBuilder.toString());
            }
        }
    }
}
