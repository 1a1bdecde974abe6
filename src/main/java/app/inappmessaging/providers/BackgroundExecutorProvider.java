/*
 * Hands out the background executor currently held by ExecutorModule; Dagger's provides check
 * throws rather than returning null when that field is unset.
 */
package app.inappmessaging.providers;

import java.util.concurrent.Executor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BackgroundExecutorProvider implements Factory {
    public final ExecutorModule module;

    public BackgroundExecutorProvider(ExecutorModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        Executor backgroundExecutor = module.backgroundExecutor;
        Preconditions.checkNotNullFromProvides(backgroundExecutor);
        return backgroundExecutor;
    }
}
