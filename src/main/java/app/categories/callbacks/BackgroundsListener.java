package app.categories.callbacks;

public final class BackgroundsListener implements c.b_2 {

    public final BackgroundsBase owner;

    public BackgroundsListener(BackgroundsBase backgroundsBase) {
        this.owner = backgroundsBase;
    }

    /**
     * Forwards the callback to injection.
     */
    @Override
    public final void a() {
        this.owner.inject();
    }
}
