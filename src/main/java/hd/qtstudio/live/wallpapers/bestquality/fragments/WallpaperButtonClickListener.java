/*
 * Click handler that chooses between the live wallpaper picker and the container's changed dialog,
 * based on the current system wallpaper and a stored preference.
 */
package hd.qtstudio.live.wallpapers.bestquality.fragments;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.view.View;

class WallpaperButtonClickListener implements View.OnClickListener {
    final ContainerLiveWallpapers container;

    WallpaperButtonClickListener(ContainerLiveWallpapers containerLiveWallpapers) {
        this.container = containerLiveWallpapers;
    }

    @Override
    public void onClick(View view) {
        WallpaperInfo wallpaperInfo = WallpaperManager.getInstance(this.container.context).getWallpaperInfo();
        // Three things must all hold for showChangedDialog to run: a live wallpaper is set
        // (getWallpaperInfo is null for a static image), it belongs to this app's package, and
        // AUTOLIVEWALLPAPERCHANGERACTIVE is true. Otherwise the picker opens.
        if (wallpaperInfo == null || !wallpaperInfo.getPackageName().equals(this.container.context.getPackageName()) || !this.container.preferences.getBoolean("AUTOLIVEWALLPAPERCHANGERACTIVE", false)) {
            this.container.openLiveWallpaperPicker();
        } else {
            this.container.showChangedDialog();
        }
    }
}
