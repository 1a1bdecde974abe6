// Stand-in for PRDownloader (com.mindorks.android:prdownloader, PRDownloader), which no registry here
// serves. Downloads a URL to a file for real (see internal.DownloadTask).
package com.downloader;

import com.downloader.request.DownloadRequestBuilder;

/**
 * Unlike the library, this stub has no pause, resume or cancel.
 */
public class PRDownloader {
    private PRDownloader() {}

    /** A request for downloading {@code url} to {@code dirPath/fileName}. */
    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
