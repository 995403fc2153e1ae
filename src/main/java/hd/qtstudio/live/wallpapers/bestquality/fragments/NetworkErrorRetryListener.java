/*
 * Snackbar retry action for network errors; a tap calls refreshGallery on the owning error
 * listener's fragment.
 */
package hd.qtstudio.live.wallpapers.bestquality.fragments;

import android.view.View;

class NetworkErrorRetryListener implements View.OnClickListener {
    final GalleryErrorResponseListener owner;

    NetworkErrorRetryListener(GalleryErrorResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.gallery.refreshGallery();
    }
}
