package hd.qtstudio.live.wallpapers.bestquality.fragments;

import androidx.lifecycle.Observer;

import java.util.List;

import hd.qtstudio.live.wallpapers.bestquality.model.Photo;

/**
 * Same as CategoryListObserver: each emitted list goes unchanged to the owner's adapter.
 */
class CategoryListObserver2 implements Observer<List<Photo>> {

    final LiveGalleryFragment owner;

    CategoryListObserver2(LiveGalleryFragment outerClassInstance) {
        owner = outerClassInstance;
    }

    @Override
    public void onChanged(List<Photo> wallpaperItems) {
        owner.adapter.setWallpapers(wallpaperItems);
    }
}
