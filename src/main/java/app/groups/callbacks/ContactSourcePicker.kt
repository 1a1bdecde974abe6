/*
 * Runnable posted to the UI thread that decides how a new group called name gets its contact
 * source: a toast when there is none, direct creation when there is one, and a choice dialog
 * otherwise.
 */
package app.groups.callbacks

import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupsFragment
import app.callbacks3.ContactTaskSupplier as GroupCreateTask
import contacts.ContactSource
import sourcepicker.ContactSourceDialog
import sourcepicker.ContactSourceItem
import utils.ViewUtils

class ContactSourcePicker(private val items: ArrayList<ContactSourceItem>, private val fragment: GroupsFragment, private val name: String, private val contactSources: ArrayList<ContactSource>) : Runnable {
    override fun run() {
        if (items.isEmpty()) {
            fragment.activity?.let { ViewUtils.showToast(it, fragment.getString(2132084095)) }
        } else if (items.size == 1) {
            // The items are built index by index from contactSources, so the single item stands
            // for contactSources.first().
            ViewUtils.runAsync(GroupCreateTask(1, name, fragment, contactSources.first()))
        } else {
            ContactSourceDialog(
                fragment.requireActivity(), items, OptionCallback(0, contactSources, fragment, name)
            )

        }
    }
}
