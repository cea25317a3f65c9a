/*
 * Marker type for a seven-parameter function with result R; declares no members.
 */
package ad.function

interface Function7<P1,P2,P3,P4,P5,P6, P7,R>  : Function<R>
