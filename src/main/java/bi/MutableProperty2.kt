/*
 * A one-receiver property that is also mutable; its setter can be called as a function taking the
 * receiver and the new value.
 */
package bi

import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty1
import kotlin.jvm.functions.Function2

public interface MutableProperty2<T, V> : KProperty1<T, V>, KMutableProperty<V> {
    override val setter: Setter<T, V>

    public interface Setter<T, V> : KMutableProperty.Setter<V>, Function2<T, V, Unit>
}
