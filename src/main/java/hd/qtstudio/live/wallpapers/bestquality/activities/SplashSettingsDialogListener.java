/*
 * Button handler for the splash's no-connection dialog that opens the system settings screen and
 * moves on to the main screen.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.content.DialogInterface;
import android.content.Intent;

// "Settings" on the no-connection dialog: opens the system settings and goes on, as the main screen's twin does
class SplashSettingsDialogListener implements DialogInterface.OnClickListener {

    final SplashScreenNew splashScreen;

    SplashSettingsDialogListener(SplashScreenNew splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        splashScreen.startActivityForResult(new Intent("android.settings.SETTINGS"), 0);
        // Called right after starting settings, without waiting for any result; request code 0 is
        // used only to launch it.
        splashScreen.openMainScreen();
    }
}
