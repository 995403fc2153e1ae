/*
 * Handles the category grid's ad closing: it runs the base callback, increments the activity's ad
 * counter, then finishes the activity.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import com.google.android.gms.ads.AdListener;

class CatGridAdCloseListener extends AdListener {

    final CatGridViewActivity activity;

    CatGridAdCloseListener(CatGridViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        activity.incrementAdCounter();
        activity.finish();
    }
}
