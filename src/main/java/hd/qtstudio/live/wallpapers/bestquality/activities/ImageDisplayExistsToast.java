package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.widget.Toast;

/**
 * Shows a short toast when the image already exists.
 */
class ImageDisplayExistsToast implements Runnable {
    final ImageDisplayActivity activity;

    ImageDisplayExistsToast(ImageDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(this.activity, "Image Already Exists!", Toast.LENGTH_SHORT).show();
    }
}
