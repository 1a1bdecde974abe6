/*
 * Orders reports for sorting: type 0 uses InstrumentData's own compareTo, and any other type uses
 * the objects' natural ordering.
 */
package app.reports

import com.facebook.internal.instrument.InstrumentData

class ReportComparator(private val comparisonType: Int) : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
        return when (comparisonType) {
            // Reports without a timestamp come first, the rest newest first
            BY_DATE -> {
                (o1 as InstrumentData).compareTo(o2 as InstrumentData)
            }
            else -> (o1 as Comparable<Any>).compareTo(o2)
        }
    }

    companion object {
        private const val BY_DATE = 0
    }
}
