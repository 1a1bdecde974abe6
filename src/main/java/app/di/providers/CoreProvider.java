/*
 * Dagger provider that returns the firebaseCore field of AppDependencies and throws if that field
 * is null.
 */
package app.di.providers;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CoreProvider implements Provider {

    public final AppDependencies owner;

    public CoreProvider(AppDependencies owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        y8.e_2 core = this.owner.firebaseCore;
        Preconditions.checkNotNullFromProvides(core);
        return core;
    }
}
