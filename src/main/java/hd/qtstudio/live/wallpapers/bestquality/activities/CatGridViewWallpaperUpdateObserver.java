/*
 * LiveData observer that passes each emitted WallpaperItem list to CatGridViewActivity's adapter
 * via setWallpapers. The grid therefore shows the latest list.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import androidx.lifecycle.Observer;

import hd.qtstudio.live.wallpapers.bestquality.model.WallpaperItem;

import java.util.List;

final class CatGridViewWallpaperUpdateObserver implements Observer<List<WallpaperItem>> {

    final CatGridViewActivity activity;

    CatGridViewWallpaperUpdateObserver(final CatGridViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onChanged(final List<WallpaperItem> wallpaperItems) {
        activity.adapter.setWallpapers(wallpaperItems);
    }
}
