package app.inappmessaging.providers;

import java.util.concurrent.Executor;

import di.Factory;
import util.NullChecks;

/**
 * Factory for the module's background executor, read from the module and null-checked on each
 * get().
 */
public final class BackgroundExecutorProvider implements Factory {
    public final ExecutorModule module;

    public BackgroundExecutorProvider(ExecutorModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        Executor backgroundExecutor = module.backgroundExecutor;
        NullChecks.checkNotNull(backgroundExecutor);
        return backgroundExecutor;
    }
}
