/*
 * Dismiss listener for an image-screen dialog whose only effect is writing true into the
 * activity's isLoadingAd field, however the dialog was dismissed.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.content.DialogInterface;

// set the isLoadingAd flag when the dialog is dismissed
class ImageDisplayDismissFlagListener implements DialogInterface.OnDismissListener {
    final ImageDisplayActivity imageDisplayActivity;

    ImageDisplayDismissFlagListener(ImageDisplayActivity activity) {
        this.imageDisplayActivity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        imageDisplayActivity.isLoadingAd = true;
    }
}
