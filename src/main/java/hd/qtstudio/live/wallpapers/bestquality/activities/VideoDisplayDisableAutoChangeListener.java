/*
 * Click handler that closes the bottom sheet, stores AUTOLIVECHANGERENABLED as false and then
 * opens the live wallpaper picker, so the picker is reached with auto change off.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.content.SharedPreferences;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

class VideoDisplayDisableAutoChangeListener implements View.OnClickListener {
    final VideoDisplayActivity activity;
    final BottomSheetDialog sheet;

    VideoDisplayDisableAutoChangeListener(VideoDisplayActivity activity, BottomSheetDialog sheet) {
        this.activity = activity;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        this.sheet.dismiss();
        SharedPreferences.Editor ed = this.activity.preferences.edit();
        ed.putBoolean("AUTOLIVECHANGERENABLED", false);
        // apply updates the in-memory preferences at once and writes to disk later, so code
        // reading the flag after this sees false.
        ed.apply();
        this.activity.openLiveWallpaperPicker();
    }
}
