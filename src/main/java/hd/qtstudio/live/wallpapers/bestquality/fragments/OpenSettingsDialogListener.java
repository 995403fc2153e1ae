/*
 * Dialog button handler that closes the dialog, then opens LiveWallpaperChangerSettingsActivity.
 */
package hd.qtstudio.live.wallpapers.bestquality.fragments;

import android.content.DialogInterface;
import android.content.Intent;

import hd.qtstudio.live.wallpapers.bestquality.activities.settings.LiveWallpaperChangerSettingsActivity;

class OpenSettingsDialogListener implements DialogInterface.OnClickListener {
    final ContainerLiveWallpapers container;

    OpenSettingsDialogListener(ContainerLiveWallpapers containerLiveWallpapers) {
        this.container = containerLiveWallpapers;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // The intent uses the application context, but the fragment's startActivity launches it
        // from the host activity, so no new-task flag is needed.
        this.container.startActivity(new Intent(this.container.context.getApplicationContext(), LiveWallpaperChangerSettingsActivity.class));
    }
}
