/*
 * This is the Set Again button of the All Done dialog from checkWallpaperSetup. It skips that
 * method's checks and always offers the mode chooser, even while the changer is already running.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.content.DialogInterface;

/**
 * Dismisses the dialog and shows the wallpaper mode chooser.
 */
class VideoSetAgainDialogListener implements DialogInterface.OnClickListener {

    private final VideoDisplayActivity activity;

    VideoSetAgainDialogListener(VideoDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The dialog is dismissed first so the chooser does not open on top of it.
        dialogInterface.dismiss();
        this.activity.showWallpaperModeChooser();
    }
}
