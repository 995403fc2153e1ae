/*
 * Dialog button handler in VideoDisplayActivity. It closes the dialog, then starts a purchase of
 * the pro-version product through the activity's billingProcessor.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.content.DialogInterface;

final class VideoDisplayBuyClickListener implements DialogInterface.OnClickListener {

    final VideoDisplayActivity activity;

    VideoDisplayBuyClickListener(final VideoDisplayActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        activity.billingProcessor.purchase(activity, "hd.qtstudio.live.wallpapers.bestquality.proversion");
    }
}
