/*
 * Volley queue that sets a 4000 ms timeout with one retry on every added request, replacing any
 * policy set earlier. With a backoff multiplier of 1.0, the retry waits up to 4000 + 4000 × 1.0 =
 * 8000 ms.
 */
package hd.qtstudio.live.wallpapers.bestquality.utils;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

class RetryRequestQueue extends RequestQueue {
    final CustomGlide glide;

    RetryRequestQueue(CustomGlide customGlide, Cache cache, Network network) {
        super(cache, network);
        this.glide = customGlide;
    }

    @Override
    public <T> Request<T> add(Request<T> request) {
        request.setRetryPolicy(new DefaultRetryPolicy(4000, 1, 1.0f));
        super.add(request);
        return request;
    }
}
