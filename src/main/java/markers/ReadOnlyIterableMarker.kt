/*
 * Marker interface that extends IterableMarker and adds no members of its own.
 */
package markers

public interface ReadOnlyIterableMarker : IterableMarker
