/*
 * Orders contacts by display name, ignoring letter case, by uppercasing both names with
 * `Locale.ROOT` before comparing.
 */
package app.contacts.callbacks

import contacts.Contact
import java.util.Comparator
import java.util.Locale

class UpperCaseComparator<T> : Comparator<T> {

    override fun compare(first: T, second: T): Int {
        val string = (first as Contact).displayName.uppercase(Locale.ROOT)
        val string2 = (second as Contact).displayName.uppercase(Locale.ROOT)
        // Names that differ only in case, such as "ann" and "Ann", compare as equal.
        return compareValues(string, string2)
    }

}
