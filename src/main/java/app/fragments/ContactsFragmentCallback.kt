/*
 * Callable that resets the contacts list state once a deletion has finished.
 */
package app.fragments

import biz.obretia.ctunesdialer.fragments.ContactsFragment

/** After the selected contacts are deleted (kind 0): ends the selection and reloads the list. */
class ContactsFragmentCallback(val fragment: ContactsFragment, val kind: Int) : () -> Unit {
    override fun invoke() {
        // Does nothing once the fragment's view is gone, so no list is touched after the view is
        // destroyed.
        if (fragment.view == null) return
        fragment.endSelection()
        fragment.refreshContacts()
    }
}
