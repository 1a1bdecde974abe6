/*
 * Builder for the activity-retained scope. The caller sets a non-null SavedStateHandleHolder, then
 * build checks that it was set and returns a new ActivityComponent made from the stored
 * AppComponent alone.
 */
package app.di;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.Preconditions;

/**
 * Builds the activity-retained component for the AppComponent it keeps.
 */
public final class ComponentHolder implements ActivityRetainedComponentBuilder {
    public final AppComponent component;
    public SavedStateHandleHolder savedStateHandleHolder;

    public ComponentHolder(AppComponent appComponent) {
        this.component = appComponent;
    }

    @Override
    public ComponentHolder savedStateHandleHolder(SavedStateHandleHolder holder) {
        this.savedStateHandleHolder = Preconditions.checkNotNull(holder);
        return this;
    }

    @Override
    public ActivityRetainedComponent build() {
        // Throws if savedStateHandleHolder was never called; the holder itself goes no further
        // than this check.
        Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
        return new ActivityComponent(component);
    }
}
