package bi

import kotlin.reflect.KMutableProperty
import kotlin.jvm.functions.Function3

/**
 * A Property3 that can also be written; its setter is a Unit-returning function taking both
 * receivers and the value.
 */
public interface MutableProperty3<D, E, V> : Property3<D, E, V>, KMutableProperty<V> {
    override val setter: Setter<D, E, V>

    public interface Setter<D, E, V> : KMutableProperty.Setter<V>, Function3<D, E, V, Unit>
}
