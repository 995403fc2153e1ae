/*
 * Dialog button handler that closes the dialog and then has MainActivity build its view pager once
 * the dialog is answered.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.content.DialogInterface;

class MainActivityDialogClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainActivityDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        this.activity.setupViewPager();
    }
}
