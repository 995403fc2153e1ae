// Stand-in for PRDownloader (a download library that can't be had here): one download of url into
// dirPath/fileName over HTTP(S) on a background thread; the listeners are called on the main
// thread. A resumed download asks for the rest with "Range: bytes=N-" and appends to the partial
// file (or starts over if the server sends the whole file). A cancelled download's file is
// deleted. The same url, folder and file give the same id; starting it again stops the old run.
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.Progress;
import com.downloader.Status;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadRequest {
    private static final Map<Integer, DownloadRequest> REQUESTS = new ConcurrentHashMap<>();

    private final String url;
    private final File file;
    private final int id;
    private OnStartOrResumeListener onStartOrResume;
    private OnPauseListener onPause;
    private OnCancelListener onCancel;
    private OnProgressListener onProgress;
    private OnDownloadListener onDownload;
    private Status status;
    private long doneBytes;
    private int run; // raised by every start, pause and cancel: an older run's thread stops writing

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        file = new File(dirPath, fileName);
        id = (url + File.separator + dirPath + File.separator + fileName).hashCode();
    }

    public static DownloadRequest find(int downloadId) {
        return REQUESTS.get(downloadId);
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResume = listener;
        return this;
    }

    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        onPause = listener;
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        onCancel = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgress = listener;
        return this;
    }

    public int start(OnDownloadListener listener) {
        onDownload = listener;
        DownloadRequest old = REQUESTS.put(id, this);
        if (old != null && old != this) old.stop(Status.UNKNOWN);
        launch();
        return id;
    }

    public synchronized Status getStatus() {
        return status;
    }

    public synchronized void pause() {
        if (status == Status.RUNNING) {
            stop(Status.PAUSED);
            post(onPause, () -> onPause.onPause());
        }
    }

    public synchronized void resume() {
        if (status == Status.PAUSED) launch();
    }

    public synchronized void cancel() {
        stop(Status.UNKNOWN);
        REQUESTS.remove(id, this);
        file.delete();
        post(onCancel, () -> onCancel.onCancel());
    }

    private synchronized void stop(Status newStatus) {
        status = newStatus;
        run++;
    }

    private synchronized void launch() {
        status = Status.RUNNING;
        final int myRun = ++run;
        Thread thread = new Thread(() -> download(myRun), "PRDownloader");
        thread.setDaemon(true);
        thread.start();
    }

    private synchronized boolean isCurrent(int myRun) {
        return run == myRun;
    }

    private void download(int myRun) {
        long from;
        synchronized (this) {
            if (!isCurrent(myRun)) return;
            from = doneBytes;
        }
        post(onStartOrResume, () -> onStartOrResume.onStartOrResume());
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (from > 0) connection.setRequestProperty("Range", "bytes=" + from + "-");
            int code = connection.getResponseCode();
            if (code >= 400) {
                finish(myRun, new Error(true));
                return;
            }
            if (code != HttpURLConnection.HTTP_PARTIAL) from = 0;
            long length = connection.getContentLengthLong();
            long total = length < 0 ? -1 : from + length;
            file.getParentFile().mkdirs();
            long lastReport = 0;
            OutputStream out;
            synchronized (this) {
                if (!isCurrent(myRun)) return;
                out = new FileOutputStream(file, from > 0);
            }
            try (out; InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[16384];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    synchronized (this) {
                        if (!isCurrent(myRun)) return;
                        out.write(buffer, 0, n);
                        doneBytes = from += n;
                    }
                    if (System.currentTimeMillis() - lastReport > 100 || from == total) {
                        lastReport = System.currentTimeMillis();
                        Progress progress = new Progress(from, total);
                        post(onProgress, () -> onProgress.onProgress(progress));
                    }
                }
            }
            finish(myRun, null);
        } catch (IOException e) {
            finish(myRun, new Error(false));
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    private void finish(int myRun, Error error) {
        synchronized (this) {
            if (!isCurrent(myRun)) return;
            stop(Status.UNKNOWN);
            REQUESTS.remove(id, this);
        }
        post(onDownload, () -> {
            if (error == null) onDownload.onDownloadComplete();
            else onDownload.onError(error);
        });
    }

    private static void post(Object listener, Runnable call) {
        if (listener != null) new Handler(Looper.getMainLooper()).post(call);
    }
}
