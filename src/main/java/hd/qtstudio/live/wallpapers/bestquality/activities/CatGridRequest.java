/*
 * String request whose parameters are read from the activity's current fields each time Volley
 * asks for them.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class CatGridRequest extends StringRequest {
	final CatGridViewActivity activity;

	CatGridRequest(CatGridViewActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.activity = activity;
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String, String> params = new HashMap<>();
		params.put("cat", activity.category);
		params.put("sort", activity.sortOrder);

		// version is sent as live or static only for non-random sorts, so retries that were forced
		// to random omit it.
		if (!activity.sortOrder.equals("random")) {
			params.put("version", activity.liveWallpaperMode ? "live" : "static");
		}
		return params;
	}
}
