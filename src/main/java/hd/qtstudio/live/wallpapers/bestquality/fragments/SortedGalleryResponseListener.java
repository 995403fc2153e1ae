/*
 * Turns the string body of a gallery request into WallpaperItem objects. It works only through the
 * public fields of the GalleryFragment it was built with, since onResponse returns nothing. The
 * fragment's itemOffset, galleryUrl and sortOrder decide what loadGallery asks for next. Its
 * items, recyclerView, adapter, swipeRefresh and loading fields hold what is shown and whether a
 * load is running. On a retry the same storeInDatabase value is handed back to loadGallery, and
 * any database insert goes through gallery.viewModel.
 */
package hd.qtstudio.live.wallpapers.bestquality.fragments;

import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Response;

import hd.qtstudio.live.wallpapers.bestquality.R;
import hd.qtstudio.live.wallpapers.bestquality.adapter.StaticImageAdapter;
import hd.qtstudio.live.wallpapers.bestquality.model.WallpaperItem;
import hd.qtstudio.live.wallpapers.bestquality.utils.GridLayoutManagerWrapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles a gallery response from Volley. An empty array moves on to the next fallback URL.
 * Anything else is parsed into gallery.items and shown through a newly built grid adapter.
 * Failures outside a single item are logged, and the spinner and the loading flag are cleared.
 */
class SortedGalleryResponseListener implements Response.Listener<String> {
    /**
     * A null value would throw only at the first storeInDatabase test, after that item is already
     * in gallery.items. The per-item catch does not handle that exception, so the loop stops and
     * the outer catch runs.
     */
    final Boolean storeInDatabase;
    /**
     * Every read below goes through this reference when the response arrives, so changes the
     * fragment makes between request and response, such as to items or sortOrder, are seen here.
     */
    final GalleryFragment gallery;

    /**
     * storeInDatabase must not be null, because it is unboxed once for every parsed item.
     */
    SortedGalleryResponseListener(GalleryFragment gallery, Boolean storeInDatabase) {
        // Only stores references; nothing is read from the fragment until onResponse runs.
        this.gallery = gallery;
        this.storeInDatabase = storeInDatabase;

    }

