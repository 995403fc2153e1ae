/*
 * When the dialog it is attached to is dismissed, it resets the image screen's fhdText and uhdText
 * labels to fixed captions. Any exception from those calls is logged under LIVEWALLPAPERLOG and
 * does not propagate.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.content.DialogInterface;
import android.util.Log;

// restore label text on dialog dismiss
class FullHdLabelDismissListener implements DialogInterface.OnDismissListener {
    final ImageDisplayActivity imageDisplayActivity;
    FullHdLabelDismissListener(ImageDisplayActivity activity) {
        this.imageDisplayActivity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        try {
            imageDisplayActivity.fhdText.setText("Full HD Image");
            imageDisplayActivity.uhdText.setText("4K Image");
        } catch (Exception e) {
            Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
        }
    }
}
