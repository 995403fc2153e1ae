/*
 * Handles the splash screen's JSON array response. When the first element has a version field, its
 * integer value is stored as CURRENTDATABASEVERSION in the preferences file named by
 * R.string.pref_label. In every case the splash screen then opens the main screen.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Response;

import hd.qtstudio.live.wallpapers.bestquality.R;

import org.json.JSONArray;
import org.json.JSONObject;

// stores the server's database version, then continues to the main screen
class SplashVersionResponseListener implements Response.Listener<JSONArray> {
    final SplashScreenNew splashScreen;

    SplashVersionResponseListener(SplashScreenNew splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void onResponse(JSONArray array) {
        // An empty array skips parsing and goes straight to openMainScreen.
        if (array.length() > 0) {
            // For example, [{"version":7}] stores 7. A first element that is not an object, or a
            // version that cannot be read as an int, throws here; the catch absorbs it and the
            // stored value stays as it was.
            try {
                JSONObject object_json = array.getJSONObject(0);
                if (object_json.has("version")) {
                    SharedPreferences current_data_version_pref = splashScreen.getSharedPreferences(splashScreen.getString(R.string.pref_label), Context.MODE_PRIVATE);
                    SharedPreferences.Editor data_version_editor = current_data_version_pref.edit();
                    data_version_editor.putInt("CURRENTDATABASEVERSION", object_json.getInt("version"));
                    data_version_editor.apply();

                }
            } catch (Exception e) {
            }
        }

        splashScreen.openMainScreen();

    }
}
