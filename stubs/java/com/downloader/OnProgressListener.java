// Stand-in for PRDownloader (a download library that can't be had here): the progress of a download.
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
