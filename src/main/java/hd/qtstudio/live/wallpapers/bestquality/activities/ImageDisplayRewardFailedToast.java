/*
 * Runnable that shows a short toast about a failed rewarded ad, using the listener's activity as
 * context; ImageDisplayRewardListener posts it to the main looper.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.widget.Toast;

class ImageDisplayRewardFailedToast implements Runnable {
    final ImageDisplayRewardListener listener;

    ImageDisplayRewardFailedToast(ImageDisplayRewardListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Toast.makeText(this.listener.activity, "Rewarded Ad Failed to load, Please Try Again Later!", Toast.LENGTH_SHORT).show();
    }
}
