/*
 * Click listener that keeps a reference to its SettingsActivity and starts loading the consent
 * form there on each tap; the clicked view itself is not used.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities.settings;

import android.view.View;

// button onClick -> loadConsentForm
class LoadConsentFormClickListener implements View.OnClickListener {
    final SettingsActivity settingsActivity;
    LoadConsentFormClickListener(SettingsActivity activity) {
        this.settingsActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // Every click calls loadConsentForm(), even if a form was requested before.
        settingsActivity.loadConsentForm();
    }
}
