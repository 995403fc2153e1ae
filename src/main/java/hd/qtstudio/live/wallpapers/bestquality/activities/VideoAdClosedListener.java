/*
 * When the video screen's ad closes, this bumps the activity's interstitial counter and closes the
 * video screen. If that screen is the task's root, it first starts the main activity with an EXIT
 * extra.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class VideoAdClosedListener extends AdListener {
    final VideoDisplayActivity activity;

    VideoAdClosedListener(VideoDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        this.activity.incrementInterstitialCounter();
        if (this.activity.isTaskRoot()) {
            Intent intent = new Intent(this.activity.getApplicationContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("EXIT", true);
            this.activity.startActivity(intent);
        }
        this.activity.closeActivity();
    }
}
