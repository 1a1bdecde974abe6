/*
 * Sorts conference rows by name. A null entry or name counts as empty text, so those rows sort
 * first, and ties on name fall back to the number.
 */
package app.adapters

import com.zenvovo.phoneapp.modules.incallui.ContactsAdapter

/** Orders the conference manager's rows by the participant's name, then number, ignoring case. */
class CallComparator(val kind: Int) : Comparator<ContactsAdapter.Row> {
    override fun compare(a: ContactsAdapter.Row, b: ContactsAdapter.Row): Int {
        val byName = a.contactEntry?.namePrimary.orEmpty().compareTo(b.contactEntry?.namePrimary.orEmpty(), ignoreCase = true)
        // Unlike the name comparison, the number comparison is case-sensitive.
        return if (byName != 0) byName else a.contactEntry?.number.orEmpty().compareTo(b.contactEntry?.number.orEmpty())
    }
}
