/*
 * Sorts groups alphabetically after lowercasing their names in the device's default locale.
 */
package ui

import contacts.Group
import java.util.Locale

/** Orders groups by name, ignoring case. */
class GroupComparator : Comparator<Group> {
    /**
     * Lowercasing both names puts "alpha" before "Beta", which a plain comparison would place
     * after it.
     */
    override fun compare(o1: Group, o2: Group): Int =
        o1.name.lowercase(Locale.getDefault()).compareTo(o2.name.lowercase(Locale.getDefault()))
}
