/*
 * Builds a stream of foreground changes for the application. A new ForegroundNotifier is
 * registered for activity lifecycle callbacks, and its subject becomes a buffered flowable that is
 * published and connected at once. Buffering keeps events that slow subscribers have not yet
 * taken. Each get() call registers another notifier and returns a new shared stream.
 */
package app.inappmessaging.providers;

import android.app.Application;

import consumers.LogConsumer;
import dagger.internal.Factory;
import foreground.ForegroundNotifier;
import javax.inject.Provider;
import rx.BackpressureMode;
import streams.ConnectableStream;

public final class ForegroundTrackerProvider implements Factory {
    public final Provider<Application> applicationProvider;
    public final ForegroundModule module;

    public ForegroundTrackerProvider(ForegroundModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public final Object get() {
        Application application = this.applicationProvider.get();
        ForegroundNotifier notifier = new ForegroundNotifier();
        ConnectableStream stream = notifier.foregroundSubject.toFlowable(BackpressureMode.BUFFER).publish();
        // the shared stream is connected right away so no foreground change is missed
        stream.connect(new LogConsumer());
        application.registerActivityLifecycleCallbacks(notifier);
        return stream;
    }
}
