/*
 * VideoDisplayActivity.sendDownloadCount sends this Volley POST each time a fresh full download
 * starts. The wallpaper id goes as the form field imagename.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Raises a live wallpaper's download count; the answer is not read.
 */
class VideoDownloadCountRequest extends StringRequest {

    final String imageName;

    VideoDownloadCountRequest(String imageName) {
        // Both listeners are null, so neither the reply nor an error is handled.
        super(Method.POST, "https://primaryhost.example/scripts/live_update_download_count.php", null, null);
        this.imageName = imageName;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("imagename", imageName);
        return params;
    }
}
