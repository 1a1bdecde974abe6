/*
 * Sorts contacts in two tiers: prefix matches of the query first, then the rest. Within a tier,
 * contacts are ordered by display name, ignoring case.
 */
package common

import app.search.TextNormalizer
import contacts.Contact

/** Orders search results: contacts whose name starts with [query] first, then the rest by name. */
class ContactComparator(private val normalize: Boolean, private val query: String) : Comparator<Contact> {
    override fun compare(o1: Contact, o2: Contact): Int {
        // false orders before true, so the negation ranks matches first. For query "jo", Joan
        // precedes Adam.
        val first = compareValues(!startsWithQuery(o1), !startsWithQuery(o2))
        return if (first != 0) first else o1.displayName.compareTo(o2.displayName, true)
    }

    private fun startsWithQuery(contact: Contact) =
        TextNormalizer.normalize(contact.displayName, normalize).startsWith(query, true)
}
