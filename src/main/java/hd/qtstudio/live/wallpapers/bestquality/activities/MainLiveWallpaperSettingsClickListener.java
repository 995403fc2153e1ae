/*
 * Click listener on the main screen that opens LiveWallpaperChangerSettingsActivity, using the
 * main activity as the launch context and holding no other state.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.content.Intent;
import android.view.View;

import hd.qtstudio.live.wallpapers.bestquality.activities.settings.LiveWallpaperChangerSettingsActivity;

class MainLiveWallpaperSettingsClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainLiveWallpaperSettingsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, LiveWallpaperChangerSettingsActivity.class));
    }
}
