/*
 * Shows a short toast on the image display activity saying the image download failed, once the
 * retries are used up.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

class DownloadErrorToast implements Runnable {

    final ImageDownloadCallback callback;

    DownloadErrorToast(ImageDownloadCallback callback) { this.callback = callback; }

    @Override
    public void run() {
        android.widget.Toast.makeText(callback.activity, "Error Downloading Image! Report to Developer!", android.widget.Toast.LENGTH_SHORT).show();
    }
}
