/*
 * Collects a saved-state handle and a view-model lifecycle for a view-model scope, and each setter
 * rejects null. build then confirms both were set and returns a ViewModelMapProvider made from the
 * stored app and activity components. The two collected values are checked but not handed to that
 * provider.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

public final class ComponentBuilderImpl implements ViewModelComponentBuilder {
    public final AppComponent component;
    public final ActivityComponent parent;
    public SavedStateHandle savedStateHandle;
    public ViewModelLifecycle viewModelLifecycle;

    public ComponentBuilderImpl(AppComponent component, ActivityComponent parent) {
        this.component = component;
        this.parent = parent;
    }

    @Override
    public ComponentBuilderImpl savedStateHandle(SavedStateHandle handle) {
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
    }

    @Override
    public ComponentBuilderImpl viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
        return this;
    }

    @Override
    public ViewModelComponent build() {
        // Calling build before either setter has run throws here, so both setters must run first;
        // their order does not matter.
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
        return new ViewModelMapProvider(component, parent);
    }
}
