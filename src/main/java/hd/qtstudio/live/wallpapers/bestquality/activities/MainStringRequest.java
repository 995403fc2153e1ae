/*
 * A Volley string request bound to the main activity that sends no form parameters. getParams
 * returns an empty map, so Volley builds no form body.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class MainStringRequest extends StringRequest {
    final MainActivity activity;

    MainStringRequest(MainActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        return new HashMap();
    }
}
