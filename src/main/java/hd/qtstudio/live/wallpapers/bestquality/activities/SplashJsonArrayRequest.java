/*
 * Volley JSON array request that passes every argument unchanged to JsonArrayRequest. It also
 * keeps a reference to the splash screen that created it and adds no request behaviour of its own.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;

import org.json.JSONArray;

class SplashJsonArrayRequest extends JsonArrayRequest {
    final SplashScreenNew splashScreen;

    SplashJsonArrayRequest(SplashScreenNew splashScreen, int method, String url,
                           JSONArray jsonRequest,
                           Response.Listener<JSONArray> listener,
                           Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.splashScreen = splashScreen;
    }
}
