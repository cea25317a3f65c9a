/*
 * A named event with optional params, ordered by timestamp; equal timestamps compare as -1, never
 * as equal.
 */
package jsbridge

import bridge.BridgeParams

data class Event(
    val eventName: String,
    val timestamp: Long,
    val params: BridgeParams?,
) : Comparable<Event> {
    override fun compareTo(other: Event) =
        if (timestamp != other.timestamp) compareValues(
            timestamp, other.timestamp
        ) else -1
}
