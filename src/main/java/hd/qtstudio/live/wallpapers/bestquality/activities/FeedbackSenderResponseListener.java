/*
 * A Volley response listener tied to a feedback sender; it ignores whatever string the server
 * returns.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import com.android.volley.Response;

class FeedbackSenderResponseListener implements Response.Listener<String> {
    final FeedbackSender sender;

    FeedbackSenderResponseListener(FeedbackSender sender) {
        this.sender = sender;
    }

    @Override
    public void onResponse(String response) {
    }
}
