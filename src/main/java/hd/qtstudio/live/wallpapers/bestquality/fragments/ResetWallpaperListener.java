/*
 * Dialog button handler that closes the dialog, sets the bundled resetdefault raw image as the
 * static system wallpaper, then opens the live wallpaper picker.
 */
package hd.qtstudio.live.wallpapers.bestquality.fragments;

import android.app.WallpaperManager;
import android.content.DialogInterface;

import hd.qtstudio.live.wallpapers.bestquality.R;

class ResetWallpaperListener implements DialogInterface.OnClickListener {
    final ContainerLiveWallpapers container;

    ResetWallpaperListener(ContainerLiveWallpapers containerLiveWallpapers) {
        this.container = containerLiveWallpapers;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        try {
            // If setting the image throws, the exception is dropped and the picker still opens.
            WallpaperManager.getInstance(this.container.context.getApplicationContext()).setResource(R.raw.resetdefault);
        } catch (Exception unused) {
        }
        this.container.openLiveWallpaperPicker();
    }
}
