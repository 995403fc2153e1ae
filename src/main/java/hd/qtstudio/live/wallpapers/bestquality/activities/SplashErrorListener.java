/*
 * Volley error callback for the splash screen's request. Whatever the failure, it ignores the
 * error and calls openMainScreen, and it writes no preferences.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import com.android.volley.Response;
import com.android.volley.VolleyError;

// continue to the main screen on version-fetch failure
class SplashErrorListener implements Response.ErrorListener {
    final SplashScreenNew splashScreen;

    SplashErrorListener(SplashScreenNew splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        splashScreen.openMainScreen();
    }
}
