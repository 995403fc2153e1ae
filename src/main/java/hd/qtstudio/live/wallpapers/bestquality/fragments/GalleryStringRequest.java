/*
 * Builds the gallery POST request for LiveGalleryFragment and derives its form parameters from the
 * fragment's current sort order when Volley asks for the body.
 */
package hd.qtstudio.live.wallpapers.bestquality.fragments;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class GalleryStringRequest extends StringRequest {

    final LiveGalleryFragment fragment;

    GalleryStringRequest(LiveGalleryFragment fragment,int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener,errorListener);
        this.fragment = fragment;
    }
    @Override
    protected Map<String, String> getParams() {

        Map<String, String> params = new HashMap<>();
        // Random order sends an empty body; any other order, e.g. weekly, sends sort=weekly and
        // version=live.
        if (!fragment.sortOrder.equals("random")) {
            params.put("sort", fragment.sortOrder);
            params.put("version", "live");
        }

        return params;
    }
}
