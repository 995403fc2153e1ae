// Stand-in for PRDownloader (a download library that can't be had here): a download pausing.
package com.downloader;

public interface OnPauseListener {
    void onPause();
}
