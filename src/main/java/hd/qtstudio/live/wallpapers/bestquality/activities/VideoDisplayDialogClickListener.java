/*
 * Dialog button handler that closes the dialog and then shows VideoDisplayActivity's ad-free trial
 * dialog in its place.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.content.DialogInterface;

class VideoDisplayDialogClickListener implements DialogInterface.OnClickListener {
    final VideoDisplayActivity activity;

    VideoDisplayDialogClickListener(VideoDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        this.activity.showAdFreeTrialDialog();
    }
}
