/*
 * Button handler for the splash's no-connection dialog: it closes the dialog and runs
 * SplashScreenNew's connection check again.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.content.DialogInterface;

// "Retry" on the no-connection dialog: checks the connection again
class SplashDialogListener implements DialogInterface.OnClickListener {

    final SplashScreenNew splashScreen;

    SplashDialogListener(SplashScreenNew splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Dismissed first, so the check starts with this dialog already gone.
        dialog.dismiss();
        splashScreen.checkInternetConnection();
    }
}
