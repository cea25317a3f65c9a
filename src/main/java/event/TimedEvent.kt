package event

import bridge.BridgeParams
import bridge.ValueType
import bridge.optMap
import bridge.optString
import app.util.ConstantsHolder

/** Event with a name, a timestamp and optional params. */
class TimedEvent : ConstantsHolder() {
    companion object TimedEventParser {
        @JvmStatic
        fun parse(source: BridgeParams):TimedEvent? {
            // Extract eventName from parameters (required field)
            val eventName = source.optString("eventName")
            // An empty eventName makes the whole event null, not an event with a blank name.
            if (eventName.isEmpty()) { return null }
            // Check if timestamp parameter exists
            if (!source.hasKey("timestamp")) { return null }
            // Retrieve timestamp value and extract double value depending on type
            var timestamp = 0.0
            // Int and Number are both read as Double, so an Int timestamp above 2^53 loses
            // precision here.
            when (source.getType("timestamp")) {
                ValueType.DOUBLE -> timestamp = source.getDouble("timestamp")
                ValueType.INT -> timestamp = source.getDouble("timestamp")
                else -> {
                    // any other timestamp type is rejected
                    return null
                }
            }
            // Fetch params (optional)
            val params = source.optMap("params")
            val event = TimedEvent()
            event.eventName = eventName
            // Truncates toward zero: 1500.9 becomes 1500. NaN becomes 0, and values out of Long
            // range clamp to Long.MAX_VALUE or Long.MIN_VALUE.
            event.timestamp = timestamp.toLong()
            event.params = params
            return event
        }
    }
    /**
     * Set only by parse; reading it on an instance built any other way throws.
     */
    lateinit var eventName:String // name of the event
    var timestamp:Long = 0 // value of "timestamp"
    var params:BridgeParams? = null // optional params of the event
}
