/*
 * Click handler for the Remove Ads entry in MainActivity's drawer.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.view.View;

class MainRemoveAdsClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainRemoveAdsClickListener(MainActivity a) {
        activity = a;
    }

    /**
     * Only delegates to the activity's ad-free trial dialog.
     */
    @Override
    public void onClick(View v) {

        // The dialog itself is shown only while the activity is active.
        activity.showAdFreeTrialDialog();
    }
}
