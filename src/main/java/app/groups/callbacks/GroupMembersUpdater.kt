/*
 * Applies the result of editing a group's members. New members are inserted into the contacts
 * provider as group_membership data rows in batches, and removed members go through the contacts
 * helper. Afterwards the launcher's contacts are reloaded and the detail screen is filtered again.
 * The group id is read with !!, so a group without an id throws as soon as there is anything to
 * add or remove.
 */
package app.groups.callbacks

import android.content.ContentProviderOperation
import android.provider.ContactsContract
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupDetailFragment
import app.dialer.calls.AppUtils
import contacts.Contact
import utils.ViewUtils

class GroupMembersUpdater(private val addedContacts: ArrayList<Contact>?, private val fragment: GroupDetailFragment, private val removedContacts: ArrayList<Contact>?) : () -> Unit {
    override fun invoke() {
        ViewUtils.log("Result > Contacts Added > ${addedContacts}")
        if (!addedContacts.isNullOrEmpty()) {
            val helper = fragment.contactsHelper
            val groupId = fragment.group.id!!
            val context = helper.context
            // Without a context nothing is inserted, but removals and the refresh still run.
            if (context != null) {
                try {
                    val operations = ArrayList<ContentProviderOperation>()
                    for (contact in addedContacts) {
                        // The picker returns the members it started checked too; they keep their one row.
                        if (fragment.allGroupContacts.any { it.id == contact.id }) continue
                        val builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        // Each row ties the contact's id, used as the raw contact id, to the group
                        // through data1.
                        builder.withValue("raw_contact_id", contact.id)
                        builder.withValue("mimetype", "vnd.android.cursor.item/group_membership")
                        builder.withValue("data1", groupId)
                        operations.add(builder.build())
                        // Flush every full batch, the rest is applied after the loop.
                        if (operations.size % helper.batchSize == 0) {
                            context.contentResolver.applyBatch("com.android.contacts", operations)
                            operations.clear()
                        }
                    }
                    context.contentResolver.applyBatch("com.android.contacts", operations)
                } catch (e: Exception) {
                    AppUtils.handleError(context, e)
                }
            }
        }
        ViewUtils.log("Result > Contacts Removed > ${removedContacts}")
        if (!removedContacts.isNullOrEmpty()) {
            fragment.contactsHelper.removeFromGroup(removedContacts, fragment.group.id!!)
        }
        // The screen filters the launcher's contacts: reload them, and their refresh filters again with the new members.
        (fragment.activity as? DialerActivityv2)?.contactsViewModel?.fetchContacts()
        fragment.filterContacts()
    }
}
