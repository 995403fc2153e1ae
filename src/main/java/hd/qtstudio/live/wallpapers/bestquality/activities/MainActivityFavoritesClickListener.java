/*
 * Click listener for the favorites control in MainActivity. Every click starts MyFavorites, with
 * no condition on the current screen.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.content.Intent;
import android.view.View;

final class MainActivityFavoritesClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainActivityFavoritesClickListener(final MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        Intent intent = new Intent(activity, MyFavorites.class);
        activity.startActivity(intent);
    }
}
