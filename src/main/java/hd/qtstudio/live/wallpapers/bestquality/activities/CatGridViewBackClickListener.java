/*
 * Click listener for the back control in CatGridViewActivity. A click simply finishes the
 * activity.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.view.View;

final class CatGridViewBackClickListener implements View.OnClickListener {

    final CatGridViewActivity activity;

    CatGridViewBackClickListener(final CatGridViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.finish();
    }
}
