// Stand-in for PRDownloader (com.mindorks.android:prdownloader, OnDownloadListener), which no registry here
// serves.
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
