/*
 * Dagger provider that returns the Firebase Performance SessionManager singleton and fails fast if
 * getInstance returns null.
 */
package app.di.providers;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.google.firebase.perf.session.SessionManager;

public final class SessionManagerProvider implements Provider {

    public final AppDependencies owner;

    public SessionManagerProvider(AppDependencies owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // The getClass call only throws if owner is null; its result is discarded.
        this.owner.getClass();
        SessionManager instance = SessionManager.getInstance();
        Preconditions.checkNotNullFromProvides(instance);
        return instance;
    }
}
