package app.categories.callbacks;

public final class CategoriesActivityListener implements c.b_2 {

    public final CategoriesActivityBase owner;

    public CategoriesActivityListener(CategoriesActivityBase categoriesActivityBase) {
        this.owner = categoriesActivityBase;
    }

    /**
     * Forwards the callback to injection.
     */
    @Override
    public final void a() {
        this.owner.inject();
    }
}
