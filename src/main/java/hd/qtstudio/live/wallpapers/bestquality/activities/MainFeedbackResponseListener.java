/*
 * A Volley response listener for the main screen's feedback POST; it discards the server's reply.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import com.android.volley.Response;

class MainFeedbackResponseListener implements Response.Listener<String> {
    final MainFeedbackCallback callback;

    MainFeedbackResponseListener(MainFeedbackCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
    }
}
