/*
 * Click handler that closes the bottom sheet, stores AUTOLIVECHANGERENABLED as true and then opens
 * the live wallpaper picker with auto change on.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.content.SharedPreferences;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

class VideoDisplayEnableAutoChangeListener implements View.OnClickListener {
    final VideoDisplayActivity activity;
    final BottomSheetDialog sheet;

    VideoDisplayEnableAutoChangeListener(VideoDisplayActivity activity, BottomSheetDialog sheet) {
        this.activity = activity;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        this.sheet.dismiss();
        SharedPreferences.Editor ed = this.activity.preferences.edit();
        ed.putBoolean("AUTOLIVECHANGERENABLED", true);
        // apply changes the in-memory value immediately, so the picker path already reads true
        // even before the disk write finishes.
        ed.apply();
        this.activity.openLiveWallpaperPicker();
    }
}
