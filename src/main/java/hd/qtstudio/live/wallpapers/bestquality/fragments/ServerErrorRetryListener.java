package hd.qtstudio.live.wallpapers.bestquality.fragments;

import android.view.View;

/**
 * Snackbar Retry action for ServerError; reloads through the gallery held by the error listener.
 */
class ServerErrorRetryListener implements View.OnClickListener {
    final GalleryErrorResponseListener fragment;

    ServerErrorRetryListener(GalleryErrorResponseListener fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.gallery.refreshGallery();
    }
}
