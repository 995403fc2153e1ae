package hd.qtstudio.live.wallpapers.bestquality.fragments;

import android.view.View;

/**
 * Snackbar Retry action for NoConnectionError; reloads through the gallery held by the error
 * listener.
 */
class NoConnectionRetryListener2 implements View.OnClickListener {
    final GalleryErrorResponseListener fragment;

    NoConnectionRetryListener2(GalleryErrorResponseListener fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.gallery.refreshGallery();
    }
}
