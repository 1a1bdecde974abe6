package app.incall.controls;

/**
 * Component type that BaseInCallFragment casts to in order to inject a NotesTabFragment.
 */
public interface CallUiListener {
    void attachTo(NotesTabFragment notesTabFragment);
}
