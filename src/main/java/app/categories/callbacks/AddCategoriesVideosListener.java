package app.categories.callbacks;

public final class AddCategoriesVideosListener implements c.b_2 {

    public final AddCategoriesVideosActivityBase owner;

    public AddCategoriesVideosListener(AddCategoriesVideosActivityBase addCategoriesVideosActivityBase) {
        this.owner = addCategoriesVideosActivityBase;
    }

    /**
     * Called back by the base activity so dependencies are injected before use.
     */
    @Override
    public final void a() {
        this.owner.inject();
    }
}
