/*
 * Pushes each new list of WallpaperItem values from the observed source into the grid activity's
 * adapter; the adapter field is read on every change, so a replaced adapter gets later lists.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import androidx.lifecycle.Observer;

import java.util.List;

import hd.qtstudio.live.wallpapers.bestquality.model.WallpaperItem;

class CatGridFavoriteWallpapersObserver implements Observer<List<WallpaperItem>> {
    final CatGridViewActivity activity;

    CatGridFavoriteWallpapersObserver(CatGridViewActivity catGridViewActivity) {
        this.activity = catGridViewActivity;
    }

    @Override
    public void onChanged(List<WallpaperItem> list) {
        this.activity.adapter.setWallpapers(list);
    }
}
