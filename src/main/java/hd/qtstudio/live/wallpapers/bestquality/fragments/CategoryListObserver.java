/*
 * LiveData observer for a categories fragment: each emitted list replaces the fragment's
 * categories field and is then handed to its adapter.
 */
package hd.qtstudio.live.wallpapers.bestquality.fragments;

import androidx.lifecycle.Observer;

import hd.qtstudio.live.wallpapers.bestquality.model.Wallpaper;

import java.util.List;

class CategoryListObserver implements Observer<List<Wallpaper>> {

    final CategoriesFragment owner;

    CategoryListObserver(CategoriesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(List<Wallpaper> wallpapers) {

        owner.categories = wallpapers;
        owner.adapter.setItems(wallpapers);
    }
}
