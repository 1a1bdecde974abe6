/*
 * Implements an immutable sorted set on top of an ImmutableList that is already sorted and
 * duplicate-free under the set's comparator, and answers lookups by binary search over that list.
 * lowerBoundIndex and upperBoundIndex turn an element into an insertion index. The head, tail and
 * sub-set views, and lower/floor/ceiling/higher, are all built on those two indexes. Range views
 * come from createSubSet, which slices the backing list with subList. containsAll and equals walk
 * both collections in step when the other one shares the comparator, and otherwise fall back to
 * per-element lookups.
 */
package app.collect.immutable

import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableSortedSet
import com.google.common.collect.Multiset
import java.util.Collections
import java.util.Comparator
import java.util.NoSuchElementException

class ImmutableSortedListSet<E>(
    @Transient @JvmField val elements: ImmutableList<E>,
    comparator: Comparator<in E>
) : ImmutableSortedSet<E>(
    comparator
) {
    /** Returns the index at which a tail set starting at [e] begins. */
    fun lowerBoundIndex(e: E, inclusive: Boolean): Int {
        // A null key is rejected with a NullPointerException before the search runs.
        e!!
        val index = Collections.binarySearch(elements, e, comparator)
        // binarySearch returns the match index or -(insertion point)-1, and inv() recovers the
        // insertion point. For [10,20,30]: e=20 is found at 1, giving 1 inclusive and 2 exclusive;
        // e=25 searches to -3, which inverts to 2.
        return if (index >= 0) if (inclusive) index else index + 1 else index.inv()
    }

    /** Returns the index at which a head set ending at [e] ends. */
    fun upperBoundIndex(e: E, inclusive: Boolean): Int {
        e!!
        val index = Collections.binarySearch(elements, e, comparator)
        // The result is an exclusive end index. For [10,20,30]: e=20 gives 2 inclusive and 1
        // exclusive; e=25 gives 2 either way.
        return if (index >= 0) if (inclusive) index + 1 else index else index.inv()
    }

    override fun subSetImpl(
        fromElement: E,
        fromInclusive: Boolean,
        toElement: E,
        toInclusive: Boolean
    ): ImmutableSortedSet<E> {
        // The head bound is searched in the tail set's own list, so its index is relative to that
        // slice and not to this list.
        return tailSetImpl(fromElement, fromInclusive).headSetImpl(toElement, toInclusive)
    }

    override fun headSetImpl(toElement: E, inclusive: Boolean): ImmutableSortedListSet<E> {
        return createSubSet(0, upperBoundIndex(toElement, inclusive))
    }

    fun createSubSet(newFromIndex: Int, newToIndex: Int): ImmutableSortedListSet<E> {
        // A full range returns this set. An empty or inverted range returns an empty set that
        // keeps the comparator. Anything else wraps the slice.
        return if (newFromIndex == 0 && newToIndex == elements.size) {
            this
        } else if (newFromIndex < newToIndex) {
            ImmutableSortedListSet(
                elements.subList(
                    newFromIndex,
                    newToIndex
                ), comparator
            )
        } else {
            ImmutableSortedSet.emptySet(comparator)
        }
    }

    override fun tailSetImpl(fromElement: E, inclusive: Boolean): ImmutableSortedListSet<E> {
        return createSubSet(lowerBoundIndex(fromElement, inclusive), elements.size)
    }

    override operator fun contains(element: Any?): Boolean {
        // A null element, or one the comparator cannot cast, counts as absent rather than raising
        // an error.
        return element != null && try {
            Collections.binarySearch(
                elements,
                element,
                comparator as Comparator<in Any?>
            ) >= 0
        } catch (e: ClassCastException) {
            false
        }
    }

    override fun containsAll(targets: Collection<E>): Boolean {
        var collection: Collection<*> = targets
        // A multiset is compared through its distinct elements
        if (collection is Multiset<*>) {
            // Duplicate counts do not matter for containment, so only the distinct elements are
            // checked.
            collection = collection.elementSet()
        }
        // The merge walk runs only when both sides share the comparator and the target has more
        // than one element; other cases use the inherited per-element check.
        if (kotlin.jvm.internal.SortedIterables.hasSameComparator(comparator, collection) && collection.size > 1) {
            // Both sides are sorted the same way, so walk them side by side
            val thisIterator = elementIterator()
            val otherIterator = collection.iterator()
            // An empty set cannot contain a non-empty target.
            if (!thisIterator.hasNext()) {
                return false
            }
            var target = otherIterator.next()
            var current = thisIterator.next()
            try {
                while (true) {
                    val compare = comparator.compare(current, target as E)
                    // If this side is smaller, advance this side; if equal, advance the target; if
                    // larger, the target is missing. Example: this [1,3,5] with target [3,5] goes
                    // 1<3, 3=3, 3<5, 5=5, so the result is true. With target [2,5] it goes 1<2,
                    // then 3>2, so the result is false.
                    if (compare < 0) {
                        if (!thisIterator.hasNext()) {
                            return false
                        }
                        current = thisIterator.next()
                    } else if (compare == 0) {
                        if (!otherIterator.hasNext()) {
                            return true
                        }
                        target = otherIterator.next()
                    } else {
                        return false
                    }
                }
            } catch (e: NullPointerException) {
            } catch (e: ClassCastException) {
            }
            // Reached only when the comparator threw on a null or foreign element, which counts as
            // not contained.
            return false
        }
        return super.containsAll(collection as Collection<E>)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is Set<*>) {
            return false
        }
        // Different sizes can never be equal, and two empty sets always are.
        if (elements.size != other.size) {
            return false
        } else if (isEmpty()) {
            return true
        }
        // With the same comparator, equal sets list their elements in the same order, so one pass
        // comparing pairs decides equality. A null, a cast failure or the other iterator running
        // out all mean unequal.
        if (kotlin.jvm.internal.SortedIterables.hasSameComparator(comparator, other)) {
            val otherIterator = other.iterator()
            return try {
                val thisIterator = elementIterator()
                var element: E
                var otherElement: Any?
                do {
                    if (!thisIterator.hasNext()) {
                        return true
                    }
                    element = thisIterator.next()
                    otherElement = otherIterator.next()
                } while (otherElement != null && comparator.compare(element, otherElement as E) == 0)
                false
            } catch (e: ClassCastException) {
                false
            } catch (e: NoSuchElementException) {
                false
            }
        }
        // The sizes already match, so containing every element of the other set is enough for
        // equality.
        return containsAll(other as Collection<E>)
    }

    override fun first(): E {
        if (isEmpty()) throw NoSuchElementException()
        return elements[0]
    }

    override fun last(): E {
        if (isEmpty()) throw NoSuchElementException()
        return elements[elements.size - 1]
    }

    override fun lower(e: E): E? {
        // The exclusive upper bound minus one is the last element below e. For [10,20,30],
        // lower(20) gives index 0, so 10, and lower(10) gives -1, so null.
        val index = upperBoundIndex(e, inclusive = false) - 1
        return if ((index == -1)) null else elements[index]
    }

    override fun floor(e: E): E? {
        // The inclusive bound minus one is the last element at or below e. For [10,20,30],
        // floor(20) gives index 1.
        val index = upperBoundIndex(e, inclusive = true) - 1
        return if ((index == -1)) null else elements[index]
    }

    override fun ceiling(e: E): E? {
        // This is the first element at or above e; an index equal to size means there is none, so
        // ceiling(35) on [10,20,30] is null.
        val index = lowerBoundIndex(e, inclusive = true)
        return if ((index == elements.size)) null else elements[index]
    }

    override fun higher(e: E): E? {
        // For [10,20,30], higher(20) gives index 2, so 30, and higher(30) gives 3, which is null.
        val index = lowerBoundIndex(e, inclusive = false)
        return if ((index == elements.size)) null else elements[index]
    }

    fun indexOf(target: Any?): Int {
        // Null, absent and uncomparable targets all report -1.
        if (target == null) return -1

        return try {
            val position = Collections.binarySearch(
                elements, target,
                comparator as Comparator<in Any?>
            )
            if (position >= 0) position else -1
        } catch (ignored: ClassCastException) {
            -1
        }
    }

    override val isPartialView: Boolean
        get() = elements.isPartialView

    override fun copyIntoArray(offset: Int, dst: Array<Any?>): Int {
        return elements.copyIntoArray(offset, dst)
    }

    override fun asList(): ImmutableList<E> {
        return elements
    }

    override fun internalArrayStart(): Int {
        return elements.internalArrayStart()
    }

    override fun internalArrayEnd(): Int {
        return elements.internalArrayEnd()
    }

    override fun internalArray(): Array<Any?>? {
        return elements.internalArray()
    }

    override val size: Int
        get() = elements.size

    override fun descendingIterator(): UnmodifiableListIterator<E> {
        // Iterates the reversed backing list, so elements come out from largest to smallest.
        return elements.reverse().listIterator(0)
    }

    override fun iterator(): Iterator<E> {
        return elementIterator()
    }

    override fun elementIterator(): UnmodifiableListIterator<E> {
        return elements.listIterator(0)
    }

    /** Returns a set over the reversed backing list, ordered by the reversed comparator. */
    override fun createDescendingSet(): ImmutableSortedListSet<E> {
        val reversedOrder = Collections.reverseOrder(comparator)
        // Pairing the reversed list with the reversed comparator keeps the list ascending under
        // the new comparator, so every index-based method still works on the descending set.
        return if (isEmpty()) ImmutableSortedSet.emptySet(reversedOrder) else ImmutableSortedListSet(
            elements.reverse(),
            reversedOrder
        )
    }

    override fun writeReplace(): Any {
        return super.writeReplace()
    }

    companion object {
        /**
         * A shared empty set under natural ordering.
         */
        @JvmField
        val EMPTY: ImmutableSortedListSet<Comparable<*>> = ImmutableSortedListSet(
            RegularImmutableList.EMPTY, NaturalOrdering.INSTANCE
        )
    }
}
