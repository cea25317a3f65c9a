package bi

import kotlin.reflect.KProperty
import kotlin.jvm.functions.Function2

/**
 * A property read through two receivers; get(d, e) and the getter both act as two-argument
 * functions returning the value.
 */
public interface Property3<D, E, V> : KProperty<V>, Function2<D, E, V> {
    public fun get(d: D, e: E): V

    override val getter: Getter<D, E, V>

    public interface Getter<D, E, V> : KProperty.Getter<V>, Function2<D, E, V>
}
