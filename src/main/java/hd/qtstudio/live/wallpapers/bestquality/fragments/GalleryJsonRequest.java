package hd.qtstudio.live.wallpapers.bestquality.fragments;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;

import org.json.JSONArray;

/**
 * JsonArrayRequest that also keeps a reference to the gallery fragment. All request arguments go
 * to the parent unchanged.
 */
class GalleryJsonRequest extends JsonArrayRequest {
    final GalleryFragment fragment;

    GalleryJsonRequest(GalleryFragment galleryFragment, int i, String str, JSONArray jsonArray, Response.Listener listener, Response.ErrorListener errorListener) {
        super(i, str, jsonArray, listener, errorListener);
        this.fragment = galleryFragment;
    }
}
