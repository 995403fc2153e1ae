/*
 * Watches the list of favorite live wallpapers and hands every new list to the category grid's
 * live adapter.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import androidx.lifecycle.Observer;

import java.util.List;

import hd.qtstudio.live.wallpapers.bestquality.model.Photo;

class CatGridFavoriteLiveWallpapersObserver implements Observer<List<Photo>> {

    final CatGridViewActivity activity;

    CatGridFavoriteLiveWallpapersObserver(CatGridViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(List<Photo> photos) {
        // Each change replaces the adapter's whole list with the one just delivered.
        activity.liveAdapter.setWallpapers(photos);
    }
}
