/*
 * Runs one of five actions chosen by kind, casting target and argument in each branch. The actions
 * are: turning a frame-processing failure into an export error, calling a manager once its
 * argument is confirmed, forwarding a request's two fields, passing a URI to a playlist object,
 * and scheduling a background call after an operation begins. Kinds 4 and above, and negative
 * kinds, take the scheduling path.
 */
package app.dispatch

import android.net.Uri
import androidx.media3.common.VideoFrameProcessingException
import androidx.media3.transformer.ExportException
import callables.ScheduledCall
import com.google.android.gms.tasks.Tasks
import executors.AppExecutors
import operations.Operation
import scheduling.TaskScheduler

/**
 * Runnable whose work is selected by [kind] and applied to [target] and [argument].
 */
class TaggedTaskRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val processor = target as androidx.media3.effect.l_2
                val exception = argument as Exception
                // An exception that already is a VideoFrameProcessingException is reused as is, so
                // it is never wrapped twice.
                val processingException = if (exception is VideoFrameProcessingException) {
                    exception
                } else {
                    VideoFrameProcessingException.from(exception)
                }
                val listener = processor.e as androidx.media3.transformer.G_2.c_2
                // 5001: video frame processing failure
                val exportException = ExportException("Video frame processing error", processingException, 5001)
                listener.c.accept(exportException)
            }

            1 -> {
                val manager = target as com.facebook.c_2
                // A null argument throws NullPointerException here, before manager.a runs. The
                // value is not used otherwise.
                java.util.Objects.requireNonNull(argument)
                manager.a()
            }

            2 -> {
                val request = target as com.google.android.exoplayer2.drm.c_2.a_2
                (argument as com.google.android.exoplayer2.drm.c_2).m0(request.a, request.b)
            }

            3 -> {
                val playlistBundle = target as com.google.android.exoplayer2.source.hls.playlist.a_2.b_2
                val uri = argument as Uri
                // r is cleared before b(uri) is called, so b always sees it as false.
                playlistBundle.r = false
                playlistBundle.b(uri)
            }

            else -> {
                val scheduler = target as TaskScheduler
                val operation = argument as Operation
                // The operation begins first. The ScheduledCall is then submitted through
                // Tasks.call on the background executor, and its Task is stored in scheduler.task,
                // replacing any earlier one.
                operation.begin()
                scheduler.task = Tasks.call(AppExecutors.background, ScheduledCall(scheduler, 1))
            }
        }
    }
}
