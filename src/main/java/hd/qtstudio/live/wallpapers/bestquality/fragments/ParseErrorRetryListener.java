package hd.qtstudio.live.wallpapers.bestquality.fragments;

import android.view.View;

/**
 * Snackbar Retry action for ParseError; reloads through the gallery held by the error listener.
 */
class ParseErrorRetryListener implements View.OnClickListener {
    final GalleryErrorResponseListener fragment;

    ParseErrorRetryListener(GalleryErrorResponseListener fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.gallery.refreshGallery();
    }
}
