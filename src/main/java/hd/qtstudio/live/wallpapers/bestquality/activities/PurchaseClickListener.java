/*
 * On click, starts the pro version purchase through CatGridViewActivity's billingHelper; a null
 * helper makes the click do nothing.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.view.View;

class PurchaseClickListener implements View.OnClickListener {

    final CatGridViewActivity activity;

    PurchaseClickListener(CatGridViewActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {

        if (activity.billingHelper != null) {
            activity.billingHelper.purchase(activity,"hd.qtstudio.live.wallpapers.bestquality.proversion");
        }
    }

}
