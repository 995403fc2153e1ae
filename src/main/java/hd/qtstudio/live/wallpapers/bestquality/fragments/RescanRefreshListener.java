/*
 * Acts as a SwipeRefreshLayout refresh callback and calls ContainerLiveWallpapers.loadWallpapers
 * on each pull. The listener itself never stops the refresh indicator.
 */
package hd.qtstudio.live.wallpapers.bestquality.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh on the container simply reloads its wallpaper list.
 */
class RescanRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ContainerLiveWallpapers container;

    RescanRefreshListener(ContainerLiveWallpapers containerLiveWallpapers) {
        this.container = containerLiveWallpapers;
    }

    @Override
    public void onRefresh() {
        this.container.loadWallpapers();
    }
}
