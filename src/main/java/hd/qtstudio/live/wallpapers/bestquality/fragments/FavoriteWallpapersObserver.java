/*
 * Links a LiveData of WallpaperItem lists to a GalleryFragment and reads fragment.adapter on every
 * emission, so an adapter that SortedGalleryResponseListener installs later gets the lists that
 * follow.
 */
package hd.qtstudio.live.wallpapers.bestquality.fragments;

import androidx.lifecycle.Observer;

import hd.qtstudio.live.wallpapers.bestquality.model.WallpaperItem;

import java.util.List;

/**
 * Hands every list the LiveData emits straight to the fragment's adapter, so the adapter must
 * exist beforehand.
 */
class FavoriteWallpapersObserver implements Observer<List<WallpaperItem>> {
    final GalleryFragment fragment;
    
    FavoriteWallpapersObserver(GalleryFragment galleryFragment){
        fragment = galleryFragment;
    }

    @Override
    public void onChanged(List<WallpaperItem> allWallpapers) {
        fragment.adapter.setWallpapers(allWallpapers);
    }
}
