/*
 * Parses a text response as a JSON array and turns each entry that has an "id" into a Photo in
 * live mode or a WallpaperItem otherwise, adding it to the activity's liveItems or items list. If
 * that list then holds anything, a new GridLayoutManagerWrapper and adapter are set on the
 * recyclerView, and the swipe-refresh spinner and loading flag are cleared. An empty array instead
 * advances page, points requestUrl at another endpoint and calls fetchItems again, as long as page
 * was below 4. All state lives in CatGridViewActivity fields that this listener reads and writes
 * directly.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.util.Log;

import com.android.volley.Response;

import hd.qtstudio.live.wallpapers.bestquality.R;
import hd.qtstudio.live.wallpapers.bestquality.adapter.LiveImageAdapter;
import hd.qtstudio.live.wallpapers.bestquality.adapter.StaticImageAdapter;
import hd.qtstudio.live.wallpapers.bestquality.model.Photo;
import hd.qtstudio.live.wallpapers.bestquality.model.WallpaperItem;
import hd.qtstudio.live.wallpapers.bestquality.utils.GridLayoutManagerWrapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CatGridResponseListener implements Response.Listener<String> {
    final CatGridViewActivity activity;

    CatGridResponseListener(CatGridViewActivity catGridViewActivity) {
        this.activity = catGridViewActivity;
    }

    @Override
    public void onResponse(String response) {
        // Anything thrown outside the per-entry catch, including a body that is not a JSON array,
        // is logged, and the spinner and loading are cleared so another load can start.
        try {
            JSONArray jsonArray = new JSONArray(response);
            // The spinner and loading are cleared before any fallback decision, so they stay
            // cleared even when no further fetch follows.
            if (jsonArray.length() < 1) {
                this.activity.swipeRefresh.setRefreshing(false);
                this.activity.loading = false;
                // page limits the fallback chain: if page starts at 0, successive empty results
                // move it to 1, 2, 3 and 4 with one fetch each, and the next empty result stops
                // here.
                if (this.activity.page >= 4) {
                    return;
                }
                // The increment comes before the switch, so the case taken is the new page value.
                this.activity.page++;
                // Empty result: fall back to the next server
                switch (this.activity.page) {
                    case 1:
                        // Page 1 keeps the current sortOrder: "random" picks the live or static
                        // endpoint by liveWallpaperMode, any other order picks the trending-order
                        // endpoint.
                        this.activity.requestUrl = this.activity.sortOrder.equals("random") ? this.activity.liveWallpaperMode ? "https://feed-one.example/scripts/live_get_info.php" : "https://feed-one.example/scripts/get_info.php" : "https://www.feed-one.example/scripts/get_cat_trending_order.php";
                        break;
                    case 2:
                        // Page 2 forces sortOrder to "random" before choosing, so the random
                        // endpoint for the current mode on a second host is used, and sortOrder
                        // stays "random" on the activity afterwards.
                        this.activity.sortOrder = "random";
                        if (this.activity.sortOrder.equals("random")) {
                            if (this.activity.liveWallpaperMode) {
                                this.activity.requestUrl = "https://www.feed-two.example/scripts/live_get_info.php";
                            } else {
                                this.activity.requestUrl = "https://www.feed-two.example/scripts/get_info.php";
                            }
                        } else {
                            this.activity.requestUrl = "https://feed-two.example/scripts/get_cat_trending_order.php";
                        }
                        break;
                    case 3:
                        // Page 3 also forces "random", choosing between the live and static
                        // endpoints on the same host page 1 uses in random order.
                        this.activity.sortOrder = "random";
                        if (this.activity.sortOrder.equals("random")) {
                            if (this.activity.liveWallpaperMode) {
                                this.activity.requestUrl = "https://www.feed-one.example/scripts/live_get_info.php";
                            } else {
                                this.activity.requestUrl = "https://www.feed-one.example/scripts/get_info.php";
                            }
                        } else {
                            this.activity.requestUrl = "https://www.feed-two.example/scripts/get_cat_trending_order.php";
                        }
                        break;
                }
                // When page has just become 4, no case matches, so requestUrl is left unchanged
                // and the same endpoint is fetched once more; an exception from fetchItems is
                // logged and the method returns with loading already false.
                try {
                    this.activity.fetchItems();
                    return;
                } catch (Exception e) {
                    Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
                    return;
                }
            }
            // Parsed entries are added to the activity's lists without clearing them first, so
            // they follow whatever those lists already hold.
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    // A JSONException or a non-numeric count (NumberFormatException) on one entry is
                    // logged and the loop goes on with the next entry.
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // Live entries become Photo objects in liveItems and carry no uhd value;
                    // static entries become WallpaperItem objects in items. An entry without an
                    // "id" key is skipped in both modes without any log.
                    if (this.activity.liveWallpaperMode) {
                        if (jsonObject.has("id")) {
                            if (jsonObject.has("catname")) {
                                if (jsonObject.has("editorchoice")) {
                                    // Counts are used only when favcount, downloadcount and
                                    // viewcount are all present; if any one is missing, all three
                                    // become 0. Each count is read with getString and parsed, so
                                    // both "12" and 12 give 12, while "abc" throws
                                    // NumberFormatException.
                                    if (jsonObject.has("favcount") && jsonObject.has("downloadcount") && jsonObject.has("viewcount")) {
                                        // The constructor takes viewcount, then favcount, then
                                        // downloadcount, which differs from the order the keys are
                                        // checked in.
                                        this.activity.liveItems.add(new Photo(jsonObject.getString("id"), jsonObject.getString("catname"), Integer.valueOf(jsonObject.getString("viewcount")), Integer.valueOf(jsonObject.getString("favcount")), Integer.valueOf(jsonObject.getString("downloadcount")), jsonObject.getString("editorchoice")));
                                    } else {
                                        this.activity.liveItems.add(new Photo(jsonObject.getString("id"), jsonObject.getString("catname"), 0, 0, 0, jsonObject.getString("editorchoice")));
                                    }
                                } else {
                                    if (jsonObject.has("favcount") && jsonObject.has("downloadcount") && jsonObject.has("viewcount")) {
                                        this.activity.liveItems.add(new Photo(jsonObject.getString("id"), jsonObject.getString("catname"), Integer.valueOf(jsonObject.getString("viewcount")), Integer.valueOf(jsonObject.getString("favcount")), Integer.valueOf(jsonObject.getString("downloadcount")), ""));
                                    } else {
                                        this.activity.liveItems.add(new Photo(jsonObject.getString("id"), jsonObject.getString("catname"), 0, 0, 0, ""));
                                    }
                                }
                            } else if (jsonObject.has("editorchoice")) {
                                if (jsonObject.has("favcount") && jsonObject.has("downloadcount") && jsonObject.has("viewcount")) {
                                    this.activity.liveItems.add(new Photo(jsonObject.getString("id"), "", Integer.valueOf(jsonObject.getString("viewcount")), Integer.valueOf(jsonObject.getString("favcount")), Integer.valueOf(jsonObject.getString("downloadcount")), jsonObject.getString("editorchoice")));
                                } else {
                                    this.activity.liveItems.add(new Photo(jsonObject.getString("id"), "", 0, 0, 0, jsonObject.getString("editorchoice")));
                                }
                            } else if (jsonObject.has("favcount") && jsonObject.has("downloadcount") && jsonObject.has("viewcount")) {
                                this.activity.liveItems.add(new Photo(jsonObject.getString("id"), "", Integer.valueOf(jsonObject.getString("viewcount")), Integer.valueOf(jsonObject.getString("favcount")), Integer.valueOf(jsonObject.getString("downloadcount")), ""));
                            } else {
                                this.activity.liveItems.add(new Photo(jsonObject.getString("id"), "", 0, 0, 0, ""));
                            }
                        }
                    } else if (jsonObject.has("id")) {
                        if (jsonObject.has("catname")) {
                            if (jsonObject.has("uhd")) {
                                if (jsonObject.has("editorchoice")) {
                                    if (jsonObject.has("favcount") && jsonObject.has("downloadcount") && jsonObject.has("viewcount")) {
                                        this.activity.items.add(new WallpaperItem(jsonObject.getString("id"), jsonObject.getString("catname"), jsonObject.getString("uhd"), Integer.valueOf(jsonObject.getString("viewcount")), Integer.valueOf(jsonObject.getString("favcount")), Integer.valueOf(jsonObject.getString("downloadcount")), jsonObject.getString("editorchoice")));
                                    } else {
                                        this.activity.items.add(new WallpaperItem(jsonObject.getString("id"), jsonObject.getString("catname"), jsonObject.getString("uhd"), 0, 0, 0, jsonObject.getString("editorchoice")));
                                    }
                                } else {
                                    if (jsonObject.has("favcount") && jsonObject.has("downloadcount") && jsonObject.has("viewcount")) {
                                        this.activity.items.add(new WallpaperItem(jsonObject.getString("id"), jsonObject.getString("catname"), jsonObject.getString("uhd"), Integer.valueOf(jsonObject.getString("viewcount")), Integer.valueOf(jsonObject.getString("favcount")), Integer.valueOf(jsonObject.getString("downloadcount")), ""));
                                    } else {
                                        this.activity.items.add(new WallpaperItem(jsonObject.getString("id"), jsonObject.getString("catname"), jsonObject.getString("uhd"), 0, 0, 0, ""));
                                    }
                                }
                            } else if (jsonObject.has("editorchoice")) {
                                if (jsonObject.has("favcount") && jsonObject.has("downloadcount") && jsonObject.has("viewcount")) {
                                    this.activity.items.add(new WallpaperItem(jsonObject.getString("id"), jsonObject.getString("catname"), "", Integer.valueOf(jsonObject.getString("viewcount")), Integer.valueOf(jsonObject.getString("favcount")), Integer.valueOf(jsonObject.getString("downloadcount")), jsonObject.getString("editorchoice")));
                                } else {
                                    this.activity.items.add(new WallpaperItem(jsonObject.getString("id"), jsonObject.getString("catname"), "", 0, 0, 0, jsonObject.getString("editorchoice")));
                                }
                            } else if (jsonObject.has("favcount") && jsonObject.has("downloadcount") && jsonObject.has("viewcount")) {
                                this.activity.items.add(new WallpaperItem(jsonObject.getString("id"), jsonObject.getString("catname"), "", Integer.valueOf(jsonObject.getString("viewcount")), Integer.valueOf(jsonObject.getString("favcount")), Integer.valueOf(jsonObject.getString("downloadcount")), ""));
                            } else {
                                this.activity.items.add(new WallpaperItem(jsonObject.getString("id"), jsonObject.getString("catname"), "", 0, 0, 0, ""));
                            }
                        } else if (jsonObject.has("uhd")) {
                            if (jsonObject.has("editorchoice")) {
                                if (jsonObject.has("favcount") && jsonObject.has("downloadcount") && jsonObject.has("viewcount")) {
                                    this.activity.items.add(new WallpaperItem(jsonObject.getString("id"), "", jsonObject.getString("uhd"), Integer.valueOf(jsonObject.getString("viewcount")), Integer.valueOf(jsonObject.getString("favcount")), Integer.valueOf(jsonObject.getString("downloadcount")), jsonObject.getString("editorchoice")));
                                } else {
                                    this.activity.items.add(new WallpaperItem(jsonObject.getString("id"), "", jsonObject.getString("uhd"), 0, 0, 0, jsonObject.getString("editorchoice")));
                                }
                            } else if (jsonObject.has("favcount") && jsonObject.has("downloadcount") && jsonObject.has("viewcount")) {
                                this.activity.items.add(new WallpaperItem(jsonObject.getString("id"), "", jsonObject.getString("uhd"), Integer.valueOf(jsonObject.getString("viewcount")), Integer.valueOf(jsonObject.getString("favcount")), Integer.valueOf(jsonObject.getString("downloadcount")), ""));
                            } else {
                                this.activity.items.add(new WallpaperItem(jsonObject.getString("id"), "", jsonObject.getString("uhd"), 0, 0, 0, ""));
                            }
                        } else if (jsonObject.has("editorchoice")) {
                            if (jsonObject.has("favcount") && jsonObject.has("downloadcount") && jsonObject.has("viewcount")) {
                                this.activity.items.add(new WallpaperItem(jsonObject.getString("id"), "", "", Integer.valueOf(jsonObject.getString("viewcount")), Integer.valueOf(jsonObject.getString("favcount")), Integer.valueOf(jsonObject.getString("downloadcount")), jsonObject.getString("editorchoice")));
                            } else {
                                this.activity.items.add(new WallpaperItem(jsonObject.getString("id"), "", "", 0, 0, 0, jsonObject.getString("editorchoice")));
                            }
                        } else if (jsonObject.has("favcount") && jsonObject.has("downloadcount") && jsonObject.has("viewcount")) {
                            this.activity.items.add(new WallpaperItem(jsonObject.getString("id"), "", "", Integer.valueOf(jsonObject.getString("viewcount")), Integer.valueOf(jsonObject.getString("favcount")), Integer.valueOf(jsonObject.getString("downloadcount")), ""));
                        } else {
                            this.activity.items.add(new WallpaperItem(jsonObject.getString("id"), "", "", 0, 0, 0, ""));
                        }
                    }
                } catch (JSONException | NumberFormatException e) {
                    Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
                }
            }
            try {
                // A new layout manager and adapter are built on every non-empty response. If the
                // list is still empty (for example, no entry had an "id"), only the spinner and
                // loading are reset.
                if (!this.activity.liveWallpaperMode && this.activity.items.size() != 0) {
                    // The column count is the span_count string resource parsed as an integer; if
                    // that parse throws, the catch below only logs it, and the spinner and loading
                    // keep their earlier values.
                    this.activity.recyclerView.setLayoutManager(new GridLayoutManagerWrapper(this.activity, Integer.valueOf(this.activity.getResources().getString(R.string.span_count))));
                    // Replacing the activity's adapter field means
                    // CatGridFavoriteWallpapersObserver, which reads that field on each change,
                    // updates this new instance.
                    this.activity.adapter = new StaticImageAdapter(this.activity, this.activity.items);
                    this.activity.recyclerView.setAdapter(this.activity.adapter);
                    this.activity.swipeRefresh.setRefreshing(false);
                    this.activity.loading = false;
                    this.activity.updateSortLabel();
                    return;
                }
                // Live mode mirrors the static branch with liveItems and liveAdapter but does not
                // return, so the spinner and loading are reset again below, which changes nothing
                // further.
                if (this.activity.liveWallpaperMode) {
                    if (this.activity.liveItems.size() != 0) {
                        this.activity.recyclerView.setLayoutManager(new GridLayoutManagerWrapper(this.activity, Integer.valueOf(this.activity.getResources().getString(R.string.span_count))));
                        this.activity.liveAdapter = new LiveImageAdapter(this.activity, this.activity.liveItems);
                        this.activity.recyclerView.setAdapter(this.activity.liveAdapter);
                        this.activity.swipeRefresh.setRefreshing(false);
                        this.activity.loading = false;
                        this.activity.updateSortLabel();
                    }
                }
                // Reached in live mode and in static mode with an empty items list, for example
                // when every entry lacked an "id" or failed to parse.
                this.activity.swipeRefresh.setRefreshing(false);
                this.activity.loading = false;
            } catch (Exception e) {
                Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
            }
        } catch (Exception e) {
            Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
            this.activity.swipeRefresh.setRefreshing(false);
            this.activity.loading = false;
        }
    }
}
