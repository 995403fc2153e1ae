/*
 * Writes a bitmap to a file on a background thread and reports the outcome to a SaveCallback on
 * the main thread. ImageSaver.save creates the empty target file before starting this task, so
 * here it is only opened and filled. Success goes through onPostExecute. On any IOException the
 * exception is stored in error and the task cancels itself, so AsyncTask calls onCancelled instead
 * of onPostExecute and the callback receives one of the two calls, not both.
 */
package hd.qtstudio.live.wallpapers.bestquality.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

final class BitmapSaveTask extends AsyncTask<Void, Void, Void> {
    final File file;
    final Bitmap bitmap;
    final Bitmap.CompressFormat format;
    /**
     * Set only on the failure path and read by onCancelled.
     */
    private ImageSaver.ImageSaveException error;
    final ImageSaver.SaveCallback callback;

    BitmapSaveTask(File file, Bitmap bitmap, Bitmap.CompressFormat format, ImageSaver.SaveCallback callback) {
        this.file = file;
        this.bitmap = bitmap;
        this.format = format;
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 100; lossless formats such as PNG ignore this value. A bitmap that cannot be
            // encoded is reported as an error.
            if (!bitmap.compress(format, 100, out)) {
                throw new IOException("Bitmap could not be encoded");
            }
        } catch (IOException e) {
            error = new ImageSaver.ImageSaveException(e).setCode(ImageSaver.ImageSaveException.CODE_UNKNOWN);
            // Cancelling makes AsyncTask skip onPostExecute and run onCancelled, which passes the
            // stored error to the callback.
            cancel(true);
        } finally {
            // The stream is flushed and closed on both paths; a failure while closing is only
            // logged and does not change which callback runs.
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
                }
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        callback.onSuccess();
    }

    @Override
    protected void onCancelled() {
        callback.onError(error);
    }
}
