package app.groups.callbacks

import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupsFragment
import contacts.ContactSource
import sourcepicker.ContactSourceItem

/**
 * Adds the Google accounts from the export sources, then asks the user to choose a source for the
 * new group.
 */
class ContactSourceFilter(val contactSources: ArrayList<ContactSource>, val fragment: GroupsFragment, private val name: String) : (ArrayList<ContactSource>) -> Unit {
    override fun invoke(exportSources: ArrayList<ContactSource>) {
        // Google accounts (type com.google) match, ignoring case; each copy uses the account name as
        // both name and label.
        contactSources.addAll(exportSources.filter { it.type.contains("google", ignoreCase = true) }.map {
            ContactSource(0, it.name, it.type, it.name)
        })

        // Each item's index equals its position in the source list, so a choice maps straight back
        // to a source.
        val items = contactSources.mapIndexedTo(ArrayList()) { index, it ->
            ContactSourceItem(index, it.label)
        }

        fragment.activity?.runOnUiThread(ContactSourcePicker(items, fragment, name, contactSources))

    }
}
