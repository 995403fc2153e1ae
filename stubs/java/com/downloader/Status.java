// Stand-in for PRDownloader (a download library that can't be had here): the state of a download.
package com.downloader;

public enum Status {
    RUNNING, PAUSED, UNKNOWN
}
