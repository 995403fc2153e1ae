/*
 * Volley string request for the gallery whose body parameters depend on the fragment's sortOrder,
 * read when Volley asks for the parameters rather than when the request is built.
 */
package hd.qtstudio.live.wallpapers.bestquality.fragments;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class SortedGalleryRequest extends StringRequest {
    final GalleryFragment gallery;

    SortedGalleryRequest(GalleryFragment gallery, int method, String galleryUrl, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, galleryUrl, responseListener, errorListener);
        this.gallery = gallery;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // For random the map stays empty; any other order sends version=static plus sort set to
        // that order.
        if (!gallery.sortOrder.equals("random")) {
            params.put("version", "static");
            params.put("sort", gallery.sortOrder);
        }
        return params;
    }
}
