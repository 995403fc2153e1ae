/*
 * Click listener for the favorites entry in CatGridViewActivity. It opens MyFavorites unless the
 * grid already shows favorites; otherwise it closes an open start drawer.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

final class CatGridViewFavoritesClickListener implements View.OnClickListener {

    final CatGridViewActivity activity;

    CatGridViewFavoritesClickListener(final CatGridViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // A null category takes the else branch, the same as "favorite", so the click only closes
        // the drawer.
        if (activity.category != null && !activity.category.equals("favorite")) {
            Intent intent = new Intent(activity, MyFavorites.class);
            activity.startActivity(intent);
        } else {
            if (activity.drawerLayout.isDrawerOpen(Gravity.START)) {
                activity.drawerLayout.closeDrawer(Gravity.START);
            }
        }
    }
}
