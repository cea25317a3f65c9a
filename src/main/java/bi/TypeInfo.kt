package bi

import kotlin.reflect.KAnnotatedElement

/**
 * An annotated type description exposing its classifier and its list of type arguments.
 */
public interface TypeInfo : KAnnotatedElement {
    public fun classifier(): Classifier
    public val arguments: List<TypeArgument>
}
