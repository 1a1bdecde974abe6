/*
 * Builder for an activity component. activity() must be given a non-null Activity before build(),
 * which checks it and returns an ActivityInjector made from the two held components.
 */
package app.di;

import android.app.Activity;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

public final class SubComponent implements ActivityComponentBuilder {
    public final AppComponent primary;
    public final ActivityComponent secondary;
    /**
     * Stays null until activity() is called; build() fails while it is null.
     */
    public Activity activity;
    public SubComponent(final AppComponent component, final ActivityComponent activityComponent) {
        this.primary = component;
        this.secondary = activityComponent;
    }

    @Override
    public SubComponent activity(Activity activity) {
        // Rejects null at once with a NullPointerException, rather than later in build().
        this.activity = Preconditions.checkNotNull(activity);
        return this;
    }

    @Override
    public dagger.hilt.android.components.ActivityComponent build() {
        // Throws IllegalStateException if activity() was never called.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityInjector(primary, secondary);
    }
}
