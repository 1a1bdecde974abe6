/*
 * Dagger provider that returns the userProvider field of AppDependencies after a null check.
 */
package app.di.providers;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ga.j_2;

public final class UserProvider implements Provider {

    public final AppDependencies owner;

    public UserProvider(AppDependencies owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // The wrapper itself is returned, not a value taken from it.
        K9.b_2<j_2> provider = this.owner.userProvider;
        Preconditions.checkNotNullFromProvides(provider);
        return provider;
    }
}
