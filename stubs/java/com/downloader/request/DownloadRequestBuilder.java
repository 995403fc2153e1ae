// Stand-in for PRDownloader (a download library that can't be had here): builds a request.
package com.downloader.request;

public class DownloadRequestBuilder {
    private final String url, dirPath, fileName;

    public DownloadRequestBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest build() {
        return new DownloadRequest(url, dirPath, fileName);
    }
}
