/*
 * Maps classes to providers. register holds an instance strongly and registerWeak holds it weakly.
 * Both go through bind, which releases any different provider already bound to that class.
 */
package di

class ServiceContainer {
    @JvmField
    val providers = mutableMapOf<Class<*>, Provider<*>>()

    fun addAll(other: ServiceContainer) {
        providers.putAll(other.providers)
    }

    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(clazz: Class<T>): T? {
        // Yields null when nothing is bound, the value is gone, or the value is not an instance of
        // clazz.
        return providers[clazz]?.get()?.takeIf { clazz.isAssignableFrom(it::class.java) } as T?
    }

    fun <T> register(clazz: Class<T>, instance: T) {
        bind(clazz, StrongProvider(instance))
    }

    fun <T> bind(clazz: Class<T>, provider: Provider<out T>) {
        providers[clazz]?.takeIf { it !== provider }?.release()
        providers[clazz] = provider
    }

    fun <T> registerWeak(clazz: Class<T>, instance: T) {
        bind(clazz, WeakProvider(instance))
    }

    fun clear() {
        // Drops the entries without releasing their providers, unlike remove.
        providers.clear()
    }

    fun <T> remove(clazz: Class<T>) {
        providers[clazz]?.release()
        providers.remove(clazz)
    }
}
