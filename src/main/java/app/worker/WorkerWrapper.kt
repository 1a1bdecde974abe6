/*
 * Turns a ListenableFuture into a suspending call for a worker, and adds a blocking get that keeps
 * waiting through interrupts. A future that is already done is read at once. Otherwise the
 * coroutine suspends until the listener resumes it.
 */
package app.worker

import androidx.work.DirectExecutor
import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.impl.WorkerStoppedException
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import kotlinx.coroutines.suspendCancellableCoroutine

val TAG: String = Logger.tagWithPrefix("WorkerWrapper")

suspend fun <T> awaitFuture(
    future: ListenableFuture<T>,
    worker: ListenableWorker
): T {
    try {
        if (future.isDone) {
            return future.getUninterruptibly()
        }
    } catch (e: ExecutionException) {
        // Unwraps the ExecutionException, so the caller sees the worker's own failure.
        throw e.cause!!
    }
    return suspendCancellableCoroutine { continuation ->
        val callback =
            FutureListener(future = future, continuation = continuation)
        future.addListener(callback, DirectExecutor.INSTANCE)
        // On cancellation, a WorkerStoppedException also stops the worker with its reason. In
        // every case the future is cancelled without interrupting its thread.
        continuation.invokeOnCancellation { cause ->
            if (cause is WorkerStoppedException) {
                worker.stop(cause.reason)
            }
            future.cancel(false)
        }
    }
}

// Waits for the result, retrying on interruption and restoring the interrupt flag afterwards.
fun <V> Future<V>.getUninterruptibly(): V {
    var interrupted = false
    try {
        while (true) {
            try {
                return get()
            } catch (e: InterruptedException) {
                // The loop calls get again, so an interrupt never ends the wait.
                interrupted = true
            }
        }
    } finally {
        if (interrupted) {
            Thread.currentThread().interrupt()
        }
    }
}
