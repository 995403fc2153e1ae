/*
 * Supplies a Volley request filter whose apply method accepts every request, so a request queue
 * given this filter selects all of its requests.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

class AcceptAllRequestFilter implements RequestQueue.RequestFilter {

    final MainActivity activity;

    AcceptAllRequestFilter(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean apply(Request<?> request) {
        return true;
    }
}
