/*
 * Turns the gallery server's JSON reply into Photo items for LiveGalleryFragment, reading and
 * writing the fragment's package fields directly. A non-empty array is parsed entry by entry into
 * fragment.items. Then the stored database version is updated and a new grid layout and adapter
 * are put on the recycler view. An empty array instead advances fragment.retryCount, points
 * fragment.url at the next mirror and calls loadGallery again, the same chain VolleyErrorListener
 * runs for a failed request. Every path that ends an attempt clears the refresh spinner and the
 * loading flag.
 */
package hd.qtstudio.live.wallpapers.bestquality.fragments;

import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Response;

import hd.qtstudio.live.wallpapers.bestquality.R;
import hd.qtstudio.live.wallpapers.bestquality.adapter.LiveImageAdapter;
import hd.qtstudio.live.wallpapers.bestquality.model.Photo;
import hd.qtstudio.live.wallpapers.bestquality.utils.GridLayoutManagerWrapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GalleryResponseListener implements Response.Listener<String> {

    /**
     * The fragment whose items, url, sortOrder, retryCount, loading flag and views this listener
     * reads and updates.
     */
    final LiveGalleryFragment fragment;

    GalleryResponseListener(LiveGalleryFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        try {

            // A body that is not a JSON array throws here and goes to the outer catch, which
            // clears loading and the spinner.
            JSONArray array = new JSONArray(response);
            if (array.length() < 1) {
                // Spinner and flag are cleared before any retry so loadGallery starts from an idle
                // state; requestGallery sets both again if it goes to the network.
                fragment.refreshLayout.setRefreshing(false);
                fragment.loading = false;

                // Empty result: fall back to the alternative hosts one after another
                if (fragment.retryCount < 4) {
                    // Successive empty replies take retryCount to 1, 2, 3 and 4; once it is 4 the
                    // guard above is false and an empty reply just ends the load.
                    fragment.retryCount++;
                    switch (fragment.retryCount) {
                        case 1:
                            // The first retry keeps the chosen order, so a trending order such as
                            // weekly asks the backup host's trending script.
                            if (fragment.sortOrder.equals("random")) {
                                fragment.url = "https://gallery-backup.example/scripts/live_get_gallery_array_GET.php";
                            }else {
                                fragment.url = "https://gallery-backup.example/scripts/get_trending_order.php";
                            }
                            break;
                        case 2:
                            // From the second retry on the order becomes random, so the listing
                            // script is requested, GalleryStringRequest sends no sort parameters
                            // and updateSortLabel hides the label.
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
                        // The fourth retry leaves url as the third retry set it, so that host is
                        // asked once more.
                        default:
                            break;
                    }
                    try {
                        // Because retryCount is now above zero, requestGallery keeps the url set
                        // here; loadGallery may instead read the local database if its conditions
                        // allow.
                        fragment.loadGallery();
                    } catch (Exception e) {
                        Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
                    }
                }
            } else {
                // Entries are appended to the existing list; reload is what empties it before a
                // new load.
                for (int i = 0; i < array.length(); i++) {
                    try {
                        JSONObject object = array.getJSONObject(i);
                        // An entry without an id is skipped without logging.
                        if (object.has("id")) {
                            // A missing catname or editorchoice becomes an empty string, and if
                            // any of the three counts is missing all three are 0; e.g. an entry
                            // with only id and viewcount becomes Photo(id, "", 0, 0, 0, "").
                            if (object.has("catname")) {
                                if (object.has("editorchoice")){
                                    if (object.has("favcount") && object.has("downloadcount") && object.has("viewcount")) {
                                        // The counts arrive as strings and go in as view,
                                        // favorite, download. A non-numeric count throws
                                        // NumberFormatException, which the inner catch logs
                                        // before the next entry is read.
                                        fragment.items.add(new Photo(object.getString("id"),object.getString("catname"),Integer.valueOf(object.getString("viewcount")),Integer.valueOf(object.getString("favcount")),Integer.valueOf(object.getString("downloadcount")),object.getString("editorchoice")));
                                    }else {
                                        fragment.items.add(new Photo(object.getString("id"),object.getString("catname"),0,0,0,object.getString("editorchoice")));
                                    }
                                }else {
                                    if (object.has("favcount") && object.has("downloadcount") && object.has("viewcount")) {
                                        fragment.items.add(new Photo(object.getString("id"),object.getString("catname"),Integer.valueOf(object.getString("viewcount")),Integer.valueOf(object.getString("favcount")),Integer.valueOf(object.getString("downloadcount")),""));
                                    }else {
                                        fragment.items.add(new Photo(object.getString("id"),object.getString("catname"),0,0,0,""));
                                    }
                                }
                            } else {
                                if (object.has("editorchoice")){
                                    if (object.has("favcount") && object.has("downloadcount") && object.has("viewcount") ) {
                                        fragment.items.add(new Photo(object.getString("id"),"",Integer.valueOf(object.getString("viewcount")),Integer.valueOf(object.getString("favcount")),Integer.valueOf(object.getString("downloadcount")),object.getString("editorchoice")));
                                    }else {
                                        fragment.items.add(new Photo(object.getString("id"),"",0,0,0,object.getString("editorchoice")));
                                    }
                                }else {
                                    if (object.has("favcount") && object.has("downloadcount") && object.has("viewcount")) {
                                        fragment.items.add(new Photo(object.getString("id"),"",Integer.valueOf(object.getString("viewcount")),Integer.valueOf(object.getString("favcount")),Integer.valueOf(object.getString("downloadcount")),""));
                                    }else {
                                        fragment.items.add(new Photo(object.getString("id"),"",0,0,0,""));
                                    }
                                }
                            }
                        }
                    } catch (JSONException | NumberFormatException e) {
                        // A malformed entry or count is only logged, and later entries are still read.
                        Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
                    }
                }

                // Copies CURRENTDATABASEVERSION into DATABASEVERSION for loadGallery to compare.
                // If CURRENTDATABASEVERSION was never stored, 0 is written here while loadGallery
                // reads it with default 1, so 1 != 0 still sends later loads to the network.
                SharedPreferences.Editor editor = fragment.prefs.edit();
                editor.putInt("DATABASEVERSION", fragment.prefs.getInt("CURRENTDATABASEVERSION",0)).apply();

                // The span count string resource must parse as an integer; otherwise
                // NumberFormatException reaches the outer catch.
                fragment.recyclerView.setLayoutManager(new GridLayoutManagerWrapper(fragment.context, Integer.valueOf(fragment.getResources().getString(R.string.span_count))));

                // This adapter over fragment.items replaces the empty one from initViews; reload
                // later calls notifyItemRangeRemoved on it.
                fragment.adapter = new LiveImageAdapter(fragment, fragment.context, fragment.items);

                fragment.recyclerView.setAdapter(fragment.adapter);

                fragment.refreshLayout.setRefreshing(false);
                // With loading cleared, reload can start a new load again.
                fragment.loading = false;
            }
        } catch (Exception e) {
            // Catches anything outside the per-entry catch, such as a body that is not an array or
            // a failed view update; entries already added stay in items.
            Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
            fragment.refreshLayout.setRefreshing(false);
            fragment.loading = false;
        }
    }
}
