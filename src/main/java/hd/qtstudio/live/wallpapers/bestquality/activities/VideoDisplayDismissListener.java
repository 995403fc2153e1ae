/*
 * Dialog button handler that dismisses the current dialog and then asks VideoDisplayActivity to
 * show its ad-free trial dialog, so one dialog leads into the next.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.content.DialogInterface;

final class VideoDisplayDismissListener implements DialogInterface.OnClickListener {

    final VideoDisplayActivity activity;

    VideoDisplayDismissListener(final VideoDisplayActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        activity.showAdFreeTrialDialog();
    }
}
