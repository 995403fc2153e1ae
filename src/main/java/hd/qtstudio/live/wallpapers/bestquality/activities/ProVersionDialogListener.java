/*
 * Handles a dialog button press for MainActivity by closing the dialog, then passing the activity
 * and a fixed product id to its billingHelper's purchase call.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.content.DialogInterface;

/**
 * Dismisses the dialog and launches the pro version purchase flow.
 */
class ProVersionDialogListener implements DialogInterface.OnClickListener {

    private final MainActivity activity;

    ProVersionDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // When billingHelper is null the press only closes the dialog, with no error or message.
        if (this.activity.billingHelper != null) {
            this.activity.billingHelper.purchase(this.activity, "hd.qtstudio.live.wallpapers.bestquality.proversion");
        }
    }
}
