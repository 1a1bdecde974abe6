// Stand-in for PRDownloader (com.mindorks.android:prdownloader, DownloadRequestQueue), which no registry
// here serves. Runs queued downloads on a small thread pool, higher priorities first.
package com.downloader.internal;

import com.downloader.Response;
import com.downloader.request.DownloadRequest;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class DownloadRequestQueue {
    private static final DownloadRequestQueue INSTANCE = new DownloadRequestQueue();

    private final AtomicLong sequence = new AtomicLong();
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(
            3, 3, 30, TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>());

    private DownloadRequestQueue() {
        executor.allowCoreThreadTimeOut(true);
    }

    public static DownloadRequestQueue getInstance() {
        return INSTANCE;
    }

    /**
     * Requests are not recorded, so nothing here can look up, pause or cancel a queued or running
     * download as the library can.
     */
    public void addRequest(DownloadRequest request) {
        executor.execute(new Job(request, sequence.incrementAndGet()));
    }

    private final class Job implements Runnable, Comparable<Job> {
        final DownloadRequest request;
        final long order;

        Job(DownloadRequest request, long order) {
            this.request = request;
            this.order = order;
        }

        @Override
        public void run() {
            Response response = DownloadTask.create(request).run();
            if (response.isSuccessful()) {
                request.deliverSuccess();
            } else {
                request.deliverError(response.getError());
            }
        }

        @Override
        public int compareTo(Job other) {
            int byPriority = other.request.getPriority().ordinal() - request.getPriority().ordinal();
            return byPriority != 0 ? byPriority : Long.compare(order, other.order);
        }
    }
}
