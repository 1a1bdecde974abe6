package app.di;

public final class ActivityComponent extends ActivityComponentBase {
  /**
   * The provider is created once per instance, so every getSingleton call on this component goes
   * through the same provider object.
   */
  public ActivityComponent(final AppComponent appComponent) {
    app = appComponent;
    provider = Cd.a_2.a(
        new ProviderFactory<ud.a_2>());
  }

  @Override
  public SubComponent createSubcomponent() {
    // Passes selfRef, which is set once the super constructor returns and is null during it.
    return new SubComponent(app, selfRef);
  }

  @Override
  public ud.a_2 getSingleton() {
    return provider.get();
  }

  /**
   * Always returns a new yd.d_2 and casts it to T without a check. A T that yd.d_2 does not
   * satisfy fails with ClassCastException where the value is used.
   */
  public static final class ProviderFactory<T> implements Cd.c_2<T> {
    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      return (T) new yd.d_2();
    }
  }

  public final Cd.c_2<ud.a_2> provider;
  public final AppComponent app;
  public final ActivityComponent selfRef = this;
}
