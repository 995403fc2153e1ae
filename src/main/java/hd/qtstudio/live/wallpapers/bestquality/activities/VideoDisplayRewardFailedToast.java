/*
 * Runnable that VideoDisplayRewardedAdListener posts to the main looper when a rewarded ad fails
 * to load. It shows a short toast, using the listener's activity as context.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.widget.Toast;

final class VideoDisplayRewardFailedToast implements Runnable {

    final VideoDisplayRewardedAdListener listener;

    VideoDisplayRewardFailedToast(final VideoDisplayRewardedAdListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void run() {
        Toast.makeText(listener.activity, "Rewarded Ad Failed to load, Please Try Again Later!", Toast.LENGTH_SHORT).show();
    }
}
