/*
 * Dagger provider that returns the instance from U9.a_2.e() and fails fast if that instance is
 * null.
 */
package app.di.providers;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AnalyticsSessionProvider implements Provider {

    public final AppDependencies owner;

    public AnalyticsSessionProvider(AppDependencies owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // The getClass call only throws if owner is null; its result is discarded.
        this.owner.getClass();
        U9.a_2 instance = U9.a_2.e();
        Preconditions.checkNotNullFromProvides(instance);
        return instance;
    }
}
