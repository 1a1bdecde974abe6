// Stand-in for PRDownloader (com.mindorks.android:prdownloader, DownloadRequestBuilder), which no registry
// here serves.
package com.downloader.request;

import com.downloader.Priority;

/**
 * Unlike PRDownloader's, this builder takes no headers, timeouts or tag.
 */
public class DownloadRequestBuilder {
    String url;
    String dirPath;
    String fileName;
    Priority priority = Priority.MEDIUM;

    public DownloadRequestBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequestBuilder setPriority(Priority priority) {
        this.priority = priority;
        return this;
    }

    public DownloadRequest build() {
        return new DownloadRequest(this);
    }
}
