// Stand-in for PRDownloader (a download library that can't be had here): why a download failed: an HTTP error answer, or no connection.
package com.downloader;

public class Error {
    private final boolean serverError;

    public Error(boolean serverError) {
        this.serverError = serverError;
    }

    public boolean isServerError() {
        return serverError;
    }
}
