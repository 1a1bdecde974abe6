/*
 * Bridges an executor and a callback into a future completer. attach creates a shared flag and
 * registers a flag task on the completer's future, running on the immediate executor. It then
 * submits a task holding the flag, the completer and the callback to the stored executor. invoke
 * only casts its argument.
 */
package app.telemetry;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import events.ListenerRegistry;
import executors.CompleterTask;
import executors.ImmediateExecutor;
import futures.FutureAdapter;
import futures.PendingFuture;
import tasks.FlagTask;

public final class ListenableRunner implements ListenerRegistry.Notifier, FutureAdapter.Resolver {
    /**
     * Stored untyped and cast to Executor in attach, so a wrong type fails there, not at
     * construction.
     */
    public final Object executor;
    public final Object callback;

    public ListenableRunner(Object executor, Object callback) {
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public final Object attach(FutureAdapter.Completer completer) {
        AtomicBoolean flag = new AtomicBoolean(false);
        FlagTask flagTask = new FlagTask(flag, 1);
        PendingFuture future = completer.future;
        // With no future, no listener is registered and the task still runs.
        if (future != null) {
            // The listener is added before the task is submitted, so it is in place however
            // quickly the task runs.
            future.addListener(flagTask, ImmediateExecutor.INSTANCE);
        }
        ((Executor) this.executor).execute(new CompleterTask(flag, completer, (bf.a_2) this.callback));
        return Oe.v_2.a;
    }

    @Override
    public final void invoke(Object obj) {
        ConnectionHost host = (ConnectionHost) obj;
        host.getClass();
    }
}
