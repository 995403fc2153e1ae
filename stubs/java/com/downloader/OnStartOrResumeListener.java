// Stand-in for PRDownloader (a download library that can't be had here): a download starting or resuming.
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
