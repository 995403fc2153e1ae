/*
 * LiveData observer for Photo lists. On each emission it replaces what CatGridViewActivity's
 * liveAdapter shows, using the adapter's setWallpapers method.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import androidx.lifecycle.Observer;

import hd.qtstudio.live.wallpapers.bestquality.model.Photo;

import java.util.List;

final class CatGridMostViewedLiveWallpapersObserver implements Observer<List<Photo>> {

    final CatGridViewActivity activity;

    CatGridMostViewedLiveWallpapersObserver(final CatGridViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onChanged(final List<Photo> photos) {
        // The emitted Photo list is handed to liveAdapter unchanged.
        activity.liveAdapter.setWallpapers(photos);
    }
}
