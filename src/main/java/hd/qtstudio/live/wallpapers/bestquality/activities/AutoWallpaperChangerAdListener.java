/*
 * Ad listener for AutoWallpaperChangerActivity. When the ad is closed, it increments the
 * activity's ad counter and then finishes the activity.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import com.google.android.gms.ads.AdListener;

final class AutoWallpaperChangerAdListener extends AdListener {

    final AutoWallpaperChangerActivity activity;

    AutoWallpaperChangerAdListener(final AutoWallpaperChangerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.incrementAdCounter();
        activity.finish();
    }
}
