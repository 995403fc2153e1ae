/*
 * Handler for the "Skip" button of the update dialog. It dismisses the dialog and records the
 * offered version in MainActivity's preferences.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.content.DialogInterface;
import android.content.SharedPreferences;

final class UpdateSkipListener implements DialogInterface.OnClickListener {

    final MainActivityVersionCheckListener parent;

    UpdateSkipListener(final MainActivityVersionCheckListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        // Remember that this version was skipped
        final SharedPreferences.Editor editor = parent.activity.prefs.edit();
        // The key is the version number as text, e.g. "42". MainActivityVersionCheckListener
        // treats any non-zero value under that key as skipped.
        editor.putInt("" + parent.activity.latestVersionCode, 1);
        editor.apply();
    }
}
