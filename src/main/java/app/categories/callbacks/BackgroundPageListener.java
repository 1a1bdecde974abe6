package app.categories.callbacks;

public final class BackgroundPageListener implements c.b_2 {

    public final BackgroundPageBase owner;

    public BackgroundPageListener(BackgroundPageBase backgroundPageBase) {
        this.owner = backgroundPageBase;
    }

    /**
     * Forwards the callback to injection.
     */
    @Override
    public final void a() {
        this.owner.inject();
    }
}
