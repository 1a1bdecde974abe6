/*
 * Lets code that holds only this interface request member injection for a NotesFragment instance.
 */
package app.binding;

import com.zenvovo.phoneapp.modules.dialer.fragments.NotesFragment;

/**
 * Implemented by the app component, which fills the fragment's injected fields.
 */
public interface BindingListInjector {
    void injectNotesFragment(NotesFragment notesFragment);
}
