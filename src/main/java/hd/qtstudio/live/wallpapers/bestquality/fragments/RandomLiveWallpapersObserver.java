/*
 * Forwards Photo lists from a LiveData to LiveGalleryFragment.adapter, which is looked up at each
 * onChanged call. The list reference goes on as received, with no copy made here.
 */
package hd.qtstudio.live.wallpapers.bestquality.fragments;

import androidx.lifecycle.Observer;

import java.util.List;

import hd.qtstudio.live.wallpapers.bestquality.model.Photo;

/**
 * Sends every emitted photo list straight to the owner's adapter with no filtering.
 */
class RandomLiveWallpapersObserver implements Observer<List<Photo>> {

    final LiveGalleryFragment owner;

    RandomLiveWallpapersObserver(LiveGalleryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(List<Photo> wallpaperItems) {
        owner.adapter.setWallpapers(wallpaperItems);
    }
}
