/*
 * Discards every Volley error for MainActivity requests, so a failed request brings no change.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MainNoopErrorListener implements Response.ErrorListener {
	final MainActivity activity;
	MainNoopErrorListener(MainActivity activity){
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}
}
