package app.inappmessaging.providers;

import java.util.concurrent.Executor;

import di.Factory;
import util.NullChecks;

/**
 * Factory that hands out the module's UI executor, null-checked on every get() call.
 */
public final class UiExecutorProvider implements Factory {
    public final ExecutorModule module;

    public UiExecutorProvider(ExecutorModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        Executor uiExecutor = module.uiExecutor;
        NullChecks.checkNotNull(uiExecutor);
        return uiExecutor;
    }
}
