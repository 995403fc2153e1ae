/*
 * Handles a tap on the category grid's clear-data control by building a confirmation dialog on the
 * grid activity and posting it to the main thread. The builder goes to ClearDataDialogRunnable,
 * which creates and shows the dialog. Tapping Clear runs CatGridClearDataConfirmListener, which
 * reaches the activity through this listener's catGridActivity field.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import hd.qtstudio.live.wallpapers.bestquality.R;

class CatGridClearDataClickListener implements View.OnClickListener {
    final CatGridViewActivity catGridActivity;

    CatGridClearDataClickListener(CatGridViewActivity activity) {
        this.catGridActivity = activity;
    }

    // Clear Data confirmation dialog, shown on the main thread
    @Override
    public void onClick(View v) {
        AlertDialog.Builder d_clearconf_builder;
        // The Material light dialog theme exists only from API 21, so older releases use the
        // builder's default dialog theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            d_clearconf_builder = new AlertDialog.Builder(catGridActivity, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
        } else {
            d_clearconf_builder = new AlertDialog.Builder(catGridActivity);
        }
        d_clearconf_builder.setTitle("Clear Data...");
        d_clearconf_builder.setMessage(catGridActivity.getString(R.string.disable_notification_text));
        d_clearconf_builder.setCancelable(true);
        d_clearconf_builder.setMessage("Are you seeing multiple duplicate images? It's probably because the Database wasn't built properly or had some complications while building the Database. It is safe to clear data. New data will be loaded into Database from Server. Clearing data will restart the App.");
        d_clearconf_builder.setPositiveButton("Clear", new CatGridClearDataConfirmListener(this));
        d_clearconf_builder.setNegativeButton("Close", null);
        // The active flag is checked when the tap happens, before posting, so a tap while the
        // activity is inactive shows nothing.
        if (catGridActivity.active) {
            new Handler(Looper.getMainLooper()).post(new ClearDataDialogRunnable(this, d_clearconf_builder));
        }
    }
}
