/*
 * View click handler that opens LiveWallpaperChangerSettingsActivity through the container
 * fragment. The fragment's host activity launches the intent, so it needs no new-task flag.
 */
package hd.qtstudio.live.wallpapers.bestquality.fragments;

import android.content.Intent;
import android.view.View;

import hd.qtstudio.live.wallpapers.bestquality.activities.settings.LiveWallpaperChangerSettingsActivity;

class OpenLiveWallpaperSettingsListener implements View.OnClickListener {
    final ContainerLiveWallpapers container;

    OpenLiveWallpaperSettingsListener(ContainerLiveWallpapers containerLiveWallpapers) {
        this.container = containerLiveWallpapers;
    }

    @Override
    public void onClick(View view) {
        this.container.startActivity(new Intent(this.container.context, LiveWallpaperChangerSettingsActivity.class));
    }
}
