/*
 * Click listener for the main screen's settings control. Each tap builds an explicit intent for
 * SettingsActivity, using the main activity as context, and starts it.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.content.Intent;
import android.view.View;

import hd.qtstudio.live.wallpapers.bestquality.activities.settings.SettingsActivity;

// starts SettingsActivity
class MainSettingsClickListener implements View.OnClickListener {

    final MainActivity mainActivity;

    MainSettingsClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        Intent i_settings = new Intent(mainActivity, SettingsActivity.class);
        mainActivity.startActivity(i_settings);
    }
}
