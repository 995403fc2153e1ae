/*
 * Click listener on the main screen that opens AutoWallpaperChangerActivity, using the main
 * activity as the launch context and holding no other state.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.content.Intent;
import android.view.View;

class MainAutoWallpaperClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainAutoWallpaperClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, AutoWallpaperChangerActivity.class));
    }
}
