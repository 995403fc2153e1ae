/*
 * Feeds a LiveData of Photo lists into LiveGalleryFragment's adapter. owner.adapter is looked up
 * at each emission, so it must be non-null by then or onChanged throws NullPointerException.
 */
package hd.qtstudio.live.wallpapers.bestquality.fragments;

import androidx.lifecycle.Observer;

import java.util.List;

import hd.qtstudio.live.wallpapers.bestquality.model.Photo;

/**
 * Passes every emitted photo list unchanged to the owning fragment's adapter.
 */
class MostDownloadedLiveWallpapersObserver implements Observer<List<Photo>> {

    final LiveGalleryFragment owner;

    MostDownloadedLiveWallpapersObserver(LiveGalleryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(List<Photo> wallpaperItems) {
        owner.adapter.setWallpapers(wallpaperItems);
    }
}
