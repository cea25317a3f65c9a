/*
 * A mutable Set whose elements are the keys of a MapBuilder. Size, lookup, iteration, add, remove
 * and clear all go straight to that builder. build() finishes the builder and returns this same
 * view, and serialization is allowed only after backing reports read-only.
 */
package app.collections

import java.io.NotSerializableException
import java.io.Serializable

// 以 MapBuilder 的键集合为底层存储的可变 Set。
class SerializableSetView<E>(
    private val backing: MapBuilder<E, *>
) : AbstractMutableSet<E>(), Serializable {
    constructor() : this(MapBuilder())

    constructor(initialCapacity: Int) : this(MapBuilder(initialCapacity))

    /**
     * Serialization is refused while backing is not read-only. Otherwise a SetReplacement tagged 1
     * is written in place of this view.
     */
    private fun writeReplace(): Any {
        if (backing.isReadOnly()) return SetReplacement(this, 1)
        throw NotSerializableException("The set cannot be serialized while it is being built.")
    }

    override val size: Int
        get() = backing.size

    override fun iterator(): MutableIterator<E> = backing.keysIterator()

    /**
     * Returns true only when addKey gives a non-negative result.
     */
    override fun add(element: E): Boolean = backing.addKey(element) >= 0

    /**
     * The mutability check runs up front, even for an empty elements, where super would never
     * reach add. The same holds for removeAll and retainAll.
     */
    override fun addAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.addAll(elements)
    }

    /**
     * Returns true only when removeKey gives a non-negative result.
     */
    override fun remove(element: E): Boolean = backing.removeKey(element) >= 0

    override fun removeAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }

    override fun clear() {
        backing.clear()
    }

    override fun isEmpty(): Boolean = backing.isEmpty()

    override fun contains(element: E): Boolean = backing.containsKey(element)

    /**
     * Returns this view itself, not a copy. Afterwards writeReplace accepts it once
     * backing.isReadOnly() holds.
     */
    fun build(): Set<E> {
        backing.build()
        return this
    }
}
