/*
 * Declares the one method the app component calls to fill the dialer NotesActivity's fields.
 */
package app.callbacks3;

/**
 * Implemented by the app component, which fills the screen's injected fields.
 */
public interface CallbackHistoryInjector {
    void injectDialerNotesActivity(com.zenvovo.phoneapp.modules.dialer.activities.NotesActivity target);
}
