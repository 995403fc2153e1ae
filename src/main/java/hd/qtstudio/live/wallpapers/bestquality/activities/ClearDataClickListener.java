/*
 * Clicking builds a confirmation dialog for resetting local data and shows it on the main thread,
 * but only while the activity is marked active. Confirming hands over to ClearDataConfirmListener,
 * and Close just dismisses the dialog.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import hd.qtstudio.live.wallpapers.bestquality.R;

class ClearDataClickListener implements View.OnClickListener {

    final MainActivity activity;

    ClearDataClickListener(MainActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {

        androidx.appcompat.app.AlertDialog.Builder dialogBuilder;

        // The Material light dialog theme needs API 21; older versions use the builder's default
        // theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(activity,
                    android.R.style.Theme_Material_Light_Dialog_NoActionBar);
        } else {
            dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        }
        dialogBuilder.setTitle("Clear Data...");
        dialogBuilder.setMessage(activity.getString(R.string.disable_notification_text));
        dialogBuilder.setCancelable(true);
        // This later setMessage replaces the resource text set above, so the dialog shows this
        // inline message.
        dialogBuilder.setMessage("Are you seeing multiple duplicate images? " +
                "It's probably because the Database wasn't built properly or had some complications while building the Database. It is safe to clear data. New data will be loaded into Database from Server. Clearing data will restart the App.");
        dialogBuilder.setPositiveButton("Clear", new ClearDataConfirmListener(this));
        dialogBuilder.setNegativeButton("Close", null);

        if (activity.isActive) {
            // Create and show are deferred to a runnable on the main looper instead of running
            // inside the click.
            new Handler(Looper.getMainLooper()).post(
                    new ClearDataDialogShowRunnable(this, dialogBuilder));
        }
    }
}
