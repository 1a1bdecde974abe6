/*
 * Handles a click on the two-item contact dialog by starting a Contacts provider intent with the
 * phone number pre-filled. Index 0 launches ACTION_INSERT to create a new contact. Index 1
 * launches ACTION_INSERT_OR_EDIT, so the user either picks an existing contact to add the number
 * to or makes a new one. Any other index does nothing.
 */
package app.fragments

import android.content.DialogInterface
import android.content.Intent
import android.provider.ContactsContract
import biz.obretia.ctunesdialer.fragments.RecentTabFragment
import utils.ViewUtils as Helpers

class InsertContactClickListener(
    val fragment: RecentTabFragment,
    val number: String
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val number = number
        val host = fragment
        when (which) {
            0 -> {
                val insertContactIntent = Intent(Intent.ACTION_INSERT).apply {
                    type = ContactsContract.Contacts.CONTENT_TYPE
                    putExtra(ContactsContract.Intents.Insert.PHONE, number)
                }
                // Nothing starts when the fragment is detached and has no activity; if no app can
                // handle the intent, the exception is caught and a toast is shown instead.
                host.activity?.let { activity ->
                    try {
                        host.startActivity(insertContactIntent)
                    } catch (e: Exception) {
                        Helpers.toast(activity, host.getString(2132084097))
                    }
                }
            }
            1 -> {
                val editContactIntent = Intent(Intent.ACTION_INSERT_OR_EDIT).apply {
                    type = ContactsContract.Contacts.CONTENT_ITEM_TYPE
                    putExtra(ContactsContract.Intents.Insert.PHONE, number)
                }
                host.activity?.let { activity ->
                    try {
                        host.startActivity(editContactIntent)
                    } catch (e: Exception) {
                        Helpers.toast(activity, host.getString(2132084097))
                    }
                }
            }
        }
    }
}
