/*
 * Bridges a kotlinx Deferred to a ListenableFuture through CallbackToFutureAdapter. The adapter
 * calls attachCompleter once, which registers a completion handler on the deferred. The returned
 * tag labels the future for debugging.
 */
package app.coroutines;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlinx.coroutines.Deferred;

/**
 * Completes the future from the deferred's outcome: its value, its failure, or cancellation.
 */
public final class DeferredListenableFuture implements CallbackToFutureAdapter.Resolver<Object> {
    public final Deferred<?> deferred;
    public final String tag;

    public DeferredListenableFuture(Deferred<?> deferred, String tag) {
        this.deferred = deferred;
        this.tag = tag;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer<Object> completer) {
        // If the deferred has already completed, the handler runs at once; otherwise it runs on
        // whichever thread completes it.
        this.deferred.invokeOnCompletion(cause -> {
            // Cancellation is tested before general failure because a cancelled deferred reports a
            // CancellationException cause, which should cancel the future rather than fail it.
            if (cause instanceof CancellationException) {
                completer.setCancelled();
            } else if (cause != null) {
                completer.setException(cause);
            } else {
                // Reached only with a null cause, that is after success, where getCompleted
                // returns the value without suspending.
                completer.set(this.deferred.getCompleted());
            }
            return Unit.INSTANCE;
        });
        return this.tag;
    }
}
