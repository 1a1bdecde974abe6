package app.categories.callbacks;

public final class FullscreenImageViewerListener implements c.b_2 {

    public final FullscreenImageViewerBase owner;

    public FullscreenImageViewerListener(FullscreenImageViewerBase fullscreenImageViewerBase) {
        this.owner = fullscreenImageViewerBase;
    }

    /**
     * Forwards the callback to injection.
     */
    @Override
    public final void a() {
        this.owner.inject();
    }
}
