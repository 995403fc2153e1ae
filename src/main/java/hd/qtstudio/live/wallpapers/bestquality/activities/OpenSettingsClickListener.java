/*
 * Click handler for CatGridViewActivity that opens LiveWallpaperChangerSettingsActivity. The grid
 * activity serves as the Intent's context, so the settings screen starts in its task.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.content.Intent;
import android.view.View;

import hd.qtstudio.live.wallpapers.bestquality.activities.settings.LiveWallpaperChangerSettingsActivity;

class OpenSettingsClickListener implements View.OnClickListener {

    final CatGridViewActivity activity;

    OpenSettingsClickListener(CatGridViewActivity a) {

        activity = a;
    }

    @Override
    public void onClick(View v) {

        activity.startActivity(new Intent(activity, LiveWallpaperChangerSettingsActivity.class));
    }
}
