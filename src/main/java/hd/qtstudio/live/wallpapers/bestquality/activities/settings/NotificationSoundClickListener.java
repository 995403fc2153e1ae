/*
 * Click listener that holds its SettingsActivity and sends every tap to toggleNotificationSound,
 * whichever view it is attached to.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities.settings;

import android.view.View;

class NotificationSoundClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    NotificationSoundClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only forwards the tap to the activity's toggleNotificationSound().
        activity.toggleNotificationSound();
    }
}
