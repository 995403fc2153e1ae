/*
 * Runnable that shows the given bottom sheet when the activity's isActive flag is set. Otherwise
 * it enables AUTOLIVECHANGERENABLED in preferences and opens the live wallpaper picker directly,
 * without asking.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.content.SharedPreferences;

import com.google.android.material.bottomsheet.BottomSheetDialog;

class VideoDisplayAutoChangeTask implements Runnable {
    final VideoDisplayActivity activity;
    final BottomSheetDialog sheet;

    VideoDisplayAutoChangeTask(VideoDisplayActivity activity, BottomSheetDialog sheet) {
        this.activity = activity;
        this.sheet = sheet;
    }

    @Override
    public void run() {
        if (this.activity.isActive) {
            this.sheet.show();
            return;
        }
        SharedPreferences.Editor ed = this.activity.preferences.edit();
        ed.putBoolean("AUTOLIVECHANGERENABLED", true);
        ed.apply();
        this.activity.openLiveWallpaperPicker();
    }
}
