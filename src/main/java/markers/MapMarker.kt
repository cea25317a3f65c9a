/*
 * Declares two marker interfaces without members, the outer one and a nested MapEntryMarker, both
 * extending KMappedMarker.
 */
package markers

import kotlin.jvm.internal.markers.KMappedMarker

public interface MapMarker : KMappedMarker {

    public interface MapEntryMarker : KMappedMarker

}
