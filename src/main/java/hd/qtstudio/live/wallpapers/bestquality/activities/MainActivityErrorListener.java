/*
 * Volley error listener for MainActivity. Its onErrorResponse has an empty body, so a failed
 * request changes no activity state.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class MainActivityErrorListener implements Response.ErrorListener {

    final MainActivity activity;

    MainActivityErrorListener(final MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
    }
}
