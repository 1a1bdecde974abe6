/*
 * Dagger provider that returns the fileLogger field of AppDependencies and throws if that field is
 * null.
 */
package app.di.providers;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class StorageProvider implements Provider {

    public final AppDependencies owner;

    public StorageProvider(AppDependencies owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        L9.g logger = this.owner.fileLogger;
        Preconditions.checkNotNullFromProvides(logger);
        return logger;
    }
}
