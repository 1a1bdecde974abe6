/*
 * Function object turning a CallerInfo into its display name.
 */
package app.notes.reminder

import app.contacts.CallerInfo

class ContactMapper : (CallerInfo) -> String {
    override fun invoke(p1: CallerInfo): String {
        return p1.getDisplayName()
    }
}
