/*
 * Filters the fragment's category list as the user types, without changing that list. On each text
 * change it lowercases the query and strips its spaces, then keeps the categories whose id,
 * treated the same way, contains it. The matches go to the adapter, and an empty query matches
 * every category.
 */
package hd.qtstudio.live.wallpapers.bestquality.fragments;

import android.util.Log;

import androidx.appcompat.widget.SearchView;

import hd.qtstudio.live.wallpapers.bestquality.model.Wallpaper;

import java.util.ArrayList;

class CategorySearchListener implements SearchView.OnQueryTextListener {
    final CategoriesFragment fragment;

    CategorySearchListener(CategoriesFragment categoriesFragment) {
        this.fragment = categoriesFragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to SearchView's default handling, since filtering already
        // happens on each change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        try {
            // Spaces are removed from both the query and the titles, so "new york" and "newyork"
            // both match "New York".
            query = query.replace(" ", "").toLowerCase();
            ArrayList<Wallpaper> matches = new ArrayList<>();
            for (Wallpaper wallpaper : this.fragment.categories) {
                if (wallpaper.getId().replace(" ", "").toLowerCase().contains(query)) {
                    matches.add(wallpaper);
                }
            }
            this.fragment.adapter.setItems(matches);
        } catch (Exception e) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("");
            stringBuilder.append(e.getMessage());
            Log.e("LIVEWALLPAPERLOG", stringBuilder.toString());
        }
        return true;
    }
}
