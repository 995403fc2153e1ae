/*
 * Ties a LiveData of WallpaperItem lists to a GalleryFragment and looks up fragment.adapter each
 * time. Every emission, including a null list, goes to setWallpapers without any check here.
 */
package hd.qtstudio.live.wallpapers.bestquality.fragments;

import androidx.lifecycle.Observer;

import hd.qtstudio.live.wallpapers.bestquality.model.WallpaperItem;

import java.util.List;

/**
 * Forwards each emitted list to fragment.adapter as is, so the adapter has to be assigned before
 * the first emission.
 */
class MostDownloadedWallpapersObserver implements Observer<List<WallpaperItem>> {
    final GalleryFragment fragment;
    
    MostDownloadedWallpapersObserver(GalleryFragment galleryFragment){
        fragment = galleryFragment;
    }


    @Override
    public void onChanged(List<WallpaperItem> allWallpapers) {
        fragment.adapter.setWallpapers(allWallpapers);
    }
}