    /**
     * Every path through this method sets gallery.loading to false and stops the refresh spinner.
     * On the empty path this happens before loadGallery starts the next attempt; on the parse path
     * it happens only at the very end.
     */
    @Override
    public void onResponse(String response) {
        // The whole body sits inside this try, so no exception from parsing, preferences or view
        // updates gets back to the Volley caller.
        try {
            // A body that is not a JSON array throws here and lands in the outer catch, which only
            // clears the spinner and the loading flag; nothing is retried.
            JSONArray array = new JSONArray(response);
            // Only a length of 0 counts as empty. An array such as [null] or [{"name":"x"}] takes
            // the parse branch and adds no items, yet it still rewrites DATABASEVERSION and
            // rebuilds the adapter.
            if (array.length() < 1) {
                // The refresh state is cleared before any retry, so even a retry chain that ends
                // with nothing leaves the spinner off.
                gallery.swipeRefresh.setRefreshing(false);
                gallery.loading = false;

                // Empty result: switch to the next fallback server and try again
                if (gallery.itemOffset < 4) {
                    // itemOffset is shared with GalleryErrorResponseListener, so empty responses
                    // and errors together use up the same four reloads.
                    gallery.itemOffset++;
                    // Offset 3 becomes 4, which matches no case, so that reload reuses the
                    // offset-3 URL. The next empty response fails the check and stops the chain
                    // with no message to the user.
                    switch (gallery.itemOffset) {
                        // Offset 1 is the only step that still follows the fragment's current
                        // sortOrder. For example, offset 0 becomes 1, and any order other than
                        // "random" then picks the trending-order script.
                        case 1:
                            // equals is called on sortOrder, so a null sortOrder throws here into
                            // the outer catch. By then itemOffset has already moved to 1, and no
                            // reload is started.
                            if (gallery.sortOrder.equals("random")) {
                                gallery.galleryUrl = "https://primary-host.example/scripts/get_gallery_array_GET.php";
                            } else {
                                gallery.galleryUrl = "https://primary-host.example/scripts/get_trending_order.php";
                            }
                            break;
                        // Example: an empty response at offset 1 moves to offset 2, which means
                        // the backup host and the random script.
                        case 2:
                            // From offset 2 on, sortOrder is forced to "random". Later requests
                            // therefore go to the random script, SortedGalleryRequest sends no
                            // sort parameters, and the change stays on the fragment.
                            gallery.sortOrder = "random";
                            if (gallery.sortOrder.equals("random")) {
                                gallery.galleryUrl = "https://www.backup-host.example/scripts/get_gallery_array_GET.php";
                            } else {
                                gallery.galleryUrl = "https://www.backup-host.example/scripts/get_trending_order.php";
                            }
                            break;
                        case 3:
                            // Same forcing as offset 2.
                            gallery.sortOrder = "random";
                            if (gallery.sortOrder.equals("random")) {
                                gallery.galleryUrl = "https://www.primary-host.example/scripts/get_gallery_array_GET.php";
                            } else {
                                gallery.galleryUrl = "https://www.primary-host.example/scripts/get_trending_order.php";
                            }
                            break;
                    }
                    try {
                        // A failure to start the next request is only logged, and the counter has
                        // already advanced.
                        gallery.loadGallery(storeInDatabase);
                    } catch (Exception e) {
                        // Concatenating with "" turns a null exception message into the text
                        // "null", so Log.e always gets a string. The same idiom appears in both
                        // catches below.
                        Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
                    }
                }
            } else {
                // Items are appended to whatever gallery.items already holds. Nothing here clears
                // the list or skips repeated ids.
                for (int i = 0; i < array.length(); i++) {
                    // Elements are handled in array order, so new items land after the current
                    // contents of gallery.items in the order the server sent them.
                    try {
                        // An element that is not an object throws JSONException, and only that
                        // element is skipped.
                        JSONObject jsonObject = array.getJSONObject(i);

                        // Objects without "id" are dropped silently.
                        if (jsonObject.has("id")) {

                            // The nested checks below only choose defaults. A missing "catname",
                            // "uhd" or "editorchoice" becomes "", and every branch otherwise
                            // builds the same item.
                            if (jsonObject.has("catname")) {
                                // The key checks nest catname, then uhd, then editorchoice, then
                                // the three counts. That gives 2 × 2 × 2 × 2 = 16 leaves, each
                                // building one WallpaperItem and running the same
                                // add-then-maybe-insert step.
                                if (jsonObject.has("uhd")) {
                                    // Reached only when id, catname and uhd are all present, so
                                    // these leaves read every string field from the JSON.
                                    if (jsonObject.has("editorchoice")) {
                                        // The three counts are used only when all three are
                                        // present; otherwise all become 0. For example,
                                        // {"id":"7","viewcount":"12"} yields counts 0, 0, 0.
                                        if (jsonObject.has("favcount") && jsonObject.has("downloadcount")
                                                && jsonObject.has("viewcount")) {
                                            // A count that is not a plain int, such as "" or
                                            // "3000000000", throws NumberFormatException, which the
                                            // per-item catch logs before going on with the next
                                            // item.
                                            WallpaperItem item = new WallpaperItem(
                                                    jsonObject.getString("id"),
                                                    jsonObject.getString("catname"),
                                                    jsonObject.getString("uhd"),
                                                    Integer.valueOf(jsonObject.getString("viewcount")),
                                                    Integer.valueOf(jsonObject.getString("favcount")),
                                                    Integer.valueOf(jsonObject.getString("downloadcount")),
                                                    jsonObject.getString("editorchoice"));
                                            // The item is added to the list even when storeInDatabase
                                            // is false. The flag only decides whether it is also
                                            // inserted through the view model.
                                            gallery.items.add(item);
                                            // The add runs before the insert. If insertWallpaper
                                            // throws anything other than JSONException or
                                            // NumberFormatException, the item stays in
                                            // gallery.items, and the outer catch ends the loop and
                                            // skips the adapter rebuild.
                                            if (storeInDatabase) {
                                                gallery.viewModel.insertWallpaper(item);
                                            }
                                        } else {
                                            // No count is parsed on this path, so a count that is
                                            // not a valid int cannot make this item fail. Counts
                                            // are read only when all three keys are present.
                                            WallpaperItem item = new WallpaperItem(
                                                    jsonObject.getString("id"),
                                                    jsonObject.getString("catname"),
                                                    jsonObject.getString("uhd"),
                                                    0, 0, 0, jsonObject.getString("editorchoice"));
                                            gallery.items.add(item);
                                            if (storeInDatabase) {
                                                gallery.viewModel.insertWallpaper(item);
                                            }
                                        }
                                    } else {
                                        if (jsonObject.has("favcount") && jsonObject.has("downloadcount")
                                                && jsonObject.has("viewcount")) {
                                            // getString turns a JSON number into its text, so
                                            // "viewcount":12 and "viewcount":"12" both give 12. A
                                            // value of 12.5 becomes "12.5", which Integer.valueOf
                                            // rejects, so the item is skipped.
                                            WallpaperItem item = new WallpaperItem(
                                                    jsonObject.getString("id"),
                                                    jsonObject.getString("catname"),
                                                    jsonObject.getString("uhd"),
                                                    Integer.valueOf(jsonObject.getString("viewcount")),
                                                    Integer.valueOf(jsonObject.getString("favcount")),
                                                    Integer.valueOf(jsonObject.getString("downloadcount")), "");
                                            gallery.items.add(item);
                                            if (storeInDatabase) {
                                                gallery.viewModel.insertWallpaper(item);
                                            }
                                        } else {
                                            // Leaf for an object with id, catname and uhd but no
                                            // editorchoice and not all three counts. Here the
                                            // counts become 0 and editorchoice becomes "".
                                            WallpaperItem item = new WallpaperItem(
                                                    jsonObject.getString("id"),
                                                    jsonObject.getString("catname"),
                                                    jsonObject.getString("uhd"),
                                                    0, 0, 0, "");
                                            gallery.items.add(item);
                                            if (storeInDatabase) {
                                                gallery.viewModel.insertWallpaper(item);
                                            }
                                        }

                                    }
                                } else {
                                    // These branches mirror the ones above with "uhd" defaulted to
                                    // "".
                                    if (jsonObject.has("editorchoice")) {
                                        if (jsonObject.has("favcount") && jsonObject.has("downloadcount")
                                                && jsonObject.has("viewcount")) {
                                            // Integer.valueOf accepts a sign, so "-5" parses to
                                            // -5. No branch checks that counts are zero or more.
                                            WallpaperItem item = new WallpaperItem(
                                                    jsonObject.getString("id"),
                                                    jsonObject.getString("catname"),
                                                    "", Integer.valueOf(jsonObject.getString("viewcount")),
                                                    Integer.valueOf(jsonObject.getString("favcount")),
                                                    Integer.valueOf(jsonObject.getString("downloadcount")),
                                                    jsonObject.getString("editorchoice"));
                                            gallery.items.add(item);
                                            if (storeInDatabase) {
                                                gallery.viewModel.insertWallpaper(item);
                                            }
                                        } else {
                                            // A present editorchoice is still read even when the
                                            // counts fall back to 0. For example,
                                            // {"id":"1","catname":"c","editorchoice":"1"} gives
                                            // editorchoice "1" and counts 0, 0, 0.
                                            WallpaperItem item = new WallpaperItem(
                                                    jsonObject.getString("id"),
                                                    jsonObject.getString("catname"),
                                                    "", 0,
                                                    0,
                                                    0, jsonObject.getString("editorchoice"));
                                            gallery.items.add(item);
                                            if (storeInDatabase) {
                                                gallery.viewModel.insertWallpaper(item);
                                            }
                                        }

                                    } else {
                                        // Here catname is present and both uhd and editorchoice
                                        // are absent, so only the count check still splits the
                                        // case.
                                        if (jsonObject.has("favcount") && jsonObject.has("downloadcount")
                                                && jsonObject.has("viewcount")) {
                                            WallpaperItem item = new WallpaperItem(
                                                    jsonObject.getString("id"),
                                                    jsonObject.getString("catname"),
                                                    "", Integer.valueOf(jsonObject.getString("viewcount")),
                                                    Integer.valueOf(jsonObject.getString("favcount")),
                                                    Integer.valueOf(jsonObject.getString("downloadcount")), "");
                                            // The counts are parsed before the add runs, so a bad
                                            // count ends this element with nothing appended to
                                            // gallery.items and nothing sent to viewModel.
                                            gallery.items.add(item);
                                            if (storeInDatabase) {
                                                gallery.viewModel.insertWallpaper(item);
                                            }
                                        } else {
                                            // Example: {"id":"7","catname":"x"} ends here and
                                            // becomes WallpaperItem("7", "x", "", 0, 0, 0, "").
                                            WallpaperItem item = new WallpaperItem(
                                                    jsonObject.getString("id"),
                                                    jsonObject.getString("catname"),
                                                    "", 0, 0, 0, "");
                                            gallery.items.add(item);
                                            if (storeInDatabase) {
                                                gallery.viewModel.insertWallpaper(item);
                                            }
                                        }

                                    }
                                }
                            } else {
                                // These branches mirror the ones above with "catname" defaulted to
                                // "".
                                if (jsonObject.has("uhd")) {
                                    // catname is absent but uhd present, and uhd is still read, so
                                    // an item can carry uhd without a category name.
                                    if (jsonObject.has("editorchoice")) {
                                        if (jsonObject.has("favcount") && jsonObject.has("downloadcount")
                                                && jsonObject.has("viewcount")) {
                                            // Values go in the same positions in every leaf: id,
                                            // catname, uhd, then the viewcount, favcount and
                                            // downloadcount values, then editorchoice.
                                            WallpaperItem item = new WallpaperItem(
                                                    jsonObject.getString("id"),
                                                    "",
                                                    jsonObject.getString("uhd"),
                                                    Integer.valueOf(jsonObject.getString("viewcount")),
                                                    Integer.valueOf(jsonObject.getString("favcount")),
                                                    Integer.valueOf(jsonObject.getString("downloadcount")),
                                                    jsonObject.getString("editorchoice"));
                                            gallery.items.add(item);
                                            if (storeInDatabase) {
                                                gallery.viewModel.insertWallpaper(item);
                                            }
                                        } else {
                                            WallpaperItem item = new WallpaperItem(
                                                    jsonObject.getString("id"),
                                                    "",
                                                    jsonObject.getString("uhd"),
                                                    0, 0, 0, jsonObject.getString("editorchoice"));
                                            gallery.items.add(item);
                                            if (storeInDatabase) {
                                                gallery.viewModel.insertWallpaper(item);
                                            }
                                        }
                                    } else {
                                        if (jsonObject.has("favcount") && jsonObject.has("downloadcount")
                                                && jsonObject.has("viewcount")) {
                                            // Reading id with getString also accepts a numeric id.
                                            // For example, "id":42 gives "42", so ids need not be
                                            // quoted strings.
                                            WallpaperItem item = new WallpaperItem(
                                                    jsonObject.getString("id"),
                                                    "",
                                                    jsonObject.getString("uhd"),
                                                    Integer.valueOf(jsonObject.getString("viewcount")),
                                                    Integer.valueOf(jsonObject.getString("favcount")),
                                                    Integer.valueOf(jsonObject.getString("downloadcount")), "");
                                            gallery.items.add(item);
                                            if (storeInDatabase) {
                                                gallery.viewModel.insertWallpaper(item);
                                            }
                                        } else {
                                            // Example: {"id":"3","uhd":"u"} ends here and becomes
                                            // WallpaperItem("3", "", "u", 0, 0, 0, "").
                                            WallpaperItem item = new WallpaperItem(
                                                    jsonObject.getString("id"),
                                                    "",
                                                    jsonObject.getString("uhd"),
                                                    0, 0, 0, "");
                                            gallery.items.add(item);
                                            if (storeInDatabase) {
                                                gallery.viewModel.insertWallpaper(item);
                                            }
                                        }

                                    }
                                } else {
                                    // catname and uhd are both absent in this subtree, so the
                                    // second and third constructor arguments are always "" below.
                                    if (jsonObject.has("editorchoice")) {
                                        if (jsonObject.has("favcount") && jsonObject.has("downloadcount")
                                                && jsonObject.has("viewcount")) {
                                            // An item built here takes only the id, the counts and
                                            // editorchoice from the JSON.
                                            WallpaperItem item = new WallpaperItem(
                                                    jsonObject.getString("id"),
                                                    "", "",
                                                    Integer.valueOf(jsonObject.getString("viewcount")),
                                                    Integer.valueOf(jsonObject.getString("favcount")),
                                                    Integer.valueOf(jsonObject.getString("downloadcount")),
                                                    jsonObject.getString("editorchoice"));
                                            gallery.items.add(item);
                                            if (storeInDatabase) {
                                                gallery.viewModel.insertWallpaper(item);
                                            }
                                        } else {
                                            WallpaperItem item = new WallpaperItem(
                                                    jsonObject.getString("id"),
                                                    "", "", 0, 0, 0, jsonObject.getString("editorchoice"));
                                            gallery.items.add(item);
                                            if (storeInDatabase) {
                                                gallery.viewModel.insertWallpaper(item);
                                            }
                                        }
                                    } else {
                                        if (jsonObject.has("favcount") && jsonObject.has("downloadcount")
                                                && jsonObject.has("viewcount")) {
                                            // Example:
                                            // {"id":"9","favcount":"2","downloadcount":"3","viewcount":"1"}
                                            // passes 1, 2, 3 as the count arguments. The first
                                            // count is always read from viewcount, whatever order
                                            // the has checks list the keys in.
                                            WallpaperItem item = new WallpaperItem(
                                                    jsonObject.getString("id"),
                                                    "", "",
                                                    Integer.valueOf(jsonObject.getString("viewcount")),
                                                    Integer.valueOf(jsonObject.getString("favcount")),
                                                    Integer.valueOf(jsonObject.getString("downloadcount")), "");
                                            gallery.items.add(item);
                                            if (storeInDatabase) {
                                                gallery.viewModel.insertWallpaper(item);
                                            }
                                        } else {
                                            // The minimal case: {"id":"7"} alone still yields
                                            // WallpaperItem("7", "", "", 0, 0, 0, ""), and it is
                                            // also inserted when storeInDatabase is true.
                                            WallpaperItem item = new WallpaperItem(
                                                    jsonObject.getString("id"),
                                                    "", "", 0, 0, 0, "");
                                            gallery.items.add(item);
                                            if (storeInDatabase) {
                                                gallery.viewModel.insertWallpaper(item);
                                            }
                                        }

                                    }
                                }
                            }
                        }
                    } catch (JSONException | NumberFormatException e) {
                        // JSON and count errors from this element are caught here, and the loop
                        // continues with the next element.
                        Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
                    }
                }

                // Reached only when a non-empty array was parsed without leaving the loop early.
                // An empty or failed response leaves DATABASEVERSION as it was. The copied value
                // is 0 when CURRENTDATABASEVERSION is unset.
                SharedPreferences.Editor editor = gallery.prefs.edit();
                // SharedPreferences.getInt throws ClassCastException if CURRENTDATABASEVERSION
                // holds a value that is not an int. That exception reaches the outer catch before
                // the layout manager and adapter are replaced.
                editor.putInt("DATABASEVERSION", gallery.prefs.getInt("CURRENTDATABASEVERSION", 0));
                // apply updates the in-memory preferences at once and writes to disk in the
                // background.
                editor.apply();

                // The span count is parsed from a string resource. A non-integer value throws into
                // the outer catch before the adapter is set. A new layout manager is installed on
                // every non-empty response.
                gallery.recyclerView.setLayoutManager(new GridLayoutManagerWrapper(gallery.context, Integer.valueOf(gallery.getResources().getString(R.string.span_count))));

                // This replaces the previous adapter and is given the whole accumulated
                // gallery.items, not just this response.
                gallery.adapter = new StaticImageAdapter(gallery, gallery.context,
                        gallery.items);
                // The GalleryFragment observers in this package read fragment.adapter on each
                // emission, so any later LiveData list they forward goes to this new
                // StaticImageAdapter.
                gallery.recyclerView.setAdapter(gallery.adapter);
                // Cleared only after the new adapter is in place.
                gallery.swipeRefresh.setRefreshing(false);
                // On this path the loading flag stays set until items, preferences, layout manager
                // and adapter have all been updated.
                gallery.loading = false;


            }

        } catch (Exception e) {
            // This also catches NullPointerException from item parsing. Items added before the
            // failure stay in gallery.items, and the adapter and layout manager are left unchanged.
            Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
            // The parse path resets these two fields only at its end, so without this reset an
            // exception there would leave the spinner running. The preference write comes before
            // the span count is parsed, so a bad span_count leaves DATABASEVERSION already
            // updated.
            gallery.swipeRefresh.setRefreshing(false);
            gallery.loading = false;
        }

    }

}
