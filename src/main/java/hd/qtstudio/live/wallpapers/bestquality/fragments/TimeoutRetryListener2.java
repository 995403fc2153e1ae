package hd.qtstudio.live.wallpapers.bestquality.fragments;

import android.view.View;

/**
 * Snackbar Retry action for TimeoutError; reloads through the gallery held by the error listener.
 */
class TimeoutRetryListener2 implements View.OnClickListener {
    final GalleryErrorResponseListener fragment;

    TimeoutRetryListener2(GalleryErrorResponseListener fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.gallery.refreshGallery();
    }
}
