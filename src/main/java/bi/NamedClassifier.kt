/*
 * A Classifier that also exposes a name and a classifier() accessor.
 */
package bi

public interface NamedClassifier : Classifier {
    public fun classifier(): kotlin.reflect.a_2
    public val name: String
}
