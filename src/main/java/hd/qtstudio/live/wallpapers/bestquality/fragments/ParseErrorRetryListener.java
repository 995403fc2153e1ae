/*
 * Snackbar retry action shown when the response could not be parsed; a tap reloads through the
 * owner's fragment.
 */
package hd.qtstudio.live.wallpapers.bestquality.fragments;

import android.view.View;

class ParseErrorRetryListener implements View.OnClickListener {
    final GalleryErrorResponseListener owner;

    ParseErrorRetryListener(GalleryErrorResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.gallery.refreshGallery();
    }
}
