// Stand-in for PRDownloader (com.mindorks.android:prdownloader, DownloadRequest), which no registry here
// serves. start() runs the download on a background thread and reports progress, completion or the
// error to the listeners on the main thread.
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;
import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.Priority;
import com.downloader.Progress;
import com.downloader.internal.DownloadRequestQueue;
import com.downloader.utils.Utils;

/**
 * Only progress and completion listeners exist here. The library's request also takes
 * start-or-resume, pause and cancel listeners and tracks a status.
 */
public class DownloadRequest {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private final String dirPath;
    private final String fileName;
    private final Priority priority;
    private int downloadId;
    private OnProgressListener onProgressListener;
    private OnDownloadListener onDownloadListener;

    DownloadRequest(DownloadRequestBuilder builder) {
        url = builder.url;
        dirPath = builder.dirPath;
        fileName = builder.fileName;
        priority = builder.priority;
    }

    public String getUrl() {
        return url;
    }

    public String getDirPath() {
        return dirPath;
    }

    public String getFileName() {
        return fileName;
    }

    public Priority getPriority() {
        return priority;
    }

    public int getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
        return this;
    }

    /** Queues the download and gives its id. */
    public int start(OnDownloadListener onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
        downloadId = Utils.getUniqueId(url, dirPath, fileName);
        DownloadRequestQueue.getInstance().addRequest(this);
        return downloadId;
    }

    public void deliverProgress(final Progress progress) {
        final OnProgressListener listener = onProgressListener;
        if (listener != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onProgress(progress);
                }
            });
        }
    }

    public void deliverSuccess() {
        final OnDownloadListener listener = onDownloadListener;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDownloadComplete();
                }
            }
        });
    }

    public void deliverError(final Error error) {
        final OnDownloadListener listener = onDownloadListener;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(error);
                }
            }
        });
    }
}
