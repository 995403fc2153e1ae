// Stand-in for PRDownloader (a download library that can't be had here): bytes done of a download (totalBytes is -1 when the server gives no length).
package com.downloader;

public class Progress {
    public long currentBytes;
    public long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
