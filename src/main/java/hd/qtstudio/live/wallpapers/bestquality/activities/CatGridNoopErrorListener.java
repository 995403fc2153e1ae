/*
 * Ignores every Volley error it receives, so a failed request leaves the grid activity and its
 * views unchanged.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CatGridNoopErrorListener implements Response.ErrorListener {
	final CatGridViewActivity activity;
	CatGridNoopErrorListener(CatGridViewActivity activity){
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}
}
