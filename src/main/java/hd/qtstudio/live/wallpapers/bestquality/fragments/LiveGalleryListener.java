/*
 * Handles the live wallpaper list response for the gallery fragment. An empty array is treated
 * like a failure: the fragment's liveGalleryUrl moves to the next host and the request is sent
 * again, at most four times, counting in the fragment's retry field. A non-empty array is stored
 * object by object through the fragment's view model as Photo rows, with defaults for missing
 * fields.
 */
package hd.qtstudio.live.wallpapers.bestquality.fragments;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import hd.qtstudio.live.wallpapers.bestquality.model.Photo;

class LiveGalleryListener implements Response.Listener<JSONArray> {

    final GalleryFragment owner;

    LiveGalleryListener(GalleryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(JSONArray response) {

        // Retries 1 to 3 each pick a new host; the fourth matches no case and repeats the third
        // URL, after which liveGalleryRetries is 4 and an empty answer is dropped.
        if (response.length() < 1) {
            if (owner.liveGalleryRetries < 4) {
                owner.liveGalleryRetries += 1;
                switch (owner.liveGalleryRetries) {
                    case 1:
                        owner.liveGalleryUrl = "https://api-two.example/scripts/live_get_gallery_array_GET.php";
                        break;

                    case 2:
                        owner.liveGalleryUrl = "https://www.api-one.example/scripts/live_get_gallery_array_GET.php";
                        break;

                    case 3:
                        owner.liveGalleryUrl = "https://www.api-two.example/scripts/live_get_gallery_array_GET.php";
                        break;

                }
                // A failure while queuing the retry is logged rather than thrown out of the Volley
                // callback.
                try {
                    owner.requestLiveGallery();
                } catch (Exception e) {
                    Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());

                }

            }
        } else {

            // Each element is parsed in its own try, so a JSONException or a count that is not a
            // whole number in one object logs and skips only that object.
            for (int i = 0; i < response.length(); i++) {
                try {
                    JSONObject obj = response.getJSONObject(i);
                    // Objects without id are skipped. A missing catname or editorchoice becomes an
                    // empty string, and the three counts are used only when all are present, else
                    // all three are 0; e.g. an object with id, catname and viewcount "5" is stored
                    // with 0, 0, 0 because favcount and downloadcount are absent.
                    if (obj.has("id")) {
                        if (obj.has("catname")) {
                            if (obj.has("editorchoice")) {
                                if (obj.has("favcount") && obj.has("downloadcount") && obj.has("viewcount")) {
                                    // Counts arrive as strings and are parsed, then passed in the
                                    // order views, favorites, downloads, which is not the order
                                    // the checks above name them.
                                    owner.viewModel.insertLiveWallpaper(new Photo(obj.getString("id"), obj.getString("catname"), Integer.valueOf(obj.getString("viewcount")), Integer.valueOf(obj.getString("favcount")), Integer.valueOf(obj.getString("downloadcount")), obj.getString("editorchoice")));

                                } else {
                                    owner.viewModel.insertLiveWallpaper(new Photo(obj.getString("id"), obj.getString("catname"), 0, 0, 0, obj.getString("editorchoice")));

                                }
                            } else {
                                if (obj.has("favcount") && obj.has("downloadcount") && obj.has("viewcount")) {
                                    owner.viewModel.insertLiveWallpaper(new Photo(obj.getString("id"), obj.getString("catname"), Integer.valueOf(obj.getString("viewcount")), Integer.valueOf(obj.getString("favcount")), Integer.valueOf(obj.getString("downloadcount")), ""));

                                } else {
                                    owner.viewModel.insertLiveWallpaper(new Photo(obj.getString("id"), obj.getString("catname"), 0, 0, 0, ""));

                                }

                            }
                        } else {
                            if (obj.has("editorchoice")) {
                                if (obj.has("favcount") && obj.has("downloadcount") && obj.has("viewcount")) {
                                    owner.viewModel.insertLiveWallpaper(new Photo(obj.getString("id"), "", Integer.valueOf(obj.getString("viewcount")), Integer.valueOf(obj.getString("favcount")), Integer.valueOf(obj.getString("downloadcount")), obj.getString("editorchoice")));
                                } else {
                                    owner.viewModel.insertLiveWallpaper(new Photo(obj.getString("id"), "", 0, 0, 0, obj.getString("editorchoice")));
                                }
                            } else {
                                if (obj.has("favcount") && obj.has("downloadcount") && obj.has("viewcount")) {
                                    owner.viewModel.insertLiveWallpaper(new Photo(obj.getString("id"), "", Integer.valueOf(obj.getString("viewcount")), Integer.valueOf(obj.getString("favcount")), Integer.valueOf(obj.getString("downloadcount")), ""));
                                } else {
                                    owner.viewModel.insertLiveWallpaper(new Photo(obj.getString("id"), "", 0, 0, 0, ""));
                                }
                            }
                        }
                    }
                } catch (JSONException | NumberFormatException e) {
                    Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
                }
            }

        }
    }
}
