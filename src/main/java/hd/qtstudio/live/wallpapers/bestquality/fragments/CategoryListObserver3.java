package hd.qtstudio.live.wallpapers.bestquality.fragments;

import androidx.lifecycle.Observer;

import java.util.List;

import hd.qtstudio.live.wallpapers.bestquality.model.Photo;

/**
 * Passes every emitted photo list unchanged to the owning fragment's adapter.
 */
class CategoryListObserver3 implements Observer<List<Photo>> {

    final LiveGalleryFragment owner;

    CategoryListObserver3(LiveGalleryFragment outerClassInstance) {
        owner = outerClassInstance;
    }

    @Override
    public void onChanged(List<Photo> wallpaperItems) {
        owner.adapter.setWallpapers(wallpaperItems);
    }
}
