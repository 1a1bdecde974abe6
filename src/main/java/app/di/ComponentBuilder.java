package app.di;

/**
 * Holds the app component and the injector that created it. The activity component argument is
 * accepted but not stored.
 */
public final class ComponentBuilder {

  public final AppComponent app;
  public final ActivityInjector activityInjector;

  public ComponentBuilder(AppComponent app, ActivityComponent activity, ActivityInjector activityInjector) {

    this.app = app;
    this.activityInjector = activityInjector;
  }


}
