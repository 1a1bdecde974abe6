/*
 * Collects a Service through service(), then build() checks that it was set and returns a new
 * ServiceMembersInjector made from the stored app component.
 */
package app.di;

import android.app.Service;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds the service component for the app component it keeps.
 */
public final class ApplicationHolder implements ServiceComponentBuilder {
    public ApplicationHolder(AppComponent appComponent) {app = appComponent;}

    public final AppComponent app;
    public Service service;

    @Override
    public ApplicationHolder service(Service service) {
        // A null service fails here with NullPointerException rather than later at build().
        this.service = Preconditions.checkNotNull(service);
        return this;
    }

    @Override
    public ServiceComponent build() {
        // Throws IllegalStateException if service() was never called; the component that is built
        // receives only the app component.
        Preconditions.checkBuilderRequirement(service, Service.class);
        return new ServiceMembersInjector(app);
    }
}
