/*
 * Wraps a two-argument function as a Comparator, for sorting emoji titles.
 */
package app.ui.widgets

class LengthComparator<T>(private val comparison: (T, T) -> Int) : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        return comparison(o1, o2)
    }
}
