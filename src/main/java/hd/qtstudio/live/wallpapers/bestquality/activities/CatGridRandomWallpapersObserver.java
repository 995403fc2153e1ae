/*
 * LiveData observer for WallpaperItem lists. Each emitted list is forwarded to
 * CatGridViewActivity's adapter.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import androidx.lifecycle.Observer;

import hd.qtstudio.live.wallpapers.bestquality.model.WallpaperItem;

import java.util.List;

final class CatGridRandomWallpapersObserver implements Observer<List<WallpaperItem>> {

    final CatGridViewActivity activity;

    CatGridRandomWallpapersObserver(final CatGridViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onChanged(final List<WallpaperItem> wallpaperItems) {
        // The adapter field must already be set on the activity when the first list is emitted.
        activity.adapter.setWallpapers(wallpaperItems);
    }
}
