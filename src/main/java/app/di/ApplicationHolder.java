package app.di;

/**
 * Keeps the app component reachable through a single final reference.
 */
public final class ApplicationHolder {
    public ApplicationHolder(AppComponent appComponent) {app = appComponent;}

    public final AppComponent app;
}
