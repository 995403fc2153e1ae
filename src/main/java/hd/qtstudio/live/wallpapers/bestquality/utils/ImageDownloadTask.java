/*
 * Fetches one image URL on a background thread into memory, decodes it to a Bitmap and reports to
 * the ImageSaver's listener on the main thread. onPreExecute marks the URL in saver.runningUrls,
 * and onPostExecute unmarks it before calling onResult or onError, so the set and the listener are
 * touched only from the main thread. The error built in doInBackground is handed over to
 * onPostExecute through a field.
 */
package hd.qtstudio.live.wallpapers.bestquality.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one image for ImageSaver: the URL counts as running from the start until the result or
 * the error is delivered. Progress is the percent of the content length.
 */
final class ImageDownloadTask extends AsyncTask<Void, Integer, Bitmap> {
    final ImageSaver saver;
    final String url;
    /**
     * Written on the background thread and read in onPostExecute. It is set whenever
     * doInBackground returns null.
     */
    private ImageSaver.ImageSaveException error;

    ImageDownloadTask(ImageSaver saver, String url, boolean overwriteExistingFile) {
        this.saver = saver;
        this.url = url;
    }

    @Override
    protected void onPreExecute() {
        saver.runningUrls.add(url);
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            int length = connection.getContentLength();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read, percent = -1;
            try (InputStream in = connection.getInputStream()) {
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    // Progress is published only when the whole percent changes, and nothing is
                    // sent when the length is unknown (-1) or 0. For example, with length 20000,
                    // 8192 bytes give 40 and 16384 bytes give 81.
                    if (length > 0 && out.size() * 100 / length != percent) {
                        publishProgress(percent = out.size() * 100 / length);
                    }
                }
            }
            // Decoding starts only after the whole body is buffered. A body BitmapFactory can't
            // decode returns null, which is sent down the same IOException path as a network
            // failure.
            Bitmap bitmap = BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size());
            if (bitmap == null) {
                throw new IOException("not an image: " + url);
            }
            return bitmap;
        } catch (IOException e) {
            Log.e(saver.tag, "" + e.getMessage());
            // Every failure, whether network or decoding, is reported with the single
            // CODE_UNKNOWN.
            error = new ImageSaver.ImageSaveException(e).setCode(ImageSaver.ImageSaveException.CODE_UNKNOWN);
            return null;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        saver.listener.onProgress(values[0]);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        saver.runningUrls.remove(url);
        if (bitmap != null) {
            saver.listener.onResult(bitmap);
        } else {
            saver.listener.onError(error);
        }
    }
}
