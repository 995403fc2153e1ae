// Stand-in for PRDownloader (a download library that can't be had here): the end of a download.
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
