package app.categories.callbacks;

public final class ViewAllAssignedContactsListener implements c.b_2 {

    public final ViewAllAssignedContactsBase owner;

    public ViewAllAssignedContactsListener(ViewAllAssignedContactsBase viewAllAssignedContactsBase) {
        this.owner = viewAllAssignedContactsBase;
    }

    /**
     * Forwards the callback to injection.
     */
    @Override
    public final void a() {
        this.owner.inject();
    }
}
