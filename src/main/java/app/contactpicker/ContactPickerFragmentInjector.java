/*
 * The component implements this; the call sets the injected members of an already-built
 * ContactsFragment.
 */
package app.contactpicker;

import biz.obretia.ctunesdialer.fragments.ContactsFragment;

/**
 * Implemented by the app component, which fills the fragment's injected fields.
 */
public interface ContactPickerFragmentInjector {
    void injectContactsFragment(ContactsFragment contactsFragment);
}
