/*
 * Holds its value strongly until release sets it to null.
 */
package di

class StrongProvider<T>(@JvmField var value: T?) : Provider<T> {
    override fun get(): T? {
        return value
    }

    override fun release() {
        value = null
    }
}
