/*
 * Confirming the clear-data dialog writes 1000 to DATABASEVERSION and sets ISITFIRSTTIMEOPENINGCAT
 * to true. It then restarts at SplashScreenNew in a fresh task and finishes MainActivity.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

class ClearDataConfirmListener implements DialogInterface.OnClickListener {

    final ClearDataClickListener owner;

    ClearDataConfirmListener(ClearDataClickListener owner) {

        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();

        SharedPreferences prefs = owner.activity.prefs;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("DATABASEVERSION", 1000);
        editor.apply();
        editor.putBoolean("ISITFIRSTTIMEOPENINGCAT", true);
        editor.apply();

        Intent myIntent = new Intent(
                owner.activity.getApplicationContext(),
                SplashScreenNew.class);
        // CLEAR_TASK together with NEW_TASK empties the existing task, so back cannot return to
        // the old screens.
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        owner.activity.startActivity(myIntent);
        owner.activity.finish();
    }
}
