/*
 * Snackbar retry action for server errors; a tap calls refreshGallery on the fragment held by the
 * owner.
 */
package hd.qtstudio.live.wallpapers.bestquality.fragments;

import android.view.View;

class ServerErrorRetryListener implements View.OnClickListener {
    final GalleryErrorResponseListener owner;

    ServerErrorRetryListener(GalleryErrorResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.gallery.refreshGallery();
    }
}
