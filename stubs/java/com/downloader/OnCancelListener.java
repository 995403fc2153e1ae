// Stand-in for PRDownloader (a download library that can't be had here): a download being cancelled.
package com.downloader;

public interface OnCancelListener {
    void onCancel();
}
