package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ActivityComponent extends ComponentBase {
  /**
   * The provider is created once per instance, so every getActivityRetainedLifecycle call on this component goes
   * through the same provider object.
   */
  public ActivityComponent(final AppComponent appComponent) {
    app = appComponent;
    provider = DoubleCheck.provider(
        new ProviderFactory<ActivityRetainedLifecycle>());
  }

  @Override
  public SubComponent activityComponentBuilder() {
    // Passes selfRef, which is set once the super constructor returns and is null during it.
    return new SubComponent(app, selfRef);
  }

  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return provider.get();
  }

  /**
   * Always returns a new RetainedLifecycleImpl and casts it to T without a check. A T that RetainedLifecycleImpl does not
   * satisfy fails with ClassCastException where the value is used.
   */
  public static final class ProviderFactory<T> implements Provider<T> {
    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      return (T) new RetainedLifecycleImpl();
    }
  }

  public final Provider<ActivityRetainedLifecycle> provider;
  public final AppComponent app;
  public final ActivityComponent selfRef = this;
}
