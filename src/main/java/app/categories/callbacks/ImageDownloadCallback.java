/*
 * Bridges a download listener to a suspended coroutine: completion resumes the coroutine with
 * true, and an error shows a toast on the viewer and resumes it with false.
 */
package app.categories.callbacks;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import helpers.RemoteConfig;

import com.zenvovo.phoneapp.ui.activities.background.FullscreenImageViewer;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class ImageDownloadCallback implements OnDownloadListener {
    public final CancellableContinuation<Boolean> continuation;
    public final FullscreenImageViewer viewer;

    public ImageDownloadCallback(CancellableContinuation<Boolean> continuation,
                                 FullscreenImageViewer viewer) {
        this.continuation = continuation;
        this.viewer = viewer;
    }

    @Override public void onError(Error error) {
        // The toast is shown even when the coroutine is no longer waiting.
        RemoteConfig.showToast(viewer, "Unable to download image");
        // Resuming only while the continuation is active skips a coroutine that was cancelled or
        // already resumed; resuming an already resumed continuation a second time throws.
        if (continuation.isActive()) {
            continuation.resumeWith(Boolean.FALSE);
        }
    }

    @Override public void onDownloadComplete() {
        if (continuation.isActive()) {
            continuation.resumeWith(Boolean.TRUE);
        }
    }

}
