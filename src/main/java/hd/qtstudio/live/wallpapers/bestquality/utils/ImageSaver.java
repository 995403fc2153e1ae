/*
 * Holds two ways to persist images. The static save checks the target path on the calling thread
 * and creates the parent folders and an empty file. It then hands the encoding to a
 * BitmapSaveTask. Each failure before that point is reported through SaveCallback.onError with a
 * numeric code, and the method returns. Instances instead start a download for a URL, report to a
 * SaveListener, and skip any URL already in runningUrls.
 */
package hd.qtstudio.live.wallpapers.bestquality.utils;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public class ImageSaver {

    public static void save(
            File file,
            Bitmap bitmap,
            SaveCallback callback,
            Bitmap.CompressFormat format,
            boolean overwriteIfExists) {

        if (file.isDirectory()) {
            callback.onError(new ImageSaveException("the specified path points to a directory, should be a file").setCode(ImageSaveException.CODE_FILE_IS_DIR));
            return;
        }

        // An existing file is either rejected or deleted first, so that createNewFile below can
        // succeed.
        if (file.exists()) {
            if (!overwriteIfExists) {
                callback.onError(new ImageSaveException("file already exists, write operation cancelled").setCode(ImageSaveException.CODE_FILE_EXISTS));
                return;
            } else if (!file.delete()) {
                callback.onError(new ImageSaveException("could not delete existing file, most likely the write permission was denied").setCode(ImageSaveException.CODE_WRITE_PERMISSION_DENIED));
                return;
            }
        }

        File parent = file.getParentFile();
        if (!parent.exists() && !parent.mkdirs()) {
            callback.onError(new ImageSaveException("could not create parent directory\n\nPlease grant permission to write on storage").setCode(ImageSaveException.CODE_WRITE_PERMISSION_DENIED));
            return;
        }

        try {
            // createNewFile returns false if the file already exists again at this point; that
            // case is reported with the permission-denied code.
            if (!file.createNewFile()) {
                callback.onError(new ImageSaveException("could not create file").setCode(ImageSaveException.CODE_WRITE_PERMISSION_DENIED));
                return;
            }
        } catch (IOException e) {
            callback.onError(new ImageSaveException(e).setCode(ImageSaveException.CODE_UNKNOWN));
            return;
        }

        // Runs on the shared thread pool, so several saves may encode in parallel; the callback is
        // later invoked on the main thread.
        new BitmapSaveTask(file, bitmap, format, callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public interface SaveCallback {

        void onSuccess();
        void onError(ImageSaveException e);
    }

    public static final class ImageSaveException extends Throwable {

        /**
         * Codes are attached after construction through setCode; an exception that is never given
         * a code reports 0.
         */
        public static final int CODE_FILE_EXISTS = 2;
        public static final int CODE_FILE_IS_DIR = 4;
        public static final int CODE_WRITE_PERMISSION_DENIED = 3;
        public static final int CODE_UNKNOWN = -1;

        private int code;

        public ImageSaveException(String message) {
            super(message);
        }

        /**
         * Takes the message and stack trace of the given throwable, and uses that throwable's own
         * cause as this exception's cause.
         */
        public ImageSaveException(Throwable cause) {
            super(cause.getMessage(), cause.getCause());
            this.setStackTrace(cause.getStackTrace());
        }

        public int getCode() {
            return code;
        }

        public ImageSaveException setCode(int code) {
            this.code = code;
            return this;
        }
    }

    final String tag;
    /**
     * download refuses to start another task for any URL already in this set.
     */
    Set<String> runningUrls;
    SaveListener listener;
    public interface SaveListener {

        void onResult(Bitmap result);
        void onError(ImageSaveException e);
        void onProgress(int progress);
    }

    public ImageSaver(SaveListener listener) {

        this.tag = ImageSaver.class.getSimpleName();
        this.runningUrls = new HashSet<>();
        this.listener = listener;
    }

    @SuppressLint("StaticFieldLeak")
    public void download(String url, boolean overwriteExistingFile) {

        // For a duplicate request only a warning is logged, and the listener is not notified.
        if (runningUrls.contains(url)) {
            Log.w(tag, "a download for this url is already running, no further download will be started");
            return;
        }

        new ImageDownloadTask(this, url, overwriteExistingFile).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
