/*
 * Declares one inject method whose only parameter is the notes screen to fill.
 */
package app.notes.reminder;

import com.zenvovo.phoneapp.ui.activities.notes.NotesActivity;

/**
 * Implemented by the app component, which fills the screen's injected fields.
 */
public interface ReminderActivityInjector {
    void injectNotesActivity(NotesActivity target);
}
