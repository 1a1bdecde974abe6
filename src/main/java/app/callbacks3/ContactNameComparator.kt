/*
 * Orders contact/name pairs by the paired name string only, compared case-insensitively by
 * lowercasing both under the default locale; the Contact itself is ignored.
 */
package app.callbacks3

import contacts.Contact
import java.util.Comparator
import java.util.Locale

/**
 * Comparator for assigned contact names.
 */
class ContactNameComparator : Comparator<Pair<Contact, String>> {
    override fun compare(o1: Pair<Contact, String>, o2: Pair<Contact, String>): Int {
        return o1.second.lowercase(Locale.getDefault()).compareTo(o2.second.lowercase(Locale.getDefault()))
    }
}
