/*
 * Handles a failed gallery request by moving the fragment to the next host in a fixed fallback
 * list and loading again. Only after that list is used up does it show a Snackbar that explains
 * the failure and offers a retry action. Progress through the list is kept in the fragment's
 * itemOffset, so it carries over from one error callback to the next.
 */
package hd.qtstudio.live.wallpapers.bestquality.fragments;

import android.util.Log;
import android.view.View;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;

/**
 * Volley error callback for gallery requests. It walks the same fallback URL chain as
 * SortedGalleryResponseListener and shows the error only once that chain is used up.
 */
class GalleryErrorResponseListener implements Response.ErrorListener {
    /**
     * Passed unchanged to every retried loadGallery call, so each fallback attempt keeps the
     * caller's choice.
     */
    final Boolean storeInDatabase;
    /**
     * Fragment whose itemOffset, sortOrder and galleryUrl hold the fallback state that this
     * listener reads and rewrites.
     */
    final GalleryFragment gallery;

    GalleryErrorResponseListener(GalleryFragment gallery, Boolean storeInDatabase) {
        this.gallery = gallery;
        this.storeInDatabase = storeInDatabase;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Cleared on every path, including the silent return below, so a failure never leaves the
        // spinner or the loading flag set.
        gallery.swipeRefresh.setRefreshing(false);
        gallery.loading = false;


        // Switch to the next fallback server and try again; give up after the last one
        if (gallery.itemOffset < 4) {
            // Starting from offset 0, errors lead to offset 1 (primary host), then 2 (backup
            // host), then 3 (www primary host). At offset 4 no case matches, so the URL from step
            // 3 is loaded once more.
            gallery.itemOffset++;
            switch (gallery.itemOffset) {
                case 1:
                    if (gallery.sortOrder.equals("random")) {
                        gallery.galleryUrl = "https://primary-host.example/scripts/get_gallery_array_GET.php";
                    } else {
                        gallery.galleryUrl = "https://primary-host.example/scripts/get_trending_order.php";
                    }
                    break;
                case 2:
                    // Forcing random here means SortedGalleryRequest sends no sort parameters to
                    // these fallback hosts.
                    gallery.sortOrder = "random";
                    if (gallery.sortOrder.equals("random")) {

                        gallery.galleryUrl = "https://www.backup-host.example/scripts/get_gallery_array_GET.php";
                    } else {
                        gallery.galleryUrl = "https://www.backup-host.example/scripts/get_trending_order.php";
                    }
                    break;
                case 3:
                    gallery.sortOrder = "random";
                    if (gallery.sortOrder.equals("random")) {

                        gallery.galleryUrl = "https://www.primary-host.example/scripts/get_gallery_array_GET.php";
                    } else {
                        gallery.galleryUrl = "https://www.primary-host.example/scripts/get_trending_order.php";
                    }
                    break;
            }

            // If starting the retry throws, the exception is only logged and no Snackbar is shown.
            try {
                gallery.loadGallery(storeInDatabase);
            } catch (Exception e) {
                Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
            }
        } else {
            Snackbar snackbar;
            View.OnClickListener listener;

            if (error instanceof NetworkError) {
                snackbar = Snackbar.make(gallery.recyclerView, "Network not Available. Please Check Internet Connection!", Snackbar.LENGTH_LONG);
                listener = new NetworkErrorRetryListener(this);
            } else if (error instanceof ServerError) {
                snackbar = Snackbar.make(gallery.recyclerView, "Server might be down. Please Try Again after few minutes!", Snackbar.LENGTH_LONG);
                listener = new ServerErrorRetryListener(this);
            } else if (error instanceof ParseError) {
                snackbar = Snackbar.make(gallery.recyclerView, "Something went wrong. Please Try Again!", Snackbar.LENGTH_LONG);
                listener = new ParseErrorRetryListener(this);
            } else if (error instanceof NoConnectionError) {
                snackbar = Snackbar.make(gallery.recyclerView, "Network not Available. Please Try Again!", Snackbar.LENGTH_LONG);
                listener = new NoConnectionErrorRetryListener(this);
            } else if (error instanceof TimeoutError) {
                snackbar = Snackbar.make(gallery.recyclerView, "Something went wrong. Please Try Again!", Snackbar.LENGTH_LONG);
                listener = new TimeoutErrorRetryListener(this);
            } else {
                // Any other VolleyError subtype, such as an authentication failure, ends here with
                // no message and no retry action.
                return;
            }
            snackbar.setAction("Retry!", listener);
            snackbar.show();

        }
    }
}
