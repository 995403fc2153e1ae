/*
 * Dialog button handler that closes the dialog and starts the pro version purchase through the
 * grid activity's billing helper.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.content.DialogInterface;

class CatGridProVersionDialogListener implements DialogInterface.OnClickListener {
    final CatGridViewActivity activity;

    CatGridProVersionDialogListener(CatGridViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The purchase is skipped silently while the billing helper is null.
        if (this.activity.billingHelper != null) {
            this.activity.billingHelper.purchase(this.activity, "hd.qtstudio.live.wallpapers.bestquality.proversion");
        }
    }
}
