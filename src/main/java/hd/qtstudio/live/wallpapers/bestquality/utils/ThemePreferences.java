/*
 * Stores the chosen app theme name under the APPTHEMEPREF key, in private shared preferences whose
 * file name comes from a string resource.
 */
package hd.qtstudio.live.wallpapers.bestquality.utils;

import android.content.Context;
import android.content.SharedPreferences;

import hd.qtstudio.live.wallpapers.bestquality.R;

public class ThemePreferences {

    SharedPreferences prefs;
    Context context;

    public ThemePreferences(Context c) {
        prefs = c.getSharedPreferences(
                c.getString(R.string.pref_label), Context.MODE_PRIVATE);
        context = c;
    }
    public String getTheme() {
        // When nothing has been saved yet, DarkGreyTheme is returned.
        return prefs.getString("APPTHEMEPREF", "DarkGreyTheme");
    }

    public void setTheme(String theme) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("APPTHEMEPREF", theme);
        // apply updates the in-memory value at once and writes to disk asynchronously, so getTheme
        // sees the new theme immediately.
        editor.apply();
    }
}
