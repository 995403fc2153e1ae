/*
 * Stores "low" as the preview quality preference when clicked, then closes the activity's image
 * quality dialog.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities.settings;

import android.content.SharedPreferences;
import android.view.View;

class LowPreviewQualityClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    LowPreviewQualityClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences.Editor editor = activity.preferences.edit();
        // Overwrites any earlier value such as "high"; apply writes in the background, so the
        // dialog closes without waiting for disk.
        editor.putString("PREVIEWQUALITY", "low");
        editor.apply();
        activity.imageQualityDialog.dismiss();
    }
}
