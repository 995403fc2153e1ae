/*
 * Dialog button handler for the image display activity that dismisses the dialog and launches the
 * pro version purchase flow through the activity's purchase manager.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.content.DialogInterface;

class ImageDisplayProVersionDialogListener implements DialogInterface.OnClickListener {
    final ImageDisplayActivity activity;

    ImageDisplayProVersionDialogListener(ImageDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.purchaseManager.purchase(this.activity, "hd.qtstudio.live.wallpapers.bestquality.proversion");
    }
}
