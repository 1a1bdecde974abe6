/*
 * Supplies a builder helper and factory hooks. It maps an Entry to its value and hands out the
 * shared InlineExecutor. Its event callback only casts.
 */
package app.media;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.concurrent.ScheduledExecutorService;

public final class StringAppender implements events.ListenerRegistry.Callback, components.InstanceFactory,
        base.Transform {
    public StringAppender(int arg, long l, ResultCallback.EventTime eventTime) {}

    /**
     * Changes the caller's builder. For example, a builder holding t=, with l 42 and s ms, returns
     * t=42ms.
     */
    public static String appendAndBuild(StringBuilder stringBuilder, long l, String s) {
        stringBuilder.append(l);
        stringBuilder.append(s);
        return stringBuilder.toString();
    }

    @Override
    public Object apply(Object object) {
        return ((entries.Entry) object).value;
    }

    @Override  //components.InstanceFactory
    public Object create(components.Container container) {
        components.LazyValue<ScheduledExecutorService> executor = ExecutorsRegistrar.a;
        // Every call returns the same InlineExecutor.INSTANCE, whatever the container holds.
        return executors.InlineExecutor.INSTANCE;
    }

    @Override
    public void invoke(Object object) {
        ((ResultCallback) object).getClass();
    }

    public StringAppender() {}
}
