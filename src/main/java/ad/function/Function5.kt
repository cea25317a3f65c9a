/*
 * Marker type for a five-parameter function with result R; declares no members.
 */
package ad.function

interface Function5<P1, P2, P3, P4, P5, R>  :Function<R>
