/*
 * Handles the Retry tap on the timeout Snackbar by asking the owning error listener's gallery to
 * reload.
 */
package hd.qtstudio.live.wallpapers.bestquality.fragments;

import android.view.View;

/**
 * Snackbar Retry action for TimeoutError; reloads through the gallery held by the error listener.
 */
class TimeoutErrorRetryListener implements View.OnClickListener {
    final GalleryErrorResponseListener owner;

    TimeoutErrorRetryListener(GalleryErrorResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The gallery is read from owner at click time, not when this listener is built.
        owner.gallery.refreshGallery();
    }
}
