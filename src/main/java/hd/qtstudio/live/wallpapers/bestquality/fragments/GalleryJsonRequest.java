/*
 * Volley JSON array request that also holds the GalleryFragment that built it. Method, URL, body
 * and both listeners pass unchanged to JsonArrayRequest.
 */
package hd.qtstudio.live.wallpapers.bestquality.fragments;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;

import org.json.JSONArray;

class GalleryJsonRequest extends JsonArrayRequest {
    final GalleryFragment fragment;

    GalleryJsonRequest(GalleryFragment galleryFragment, int method, String url, JSONArray jsonArray, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, jsonArray, listener, errorListener);
        this.fragment = galleryFragment;
    }
}
