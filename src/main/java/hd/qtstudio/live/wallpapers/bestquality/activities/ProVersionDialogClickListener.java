/*
 * Dialog button handler that closes the dialog and, when the activity has a purchaseManager,
 * starts a purchase of the pro version product id; with none, the dialog just closes.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.content.DialogInterface;

class ProVersionDialogClickListener implements DialogInterface.OnClickListener {
    final ImageDisplayActivity activity;

    ProVersionDialogClickListener(ImageDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        if (this.activity.purchaseManager != null) {
            this.activity.purchaseManager.purchase(this.activity, "hd.qtstudio.live.wallpapers.bestquality.proversion");
        }
    }
}
