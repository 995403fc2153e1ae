/*
 * Connects a LiveData of WallpaperItem lists to GalleryFragment. onChanged looks up
 * fragment.adapter at each call, so it follows the adapter that SortedGalleryResponseListener
 * installs after each non-empty gallery response.
 */
package hd.qtstudio.live.wallpapers.bestquality.fragments;

import androidx.lifecycle.Observer;

import hd.qtstudio.live.wallpapers.bestquality.model.WallpaperItem;

import java.util.List;

/**
 * Replaces the adapter's contents with each emitted list, so fragment.adapter must already exist
 * when the first value arrives.
 */
class RandomWallpapersObserver implements Observer<List<WallpaperItem>> {
    final GalleryFragment fragment;

    RandomWallpapersObserver(GalleryFragment galleryFragment) {
        fragment = galleryFragment;
    }

    @Override
    public void onChanged(List<WallpaperItem> allWallpapers) {
        fragment.adapter.setWallpapers(allWallpapers);
    }
}
