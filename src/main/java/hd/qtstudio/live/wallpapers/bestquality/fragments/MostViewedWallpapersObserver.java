/*
 * Routes WallpaperItem lists from a LiveData to the GalleryFragment it was built with. That
 * fragment is fixed at construction, while the adapter used is whichever one it holds at emission.
 */
package hd.qtstudio.live.wallpapers.bestquality.fragments;

import androidx.lifecycle.Observer;

import hd.qtstudio.live.wallpapers.bestquality.model.WallpaperItem;

import java.util.List;

/**
 * Same as the other observers: every emission is handed whole to the fragment's adapter, which
 * must be set beforehand.
 */
class MostViewedWallpapersObserver implements Observer<List<WallpaperItem>> {
    final GalleryFragment fragment;

    MostViewedWallpapersObserver(GalleryFragment galleryFragment) {
        fragment = galleryFragment;
    }

    @Override
    public void onChanged(List<WallpaperItem> allWallpapers) {
        fragment.adapter.setWallpapers(allWallpapers);
    }
}
