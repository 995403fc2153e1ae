/*
 * Shows a short toast suggesting the Full-HD image after a download fails with error code -1.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

class FullHdErrorToast implements Runnable {

    final ImageDownloadCallback callback;

    FullHdErrorToast(ImageDownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        android.widget.Toast.makeText(callback.activity, "Error! Try Full-HD Image!", android.widget.Toast.LENGTH_SHORT).show();
    }
}
