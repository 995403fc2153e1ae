/*
 * Fills MainActivity's moreApps list from a JSON array of app records, each becoming a Wallpaper.
 * When the list is non-empty, it attaches a new more_apps WallpaperAdapter with a vertical
 * LinearLayoutManager to the more-apps RecyclerView and makes the header visible.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Response;

import hd.qtstudio.live.wallpapers.bestquality.R;
import hd.qtstudio.live.wallpapers.bestquality.adapter.WallpaperAdapter;
import hd.qtstudio.live.wallpapers.bestquality.model.Wallpaper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MainMoreAppsListener implements Response.Listener<JSONArray> {
	final MainActivity activity;

	MainMoreAppsListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONArray data) {
		for (int count = 0; count < data.length(); ++count) {
			try {
				JSONObject object = data.getJSONObject(count);
				// Records without id are dropped; name defaults to the id and package_name to "",
				// so {"id":"3","package_name":"p"} becomes Wallpaper("3", "3", "", "p").
				if (object.has("id")) {
					if (object.has("name")) {
						if (object.has("package_name")) {
							activity.moreApps.add(new Wallpaper(object.getString("id"), object.getString("name"), "", object.getString("package_name")));
						} else {
							activity.moreApps.add(new Wallpaper(object.getString("id"), object.getString("name"), "", ""));
						}
					} else if (object.has("package_name")) {
						activity.moreApps.add(new Wallpaper(object.getString("id"), object.getString("id"), "", object.getString("package_name")));
					} else {
						activity.moreApps.add(new Wallpaper(object.getString("id"), object.getString("id"), "", ""));
					}
				}
			} catch (JSONException e) {
				Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
			}
		}

		// moreApps is only appended to here, so this passes whenever the list already held
		// entries, even if this response added none.
		if (activity.moreApps.size() != 0) {
			try {
				activity.moreAppsRecycler.setLayoutManager(new LinearLayoutManager(activity));
				activity.moreAppsAdapter = new WallpaperAdapter(activity, activity.moreApps, "more_apps");
				activity.moreAppsRecycler.setAdapter(activity.moreAppsAdapter);
				activity.moreAppsRecycler.setNestedScrollingEnabled(false);
				((LinearLayout) activity.findViewById(R.id.more_apps_text)).setVisibility(View.VISIBLE);
			} catch (Exception e) {
				Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
			}
		}

	}
}
