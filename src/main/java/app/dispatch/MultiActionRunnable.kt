/*
 * Runs one of several actions chosen by kind, casting target and argument in each branch. Kind 0
 * runs a frame-processing task and captures its errors, kind 1 reports a playback error to a
 * metrics session, and kind 2 delivers finished Graph request callbacks.
 */
package app.dispatch

import android.media.metrics.PlaybackErrorEvent
import android.util.Pair
import metrics.MetricsListener
import work.WorkQueue

/**
 * Runnable whose work is selected by [kind] and applied to [target] and [argument].
 */
class MultiActionRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val processor = target as androidx.media3.effect.VideoFrameProcessingTaskExecutor
                val task = argument as androidx.media3.effect.VideoFrameProcessingTaskExecutor.Task
                // Only Exception is caught and handed to handleException, so Errors still escape
                // run.
                try {
                    task.run()
                } catch (e: Exception) {
                    processor.handleException(e)
                }
            }

            1 -> {
                val metricsListener = target as MetricsListener
                val playbackErrorEvent = argument as PlaybackErrorEvent
                metricsListener.playbackSession.reportPlaybackErrorEvent(playbackErrorEvent)
            }

            2 -> {
                val callbacks = target as ArrayList<Pair<*, *>>
                val requests = argument as com.facebook.GraphRequestBatch
                // Each per-request callback gets its own response first. The batch callbacks are
                // told only after all of them, and each receives the whole batch.
                for (pair in callbacks) {
                    val callback = pair.first as com.facebook.GraphRequest.Callback
                    val response = pair.second
                    // The second element must be a non-null GraphResponse. Otherwise this cast
                    // throws, and the remaining callbacks are skipped.
                    callback.onCompleted(response as com.facebook.GraphResponse)
                }
                for (requestsCallback in requests.callbacks) {
                    requestsCallback.onBatchCompleted(requests)
                }
            }

            else -> {
                target as WorkQueue.Entry
                // This kind always ends in a NullPointerException.
                throw NullPointerException()
            }
        }
    }
}
