/*
 * Sorts entries in ascending order of type; two entries of the same type compare as equal.
 */
package ui

import contacts.ContactEntry

/** Orders a contact's events (birthday, anniversary...) by their type. */
class EventComparator : Comparator<ContactEntry> {
    override fun compare(o1: ContactEntry, o2: ContactEntry): Int = o1.type.compareTo(o2.type)
}
