/*
 * Dagger provider that returns the Firebase Performance RemoteConfigManager singleton and fails
 * fast if getInstance returns null.
 */
package app.di.providers;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.google.firebase.perf.config.RemoteConfigManager;

public final class RemoteConfigProvider implements Provider {

    public final AppDependencies owner;

    public RemoteConfigProvider(AppDependencies owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // The getClass call only throws if owner is null; its result is discarded.
        this.owner.getClass();
        RemoteConfigManager instance = RemoteConfigManager.getInstance();
        Preconditions.checkNotNullFromProvides(instance);
        return instance;
    }
}
