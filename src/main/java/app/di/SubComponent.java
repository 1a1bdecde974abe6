package app.di;

public final class SubComponent {
    public final AppComponent primary;
    public final ActivityComponentImpl secondary;
    /**
     * Both references are final and set once here; nulls are not checked.
     */
    public SubComponent(final AppComponent component, final ActivityComponentImpl activityComponent) {
        this.primary = component;
        this.secondary = activityComponent;
    }
}
