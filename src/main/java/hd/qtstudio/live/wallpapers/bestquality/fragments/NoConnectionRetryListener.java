/*
 * Snackbar Retry action for connection errors; a tap calls reload on the owner's fragment,
 * restarting at the first host.
 */
package hd.qtstudio.live.wallpapers.bestquality.fragments;

import android.view.View;

class NoConnectionRetryListener implements View.OnClickListener {

    final VolleyErrorListener owner;

    NoConnectionRetryListener(VolleyErrorListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.fragment.reload();
    }
}
