/*
 * Exposes the keys of a MapBuilder as a mutable set, passing lookup, insertion, removal, iteration
 * and clearing straight to that backing map. The bulk operations check mutability first and then
 * use AbstractMutableSet's element-by-element loops. Serialization goes through writeReplace,
 * which succeeds only once the backing map is read-only.
 */
package app.collections

import kotlin.collections.AbstractMutableSet as AbstractSetBase
import kotlin.collections.builders.MapBuilder as MapBuilderBackend
import kotlin.collections.builders.SerializedCollection as SerializedSet
import java.io.NotSerializableException
import java.io.Serializable

internal class SetBuilder<E>(
    val backing: MapBuilderBackend<E, *>
) : AbstractSetBase<E>(), Serializable {

    constructor() : this(MapBuilderBackend<E, Any?>())

    public override val size: Int get() = backing.size

    public override fun isEmpty(): Boolean = backing.isEmpty()

    public override fun contains(element: E): Boolean = backing.containsKey(element)

    /**
     * addKey gives a non-negative index only when the key was newly inserted, so adding an element
     * already present returns false.
     */
    public override fun add(element: E): Boolean =
        backing.addKey(element) >= 0

    public override fun addAll(elements: Collection<E>): Boolean {
        // Checked up front so a read-only builder fails even for an empty collection, where the
        // inherited loop would never reach a mutating call.
        backing.checkIsMutable()
        return super.addAll(elements)
    }

    public override fun remove(element: E): Boolean {
        backing.checkIsMutable()
        val index = backing.findKey(element)
        if (index < 0) return false
        backing.removeKeyAt(index)
        return true
    }

    public override fun removeAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    public override fun retainAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }

    public override fun iterator(): MutableIterator<E> = backing.keysItr()

    public override fun clear(): Unit = backing.clear()

    @Throws(NotSerializableException::class)
    private fun writeReplace(): Any {
        if (backing.isReadOnly) return SerializedSet(1, this)
        throw NotSerializableException("The set cannot be serialized while it is being built.")
    }

    companion object {
        val EMPTY = SetBuilder(MapBuilderBackend.EMPTY)
    }
}
