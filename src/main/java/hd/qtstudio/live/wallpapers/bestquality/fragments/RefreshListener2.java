package hd.qtstudio.live.wallpapers.bestquality.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh on the container simply reloads its wallpaper list.
 */
class RefreshListener2 implements SwipeRefreshLayout.OnRefreshListener {
    final ContainerLiveWallpapers container;

    RefreshListener2(ContainerLiveWallpapers containerLiveWallpapers) {
        this.container = containerLiveWallpapers;
    }

    @Override
    public void onRefresh() {
        this.container.loadWallpapers();
    }
}
