/*
 * Sorts addresses in ascending order of type; two addresses of the same type compare as equal.
 */
package ui

import contacts.AddressHolder

/** Orders a contact's addresses by their type (home, work, other...). */
class AddressComparator : Comparator<AddressHolder> {
    override fun compare(o1: AddressHolder, o2: AddressHolder): Int = o1.type.compareTo(o2.type)
}
