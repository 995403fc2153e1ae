/*
 * Goes from this error listener to its gallery and calls refreshGallery. The clicked view is
 * ignored, and owner.gallery is read at click time, not at construction.
 */
package hd.qtstudio.live.wallpapers.bestquality.fragments;

import android.view.View;

/**
 * Snackbar Retry action for NoConnectionError; reloads through the gallery held by the error
 * listener.
 */
class NoConnectionErrorRetryListener implements View.OnClickListener {
    final GalleryErrorResponseListener owner;

    NoConnectionErrorRetryListener(GalleryErrorResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.gallery.refreshGallery();
    }
}
