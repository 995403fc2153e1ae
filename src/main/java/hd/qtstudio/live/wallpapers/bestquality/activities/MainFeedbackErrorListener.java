/*
 * A Volley error listener for the main screen's feedback POST; it discards the error without
 * notifying the user.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MainFeedbackErrorListener implements Response.ErrorListener {
    final MainFeedbackCallback callback;

    MainFeedbackErrorListener(MainFeedbackCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
