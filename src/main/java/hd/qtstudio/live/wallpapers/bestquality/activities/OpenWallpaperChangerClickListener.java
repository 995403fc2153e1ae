/*
 * Click handler for CatGridViewActivity that opens AutoWallpaperChangerActivity, using the grid
 * activity as the Intent's context.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.content.Intent;
import android.view.View;

class OpenWallpaperChangerClickListener implements View.OnClickListener {

    final CatGridViewActivity activity;

    OpenWallpaperChangerClickListener(CatGridViewActivity a) {

        activity = a;
    }

    @Override
    public void onClick(View v) {

        activity.startActivity(new Intent(activity, AutoWallpaperChangerActivity.class));
    }
}
