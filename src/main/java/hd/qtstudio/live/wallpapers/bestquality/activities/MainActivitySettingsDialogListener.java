/*
 * Dialog button handler that closes the dialog, opens the system Settings screen with request code
 * 0, and sets up MainActivity's view pager right away without waiting for a result.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.content.DialogInterface;
import android.content.Intent;

class MainActivitySettingsDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainActivitySettingsDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        this.activity.startActivityForResult(new Intent("android.settings.SETTINGS"), 0);
        this.activity.setupViewPager();
    }
}
