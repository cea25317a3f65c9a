/*
 * Marker interface extending Kotlin's KMappedMarker; it declares no members of its own.
 */
package markers

import kotlin.jvm.internal.markers.KMappedMarker

public interface ListMarker : KMappedMarker
