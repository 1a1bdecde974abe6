// Stand-in for androidx.concurrent:concurrent-futures-ktx (ListenableFuture.await), which WorkManager 2.10's
// CoroutineWorker.setProgress calls and which this build's offline repository does not hold: suspends until the
// future completes and returns its value, throws its failure, and cancels the future when the coroutine is cancelled.
@file:JvmName("ListenableFutureKt")

package androidx.concurrent.futures

import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

suspend fun <T> ListenableFuture<T>.await(): T {
    if (isDone) {
        try {
            return get()
        } catch (e: ExecutionException) {
            throw e.cause ?: e
        }
    }
    return suspendCancellableCoroutine { continuation ->
        addListener({
            if (isCancelled) {
                continuation.cancel(CancellationException("The future was cancelled"))
            } else {
                try {
                    continuation.resume(get())
                } catch (e: ExecutionException) {
                    continuation.resumeWithException(e.cause ?: e)
                }
            }
        }, Runnable::run)
        continuation.invokeOnCancellation { cancel(false) }
    }
}
