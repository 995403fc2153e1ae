/*
 * A Volley string request owned by a feedback sender that posts the feedback text together with
 * the device's user agent.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import hd.qtstudio.live.wallpapers.bestquality.utils.DeviceUtils;

import java.util.HashMap;
import java.util.Map;

class FeedbackSenderRequest extends StringRequest {
    final FeedbackSender sender;
    final String feedback;

    FeedbackSenderRequest(FeedbackSender sender, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String feedback) {
        super(method, url, listener, errorListener);
        this.sender = sender;
        this.feedback = feedback;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap();
        params.put("device_info", DeviceUtils.getUserAgent());
        params.put("feedback", this.feedback);
        return params;
    }
}
