/*
 * Dialog button handler for VideoDisplayActivity that closes the dialog and then opens
 * LiveWallpaperChangerSettingsActivity through an explicit Intent.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.content.DialogInterface;
import android.content.Intent;

import hd.qtstudio.live.wallpapers.bestquality.activities.settings.LiveWallpaperChangerSettingsActivity;

/**
 * Settings dialog listener: opens the Live Wallpaper Changer settings activity.
 */
class VideoSettingsDialogListener implements DialogInterface.OnClickListener {

    private final VideoDisplayActivity activity;

    VideoSettingsDialogListener(VideoDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        // The Intent's target is resolved against the application context, but startActivity is
        // called on the activity itself, so the new screen is started from the activity.
        this.activity.startActivity(new Intent(this.activity.getApplicationContext(), LiveWallpaperChangerSettingsActivity.class));
    }
}
