/*
 * Supplies an instance that may be null and can release what it holds.
 */
package di

import ad.container.Releasable

interface Provider<T> : Releasable {
    fun get(): T?
}
