/*
 * Opens a dialog for choosing one of a contact's numbers on the favourites screen. A
 * FavouriteNumberDialogAction fills the dialog's content from the contact's number strings.
 */
package app.binding

import contacts.Contact
import app.fragments.FavouriteNumberDialogAction
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import com.zenvovo.phoneapp.modules.dialer.fragments.FavouritesFragment

class ContactNumbersPickerAction(private val contact: Contact,
                                 private val fragment: FavouritesFragment) : () -> Unit {

    override fun invoke() {
        with(fragment) {
            val numbers: Array<String> = contact.numbers.map { it.number }.toTypedArray()
            val dialogAction = FavouriteNumberDialogAction(1, fragment, numbers)
            // Second argument is the dialog theme
            AlertDialogBuilder(requireContext(), 2132148731).apply {
                // Back presses and outside touches do not dismiss the dialog.
                setCancelable(false)
                // The action fills the builder before create(), so its settings are part of the
                // shown dialog.
                dialogAction.invoke(this)
            }.create().show()
        }
    }

}
