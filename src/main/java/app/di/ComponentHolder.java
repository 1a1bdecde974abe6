package app.di;

/**
 * Keeps one reference to the AppComponent and nothing else.
 */
public final class ComponentHolder {
    public final AppComponent component;

    public ComponentHolder(AppComponent appComponent) {
        this.component = appComponent;
    }
}
