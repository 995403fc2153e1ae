/*
 * A Volley error listener tied to a feedback sender; its callback drops the error and does nothing
 * in response.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FeedbackSenderErrorListener implements Response.ErrorListener {
    final FeedbackSender sender;

    FeedbackSenderErrorListener(FeedbackSender sender) {
        this.sender = sender;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
