/*
 * Wraps a coroutine Deferred in a ListenableFuture by handing CallbackToFutureAdapter a resolver
 * built from the deferred and a debug label.
 */
package app.coroutines;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import kotlinx.coroutines.Deferred;

public final class DeferredFutures {
    public static ListenableFuture<Object> asListenableFuture(Deferred<?> deferred) {
        return CallbackToFutureAdapter.getFuture(new DeferredListenableFuture(deferred, "Deferred.asListenableFuture"));
    }
}
