/*
 * Hands out the UI executor stored in ExecutorModule, the same way the background executor is
 * provided; the provides check throws when that field is null.
 */
package app.inappmessaging.providers;

import java.util.concurrent.Executor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UiExecutorProvider implements Factory {
    public final ExecutorModule module;

    public UiExecutorProvider(ExecutorModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        Executor uiExecutor = module.uiExecutor;
        Preconditions.checkNotNullFromProvides(uiExecutor);
        return uiExecutor;
    }
}
