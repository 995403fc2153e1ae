/*
 * Runs when the user confirms Clear in the category grid's clear-data dialog. It dismisses the
 * dialog and writes 1000 under DATABASEVERSION and true under ISITFIRSTTIMEOPENINGCAT in the grid
 * activity's preferences. It then relaunches SplashScreenNew in a fresh task and finishes the grid
 * activity.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

class CatGridClearDataConfirmListener implements DialogInterface.OnClickListener {
    final CatGridClearDataClickListener owner;

    CatGridClearDataConfirmListener(CatGridClearDataClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SharedPreferences.Editor editor_dbversion = owner.catGridActivity.preferences.edit();
        editor_dbversion.putInt("DATABASEVERSION", 1000);
        editor_dbversion.apply();

        editor_dbversion.putBoolean("ISITFIRSTTIMEOPENINGCAT", true);
        editor_dbversion.apply();
        // restart the app from the splash screen
        Intent intent = new Intent(owner.catGridActivity.getApplicationContext(), SplashScreenNew.class);
        // NEW_TASK together with CLEAR_TASK clears every activity in the existing task before the
        // splash screen starts, so Back cannot return to the old grid.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        owner.catGridActivity.startActivity(intent);
        owner.catGridActivity.finish();
    }
}
