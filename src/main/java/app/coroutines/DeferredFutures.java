package app.coroutines;

import futures.FutureAdapter;

import select.internal.ActivityManageProfileBinding;

public final class DeferredFutures {
    public static FutureAdapter.AdapterFuture asListenableFuture(ActivityManageProfileBinding deferred) {
        // The string labels the wrapper that exposes the deferred as a future.
        return FutureAdapter.create(new DeferredListenableFuture(deferred, "Deferred.asListenableFuture"));
    }
}
