/*
 * LiveData observer for Photo lists. Each emission is forwarded to CatGridViewActivity's
 * liveAdapter.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import androidx.lifecycle.Observer;

import hd.qtstudio.live.wallpapers.bestquality.model.Photo;

import java.util.List;

final class CatGridRandomLiveWallpapersObserver implements Observer<List<Photo>> {

    final CatGridViewActivity activity;

    CatGridRandomLiveWallpapersObserver(final CatGridViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onChanged(final List<Photo> photos) {
        // The adapter is looked up on the activity at each call rather than captured at
        // construction.
        activity.liveAdapter.setWallpapers(photos);
    }
}
