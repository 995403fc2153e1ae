package hd.qtstudio.live.wallpapers.bestquality.fragments;

import android.view.View;

/**
 * Snackbar Retry action for NoConnectionError; reloads through the gallery held by the error
 * listener.
 */
class NoConnectionErrorRetryListener implements View.OnClickListener {
    final GalleryErrorResponseListener fragment;

    NoConnectionErrorRetryListener(GalleryErrorResponseListener fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.gallery.refreshGallery();
    }
}
