/*
 * Handles a Volley failure of the live gallery request by raising liveGalleryRetries, choosing the
 * next liveGalleryUrl and calling requestLiveGallery on the same fragment. The count and the URL
 * are both GalleryFragment fields, so they carry over between attempts, and nothing here resets
 * the count.
 */
package hd.qtstudio.live.wallpapers.bestquality.fragments;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Rotates the live gallery request through its hosts on failure. It uses its own counter, separate
 * from categories.
 */
class LiveGalleryErrorListener implements Response.ErrorListener {
    final GalleryFragment fragment;

    LiveGalleryErrorListener(GalleryFragment galleryFragment) {
        this.fragment = galleryFragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // From a count of 4 on, every further error is dropped: no URL change, no log line and no
        // new request. The VolleyError itself is never inspected.
        if (this.fragment.liveGalleryRetries < 4) {
            // A failed request moves on to the next mirror host
            this.fragment.liveGalleryRetries++;
            // At most four retries. There is no case 4, so the fourth retry reuses the third
            // host's URL.
            switch (this.fragment.liveGalleryRetries) {
                case 1:
                    this.fragment.liveGalleryUrl = "https://host-two.example/scripts/live_get_gallery_array_GET.php";
                    break;
                case 2:
                    this.fragment.liveGalleryUrl = "https://www.host-one.example/scripts/live_get_gallery_array_GET.php";
                    break;
                case 3:
                    this.fragment.liveGalleryUrl = "https://www.host-two.example/scripts/live_get_gallery_array_GET.php";
                    break;
            }
            // Logs the URL and attempt count just before each retry.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("onResponse: LIVE_PATH = ");
            stringBuilder.append(this.fragment.liveGalleryUrl);
            stringBuilder.append("\ntried_LiveWallpapers : ");
            stringBuilder.append(this.fragment.liveGalleryRetries);
            Log.d("CATPATH", stringBuilder.toString());
            // This runs after the URL field is rewritten. For example, the first failure moves the
            // count from 0 to 1, selects the case 1 URL and logs it, and only then requests again.
            this.fragment.requestLiveGallery();
        }
    }
}
