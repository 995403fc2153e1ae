/*
 * Volley string request that sends imagename, the id of the wallpaper at the given position in
 * ImageDisplayActivity's wallpapers list, as a form parameter.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class ImageNameRequest extends StringRequest {

    final ImageDisplayActivity activity;
    final Integer position;

    ImageNameRequest(ImageDisplayActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, Integer position) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.position = position;
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley uses these parameters only for methods that carry a body, such as POST. The list
        // is read at send time, so an out-of-range position throws then.
        Map<String, String> params = new HashMap<>();
        params.put("imagename", activity.wallpapers.get(position).getId());
        return params;
    }
}
