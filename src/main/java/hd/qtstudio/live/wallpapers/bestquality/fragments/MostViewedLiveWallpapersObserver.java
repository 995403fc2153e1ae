/*
 * Routes Photo lists from a LiveData into LiveGalleryFragment's adapter. The owner reference is
 * final but its adapter field is read at call time, so replacing owner.adapter redirects later
 * emissions.
 */
package hd.qtstudio.live.wallpapers.bestquality.fragments;

import androidx.lifecycle.Observer;

import java.util.List;

import hd.qtstudio.live.wallpapers.bestquality.model.Photo;

/**
 * Same as RandomLiveWallpapersObserver: each emitted list goes unchanged to the owner's adapter.
 */
class MostViewedLiveWallpapersObserver implements Observer<List<Photo>> {

    final LiveGalleryFragment owner;

    MostViewedLiveWallpapersObserver(LiveGalleryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(List<Photo> wallpaperItems) {
        owner.adapter.setWallpapers(wallpaperItems);
    }
}
