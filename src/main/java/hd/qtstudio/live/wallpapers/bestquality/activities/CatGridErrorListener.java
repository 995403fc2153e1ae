/*
 * Handles a failed grid fetch. While page is below 4 it advances page, picks the request URL for
 * that attempt and calls fetchItems again. Once the retries are used up, it builds a snackbar
 * chosen by the Volley error type, and each snackbar has its own retry listener.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.util.Log;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;

class CatGridErrorListener implements Response.ErrorListener {
	final CatGridViewActivity activity;

	CatGridErrorListener(CatGridViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Cleared first, so the spinner stops and loading is false on both the retry path and the
		// snackbar path.
		activity.swipeRefresh.setRefreshing(false);
		activity.loading = false;

		// If page is 3 it becomes 4, which matches no case, so the fourth retry reuses the page-3
		// URL; a failure at page 4 goes to the snackbar branch.
		if (activity.page < 4) {
			activity.page++;

			// Each retry switches to another host before fetching again
			switch (activity.page) {
			case 1:
				// Only on this attempt does the stored sort order choose between the info scripts
				// and the trending script.
				if (activity.sortOrder.equals("random")) {
					if (activity.liveWallpaperMode) {
						activity.requestUrl = "https://primaryhost.example/scripts/live_get_info.php";
					} else {
						activity.requestUrl = "https://primaryhost.example/scripts/get_info.php";
					}
				} else {
					activity.requestUrl = "https://www.primaryhost.example/scripts/get_cat_trending_order.php";
				}
				break;
			case 2:
				// Forcing random here means the check below always takes the random URLs, and
				// CatGridRequest then leaves out the version parameter.
				activity.sortOrder = "random";
				if (activity.sortOrder.equals("random")) {
					if (activity.liveWallpaperMode) {
						activity.requestUrl = "https://www.backuphost.example/scripts/live_get_info.php";
					} else {
						activity.requestUrl = "https://www.backuphost.example/scripts/get_info.php";
					}
				} else {
					activity.requestUrl = "https://backuphost.example/scripts/get_cat_trending_order.php";
				}
				break;
			case 3:
				activity.sortOrder = "random";
				if (activity.sortOrder.equals("random")) {
					if (activity.liveWallpaperMode) {
						activity.requestUrl = "https://www.primaryhost.example/scripts/live_get_info.php";
					} else {
						activity.requestUrl = "https://www.primaryhost.example/scripts/get_info.php";
					}
				} else {
					activity.requestUrl = "https://www.backuphost.example/scripts/get_cat_trending_order.php";
				}
				break;
			}
			// An exception while starting the next fetch is only logged, and no snackbar is shown
			// for it.
			try {
				activity.fetchItems();
			}
			catch (Exception e) {
				Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
			}
		}
		else {
			Snackbar make;

			if (error instanceof NetworkError) {
				make = Snackbar.make(activity.recyclerView,"Network not Available. Please Check Internet Connection!",  Snackbar.LENGTH_LONG);
				make.setAction("Retry!", new CatGridNetworkRetryListener(this));
				// The snackbar is built either way but shown only while the activity is active;
				// error types other than these five show nothing.
				if (activity.active) {
					make.show();
				}
			}
			else if(error instanceof ServerError){
				make = Snackbar.make(activity.recyclerView, "Server might be down. Please Try Again after few minutes!", Snackbar.LENGTH_LONG);
				make.setAction("Retry!", new CatGridServerRetryListener(this));
				if (activity.active) {
					make.show();
				}

			} else if(error instanceof ParseError){
				make = Snackbar.make(activity.recyclerView, "Something went wrong. Please Try Again!", Snackbar.LENGTH_LONG);
				make.setAction("Retry!", new CatGridParseRetryListener(this));
				if (activity.active) {
					make.show();
				}
			} else if(error instanceof NoConnectionError){
				make = Snackbar.make(activity.recyclerView, "Network not Available. Please Try Again!", Snackbar.LENGTH_LONG);
				make.setAction("Retry!", new CatGridNoConnectionRetryListener(this));
				if (activity.active) {
					make.show();
				}
			}
			else if(error instanceof TimeoutError){
				make = Snackbar.make(activity.recyclerView, "Something went wrong. Please Try Again!", Snackbar.LENGTH_LONG);
				make.setAction("Retry!", new CatGridTimeoutRetryListener(this));
				if (activity.active) {
					make.show();
				}
			}
		}
	}
}
