/*
 * Dialog button handler that dismisses the dialog, opens SettingsActivity and then finishes the
 * image display activity, so going back from settings does not return to it.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.content.DialogInterface;
import android.content.Intent;

import hd.qtstudio.live.wallpapers.bestquality.activities.settings.SettingsActivity;

class ImageDisplaySettingsDialogListener implements DialogInterface.OnClickListener {
    final ImageDisplayActivity activity;

    ImageDisplaySettingsDialogListener(ImageDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.startActivity(new Intent(this.activity, SettingsActivity.class));
        this.activity.finish();
    }
}
