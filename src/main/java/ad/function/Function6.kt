/*
 * Marker type for a six-parameter function with result R; declares no members.
 */
package ad.function

interface Function6<P1,P2,P3,P4,P5,P6,R>  : Function<R>
