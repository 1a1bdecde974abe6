/*
 * Dagger provider that returns the itemProvider field of AppDependencies after a null check.
 */
package app.di.providers;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import n5.i_2;

public final class ItemProvider implements Provider {

    public final AppDependencies owner;

    public ItemProvider(AppDependencies owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // The wrapper itself is returned, not a value taken from it.
        K9.b_2<i_2> provider = this.owner.itemProvider;
        Preconditions.checkNotNullFromProvides(provider);
        return provider;
    }
}
