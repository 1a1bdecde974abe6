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
                val processor = target as androidx.media3.effect.p_2
                val task = argument as androidx.media3.effect.p_2.b_2
                try {
                    task.run()
                } catch (e: Exception) {
                    // Any exception from the task is handed to the processor's error path instead
                    // of escaping the executor.
                    processor.a(e)
                }
            }

            1 -> {
                val metricsListener = target as MetricsListener
                val playbackErrorEvent = argument as PlaybackErrorEvent
                metricsListener.playbackSession.reportPlaybackErrorEvent(playbackErrorEvent)
            }

            2 -> {
                val callbacks = target as ArrayList<Pair<*, *>>
                val requests = argument as com.facebook.i_2
                // All queued callbacks receive their paired responses before the batch-level
                // callbacks run.
                for (pair in callbacks) {
                    val callback = pair.first as com.facebook.f_2.b_2
                    val response = pair.second
                    callback.b(response as com.facebook.j_2)
                }
                // Batch callbacks get the whole request batch after the individual responses.
                for (requestsCallback in requests.d as ArrayList<com.facebook.i_2.a_2>) {
                    requestsCallback.b(requests)
                }
            }

            else -> {
                // The cast still fails first with ClassCastException when target is not a
                // work-queue entry.
                target as WorkQueue.Entry
                // This kind always ends in a NullPointerException.
                throw NullPointerException()
            }
        }
    }
}
