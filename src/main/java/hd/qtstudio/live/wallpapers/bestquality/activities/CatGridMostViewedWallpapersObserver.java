/*
 * LiveData observer for WallpaperItem lists. On each emission it replaces the contents of
 * CatGridViewActivity's adapter through setWallpapers, so the grid always reflects the latest
 * posted list.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import androidx.lifecycle.Observer;

import hd.qtstudio.live.wallpapers.bestquality.model.WallpaperItem;

import java.util.List;

final class CatGridMostViewedWallpapersObserver implements Observer<List<WallpaperItem>> {

    final CatGridViewActivity activity;

    CatGridMostViewedWallpapersObserver(final CatGridViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onChanged(final List<WallpaperItem> wallpaperItems) {
        // The emitted wallpaper list is handed to adapter unchanged.
        activity.adapter.setWallpapers(wallpaperItems);
    }
}
