/*
 * Turns an item into its name. Kind 0 treats the item as CallerInfo and any other kind as
 * AssignedContacts, so an item of the wrong type throws.
 */
package app.contacts

import com.zenvovo.phoneapp.data.model.AssignedContacts

class ContactNameMapper(val kind: Int) : (Any?) -> Any? {

    override fun invoke(item: Any?): Any? {
        return when (kind) {
            0 -> (item as CallerInfo).getDisplayName()
            else -> (item as AssignedContacts).contact_name
        }
    }
}
