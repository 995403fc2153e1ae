/*
 * Handles a failed gallery request for LiveGalleryFragment. It first walks the same mirror chain
 * as GalleryResponseListener, advancing retryCount and url and calling loadGallery again. Once
 * four retries are spent it shows a Snackbar matched to the error type, and each Retry action
 * calls reload, which starts the chain over at the first host.
 */
package hd.qtstudio.live.wallpapers.bestquality.fragments;

import android.util.Log;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;

class VolleyErrorListener implements Response.ErrorListener {

    /**
     * The fragment whose spinner, loading flag, url, sortOrder and retryCount are updated here.
     */
    final LiveGalleryFragment fragment;

    VolleyErrorListener(LiveGalleryFragment fragment){

        this.fragment = fragment;
    }

        @Override
        public void onErrorResponse(VolleyError error) {

            // Cleared first so that loadGallery, or a later reload, sees an idle fragment.
            fragment.refreshLayout.setRefreshing(false);
            fragment.loading = false;

            // Try the alternative hosts first; only report the error once they are exhausted
            if(fragment.retryCount < 4){
                fragment.retryCount++;
                switch (fragment.retryCount){
                    case 1:
                        if (fragment.sortOrder.equals("random")) {
                            fragment.url = "https://gallery-backup.example/scripts/live_get_gallery_array_GET.php";
                        }else {
                            fragment.url = "https://gallery-backup.example/scripts/get_trending_order.php";
                        }
                        break;
                    case 2:
                        // From the second retry the order is forced to random, so the listing
                        // script is requested with no sort parameters.
                        fragment.sortOrder = "random";
                        if (fragment.sortOrder.equals("random")) {
                            fragment.url = "https://www.gallery-primary.example/scripts/live_get_gallery_array_GET.php";
                        }else {
                            fragment.url = "https://www.gallery-primary.example/scripts/get_trending_order.php";
                        }
                        break;
                    case 3:
                        fragment.sortOrder = "random";
                        if (fragment.sortOrder.equals("random")) {
                            fragment.url = "https://www.gallery-backup.example/scripts/live_get_gallery_array_GET.php";
                        }else {
                            fragment.url = "https://www.gallery-backup.example/scripts/get_trending_order.php";
                        }
                        break;
                    default:
                        break;
                }
                try{
                    // Anything loadGallery itself throws, such as an unparseable stored time, is
                    // only logged.
                    fragment.loadGallery();
                }catch (Exception e){
                    Log.e("LIVEWALLPAPERLOG",""+e.getMessage());
                }
            }else {

                // Only the first matching type gets a message; other error types show nothing,
                // with the spinner and loading flag already cleared above.
                if (error instanceof NetworkError) {
                    // A long Snackbar anchored to the recycler view; its Retry action reloads from
                    // the first host.
                    Snackbar.make(fragment.recyclerView, "Network not Available. Please Check Internet Connection!", Snackbar.LENGTH_LONG)
                            .setAction("Retry!", new NetworkRetryListener(this))
                            .show();
                } else if (error instanceof ServerError) {
                    Snackbar.make(fragment.recyclerView, "Server might be down. Please Try Again after few minutes!", Snackbar.LENGTH_LONG)
                            .setAction("Retry!", new ServerRetryListener(this))
                            .show();
                } else if (error instanceof ParseError) {
                    Snackbar.make(fragment.recyclerView, "Something went wrong. Please Try Again!", Snackbar.LENGTH_LONG)
                            .setAction("Retry!", new ParseRetryListener(this))
                            .show();
                } else if (error instanceof NoConnectionError) {
                    Snackbar.make(fragment.recyclerView, "Network not Available. Please Try Again!", Snackbar.LENGTH_LONG)
                            .setAction("Retry!", new NoConnectionRetryListener(this))
                            .show();
                } else if (error instanceof TimeoutError) {
                    Snackbar.make(fragment.recyclerView, "Something went wrong. Please Try Again!", Snackbar.LENGTH_LONG)
                            .setAction("Retry!", new TimeoutRetryListener(this))
                            .show();
                }
            }
        }
}
