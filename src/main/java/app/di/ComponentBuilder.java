/*
 * Collects a Fragment through fragment(), then build() checks that one was given and returns a new
 * MembersInjectorImpl tied to the stored app component and activity injector; fragment() must be
 * called before build().
 */
package app.di;

import androidx.fragment.app.Fragment;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

public final class ComponentBuilder implements FragmentComponentBuilder {

  public final AppComponent app;
  public final ActivityInjector activityInjector;
  public Fragment fragment;

  public ComponentBuilder(AppComponent app, ActivityComponent activity, ActivityInjector activityInjector) {

    this.app = app;
    this.activityInjector = activityInjector;
  }

  @Override
  public ComponentBuilder fragment(Fragment fragment) {
    // A null fragment fails here with NullPointerException instead of at build().
    this.fragment = Preconditions.checkNotNull(fragment);
    return this;
  }

  @Override
  public dagger.hilt.android.components.FragmentComponent build() {
    // Throws IllegalStateException when fragment() was not called first.
    Preconditions.checkBuilderRequirement(fragment, Fragment.class);
    return new MembersInjectorImpl(app, activityInjector);
  }


}
