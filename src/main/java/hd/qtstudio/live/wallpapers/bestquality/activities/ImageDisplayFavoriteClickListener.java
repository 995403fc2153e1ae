/*
 * Switches the shown wallpaper between favourite and not, based on whether the activity's
 * favorites set holds its id.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.view.View;

/**
 * Toggles the favorite state of the currently shown wallpaper.
 */
class ImageDisplayFavoriteClickListener implements View.OnClickListener {

    private final ImageDisplayActivity activity;

    ImageDisplayFavoriteClickListener(ImageDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Favorites are matched by the current wallpaper's name as a string. currentIndex must be
        // a valid index into wallpapers.
        if (this.activity.favorites.contains(this.activity.wallpapers.get(this.activity.currentIndex).getId())) {
            // Both branches persist the set and refresh the label through storeFavorites.
            this.activity.removeFavorite(this.activity.currentIndex);
        } else {
            this.activity.addFavorite(this.activity.currentIndex);
        }
    }
}
