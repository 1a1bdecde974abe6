package app.di;

import viewmodel.ViewModelExtras;

/**
 * Keeps the app and activity components for view model creation and adds no behaviour of its own.
 */
public final class ComponentBuilderImpl implements ViewModelExtras {
    public final AppComponent component;
    public final ActivityComponent parent;

    public ComponentBuilderImpl(AppComponent component, ActivityComponent parent) {
        this.component = component;
        this.parent = parent;
    }
}
