/*
 * Holds its value through a WeakReference, so get returns null once it is collected or released.
 */
package di

import java.lang.ref.WeakReference

class WeakProvider<T>(value: T?) : Provider<T> {
    @JvmField
    var ref: WeakReference<T>? = value?.let { WeakReference<T>(it) }

    override fun get(): T? {
        return ref?.get()
    }

    override fun release() {
        ref?.clear()
        ref = null
    }
}
