/*
 * Links a LiveData of Photo lists to a LiveGalleryFragment and reads owner.adapter again at each
 * emission, so whichever adapter the fragment holds at that moment gets the list.
 */
package hd.qtstudio.live.wallpapers.bestquality.fragments;

import androidx.lifecycle.Observer;

import java.util.List;

import hd.qtstudio.live.wallpapers.bestquality.model.Photo;

/**
 * Forwards each emitted photo list as is to the owner's adapter, like the other observers.
 */
class FavoriteLiveWallpapersObserver implements Observer<List<Photo>> {

    final LiveGalleryFragment owner;

    FavoriteLiveWallpapersObserver(LiveGalleryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(List<Photo> wallpaperItems) {
        owner.adapter.setWallpapers(wallpaperItems);
    }
}
