/*
 * Orders groups by name ignoring case: each name is lowercased with the default locale and
 * normalized, then compareStrings decides.
 */
package app.dialer.viewmodel

import contacts.Group
import java.util.Comparator
import java.util.Locale
import utils.compareStrings
import utils.normalize

class ContactNameComparator : Comparator<Group> {
    override fun compare(o1: Group, o2: Group): Int {
        var name1 = o1.name.lowercase(Locale.getDefault()).normalize()
        var name2 = o2.name.lowercase(Locale.getDefault()).normalize()

        return name1.compareStrings(name2)
    }
}
