/*
 * Dialog button handler in VideoDisplayActivity that closes the dialog and requests the
 * pro-version purchase.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.content.DialogInterface;

final class VideoDisplayPurchaseListener implements DialogInterface.OnClickListener {

    final VideoDisplayActivity activity;

    VideoDisplayPurchaseListener(final VideoDisplayActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        // A null billingProcessor makes the click only close the dialog.
        if (activity.billingProcessor != null) {
            activity.billingProcessor.purchase(activity, "hd.qtstudio.live.wallpapers.bestquality.proversion");
        }
    }
}
