/*
 * This button handler closes the update dialog and opens the store listing of the package that is
 * running, so the link always points at this app itself.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * "Update": opens the app's store page (the web page when no store app is there); stores nothing.
 */
final class UpdateNowListener implements DialogInterface.OnClickListener {

    final MainActivityVersionCheckListener parent;

    UpdateNowListener(final MainActivityVersionCheckListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        String packageName = parent.activity.getPackageName();
        try {
            parent.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            parent.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
