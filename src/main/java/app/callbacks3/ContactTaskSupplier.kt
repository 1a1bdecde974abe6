/*
 * Runs one of two background jobs chosen by a numeric type. The job's source, parameter and action
 * are untyped and are cast according to that type. Type 0 rebuilds a contact detail screen's
 * linked contacts and then runs a callback on the UI thread. Any other type creates a group in the
 * given account and adds it to a groups screen on the UI thread.
 */
package app.callbacks3
import contacts.ContactSource
import contacts.Contact

import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupsFragment
import java.io.Serializable
import java.util.ArrayList

/**
 * Type 0 selects the linked-contacts job, and every other value selects group creation, so a wrong
 * type fails with a ClassCastException on the first cast.
 */
class ContactTaskSupplier(val type: Int, val param: Serializable, val source: Any, val action: Any) : () -> Unit {
    override fun invoke() {

        when (type) {

            // Rebuild the linked contacts from the stored lookup keys
            0 -> {
                val contactsActivity = source as ContactDetailActivity
                val storedContacts = param as ArrayList<Contact>

                val op = action as () -> Unit
                // The list is cleared first so repeated runs do not pile up duplicates.
                contactsActivity.linkedContacts.clear()
                val storedIds = contactsActivity.contactsHelper.getStoredIds()
                // Keeps only the passed contacts whose lookup key is among the stored ids.
                val intersectedContacts = storedContacts.filter { it.lookupKey in storedIds }
                // Each kept contact is fetched again by id, and ids that return null are skipped.
                intersectedContacts.forEach { contact ->
                    contactsActivity.contactsHelper.getContactById(contact.id)
                        ?.run { contactsActivity.linkedContacts.add(this) }
                }
                // The callback runs only after the list has been fully rebuilt.
                contactsActivity.runOnUiThread { op.invoke() }

            }

            // Create a new group in the given account
            else -> {
                val groupsFragment = source as GroupsFragment
                val newGroupName = param as String
                val contactSource = action as ContactSource
                val group = groupsFragment.contactsHelper.createNewGroup(
                    newGroupName,
                    contactSource.name,
                    contactSource.type
                )
                // If the fragment has no activity, the group is still created but is not added to
                // the list.
                groupsFragment.activity?.runOnUiThread {
                    groupsFragment.groups.add(group)
                    groupsFragment.groupsAdapter.updateGroups(groupsFragment.groups)
                }
            }

        }

    }
}
