/*
 * Click listener for the main screen's pro version control that starts the pro version purchase,
 * and does nothing while the billing helper is null.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.view.View;

class MainProVersionClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainProVersionClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.billingHelper != null) {
            this.activity.billingHelper.purchase(this.activity, "hd.qtstudio.live.wallpapers.bestquality.proversion");
        }
    }
}
