/*
 * Handles the confirm button of the reset-database dialog: it closes the dialog, sets the database
 * version preference to 1000 and the ISITFIRSTTIMEOPENINGCAT flag to true, then starts the splash
 * screen as a fresh task and finishes the settings activity, which it reaches through the host
 * listener.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import hd.qtstudio.live.wallpapers.bestquality.activities.SplashScreenNew;

class ResetDatabaseDialogClickListener implements DialogInterface.OnClickListener {
    final SettingsClearDataClickListener host;

    ResetDatabaseDialogClickListener(SettingsClearDataClickListener host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        SharedPreferences.Editor preferencesEditor = host.settingsActivity.preferences.edit();
        preferencesEditor.putInt("DATABASEVERSION", 1000);
        preferencesEditor.apply();

        // The editor is reused after the first apply; this second apply commits only the flag put
        // since then.
        preferencesEditor.putBoolean("ISITFIRSTTIMEOPENINGCAT", true);
        preferencesEditor.apply();

        Intent intent = new Intent(host.settingsActivity.getApplicationContext(), SplashScreenNew.class);
        // CLEAR_TASK with NEW_TASK empties the current task, so the splash screen starts alone and
        // Back cannot return to settings.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        host.settingsActivity.startActivity(intent);
        host.settingsActivity.finish();

    }
}
