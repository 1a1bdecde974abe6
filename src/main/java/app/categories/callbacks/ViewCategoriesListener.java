package app.categories.callbacks;

public final class ViewCategoriesListener implements c.b_2 {

    public final ViewCategoriesBase owner;

    public ViewCategoriesListener(ViewCategoriesBase viewCategoriesBase) {
        this.owner = viewCategoriesBase;
    }

    /**
     * Forwards the callback to injection.
     */
    @Override
    public final void a() {
        this.owner.inject();
    }
}
