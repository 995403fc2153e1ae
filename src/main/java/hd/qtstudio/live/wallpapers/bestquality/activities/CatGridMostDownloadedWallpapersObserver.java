/*
 * LiveData observer for WallpaperItem lists. Each emitted list is passed to CatGridViewActivity's
 * adapter through setWallpapers.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import androidx.lifecycle.Observer;

import hd.qtstudio.live.wallpapers.bestquality.model.WallpaperItem;

import java.util.List;

final class CatGridMostDownloadedWallpapersObserver implements Observer<List<WallpaperItem>> {

    final CatGridViewActivity activity;

    CatGridMostDownloadedWallpapersObserver(final CatGridViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onChanged(final List<WallpaperItem> wallpaperItems) {
        // The adapter field is read on every emission, so the activity must have created it before
        // the first list arrives.
        activity.adapter.setWallpapers(wallpaperItems);
    }
}
