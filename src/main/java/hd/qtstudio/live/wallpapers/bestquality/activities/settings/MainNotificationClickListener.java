/*
 * Click listener that holds its SettingsActivity and sends every tap to toggleMainNotification,
 * whichever view it is attached to.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities.settings;

import android.view.View;

class MainNotificationClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    MainNotificationClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only forwards the tap to the activity's toggleMainNotification().
        activity.toggleMainNotification();
    }
}
