/*
 * Handles a tap on the settings screen's clear-data control by building a cancelable confirmation
 * dialog and posting it to the main looper. Clear is wired to ResetDatabaseDialogClickListener,
 * and Close only dismisses the dialog. SettingsClearDataDialogRunnable later creates and shows the
 * dialog from the same builder.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities.settings;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import hd.qtstudio.live.wallpapers.bestquality.R;

class SettingsClearDataClickListener implements View.OnClickListener {
    final SettingsActivity settingsActivity;

    SettingsClearDataClickListener(SettingsActivity activity) {
        this.settingsActivity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder d_clearconf_builder;
        // The Material light dialog theme exists only from API 21, so older releases fall back to
        // the builder's default dialog theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            d_clearconf_builder = new AlertDialog.Builder(settingsActivity, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
        } else {
            d_clearconf_builder = new AlertDialog.Builder(settingsActivity);
        }
        d_clearconf_builder.setTitle("Clear Data...");
        d_clearconf_builder.setMessage(settingsActivity.getString(R.string.disable_notification_text));
        d_clearconf_builder.setCancelable(true);
        d_clearconf_builder.setMessage("Are you seeing multiple duplicate images? It's probably because the Database wasn't built properly or had some complications while building the Database. It is safe to clear data. New data will be loaded into Database from Server. Clearing data will restart the App.");
        d_clearconf_builder.setPositiveButton("Clear", new ResetDatabaseDialogClickListener(this));
        d_clearconf_builder.setNegativeButton("Close", null);
        // isResumed is read at tap time, before posting, so a tap while the activity is not
        // resumed builds the dialog but never shows it.
        if (settingsActivity.isResumed) {
            new Handler(Looper.getMainLooper()).post(new SettingsClearDataDialogRunnable(this, d_clearconf_builder));
        }
    }
}
