/*
 * Interstitial listener used when leaving the image display activity: after the ad closes it
 * counts the interstitial and then finishes the activity.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class ImageDisplayExitAdListener extends AdListener {
    final ImageDisplayActivity activity;

    ImageDisplayExitAdListener(ImageDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        this.activity.incrementInterstitialCount();
        // As the task root it relaunches MainActivity with CLEAR_TOP and an EXIT extra; otherwise
        // it returns RESULT_OK with the absolute list position currentIndex plus arrayOffset, so
        // index 3 with offset 20 gives 23.
        if (this.activity.isTaskRoot()) {
            Intent intent = new Intent(this.activity.getApplicationContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("EXIT", true);
            this.activity.startActivity(intent);
        } else {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("ARRAYPOSITION", this.activity.currentIndex + this.activity.arrayOffset);
            this.activity.setResult(Activity.RESULT_OK, resultIntent);
        }
        this.activity.finish();
    }
}
