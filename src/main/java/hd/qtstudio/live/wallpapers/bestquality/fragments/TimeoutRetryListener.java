/*
 * Snackbar Retry action for timeouts; a tap calls reload on the owner's fragment, restarting at
 * the first host.
 */
package hd.qtstudio.live.wallpapers.bestquality.fragments;

import android.view.View;

class TimeoutRetryListener implements View.OnClickListener {

    final VolleyErrorListener owner;

    TimeoutRetryListener(VolleyErrorListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.fragment.reload();
    }
}
