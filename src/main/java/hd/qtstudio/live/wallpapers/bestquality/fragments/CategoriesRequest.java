/*
 * Volley JSON-array request for the categories list that also keeps the gallery fragment that
 * created it; apart from storing that owner, it passes every argument unchanged to
 * JsonArrayRequest.
 */
package hd.qtstudio.live.wallpapers.bestquality.fragments;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;

import org.json.JSONArray;

class CategoriesRequest extends JsonArrayRequest {

    final GalleryFragment owner;

    CategoriesRequest(
            GalleryFragment owner,
            int method,
            String categoriesUrl,
            JSONArray jsonRequest,
            Response.Listener<JSONArray> responseListener,
            Response.ErrorListener errorListener
    ) {
        super(method, categoriesUrl, jsonRequest, responseListener, errorListener);
        this.owner = owner;
    }
}
