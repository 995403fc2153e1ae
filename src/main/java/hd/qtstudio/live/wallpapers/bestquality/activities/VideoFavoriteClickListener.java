/*
 * This tap handler for the favourite toggle picks its branch by whether imageId is in the
 * activity's in-memory favorites set. addFavorite and removeFavorite then save the set and refresh
 * the label.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.view.View;

/**
 * Toggles the favorite state of the shown live wallpaper, as ImageDisplayFavoriteClickListener does for
 * the static viewer.
 */
class VideoFavoriteClickListener implements View.OnClickListener {

    private final VideoDisplayActivity activity;

    VideoFavoriteClickListener(VideoDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.favorites.contains(activity.imageId)) {
            activity.removeFavorite();
        } else {
            activity.addFavorite();
        }
    }
}
