/*
 * Runnable that UhdOptionClickListener posts to the main looper when a Save targets a UHD file
 * already on disk.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

/**
 * Short toast, shown on the listener's activity, saying the image already exists.
 */
class UhdExistsToast implements Runnable {

    final UhdOptionClickListener listener;

    UhdExistsToast(UhdOptionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        android.widget.Toast.makeText(listener.activity, "Image Already Exists!", android.widget.Toast.LENGTH_SHORT).show();
    }
}
