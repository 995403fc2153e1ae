/*
 * Click listener that holds its SettingsActivity and sends every tap to toggleNotificationVibrate,
 * whichever view it is attached to.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities.settings;

import android.view.View;

class NotificationVibrateClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    NotificationVibrateClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only forwards the tap to the activity's toggleNotificationVibrate().
        activity.toggleNotificationVibrate();
    }
}
