package app.categories.callbacks;

public final class AssignContactsBackgroundListener implements c.b_2 {

    public final AssignContactsBackgroundBase owner;

    public AssignContactsBackgroundListener(AssignContactsBackgroundBase assignContactsBackgroundBase) {
        this.owner = assignContactsBackgroundBase;
    }

    /**
     * Called back by the base activity so dependencies are injected before use.
     */
    @Override
    public final void a() {
        this.owner.inject();
    }
}
