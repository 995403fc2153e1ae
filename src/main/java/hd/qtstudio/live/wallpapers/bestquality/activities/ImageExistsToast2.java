package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.widget.Toast;

/**
 * Posted to the main looper by ImageSaveClickListener when the file exists.
 */
class ImageExistsToast2 implements Runnable {
    final ImageSaveClickListener clickListener;

    ImageExistsToast2(ImageSaveClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        // 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.clickListener.activity, "Image Already Exists!", 0).show();
    }
}
