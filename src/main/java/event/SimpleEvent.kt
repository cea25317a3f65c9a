package event

import bridge.BridgeParams
import bridge.ValueType
import bridge.optString
import app.util.ConstantsHolder

/** Event with a name and a timestamp. */
class SimpleEvent : ConstantsHolder() {
    companion object SimpleEventParser {
        @JvmStatic
        fun parse(source: BridgeParams):SimpleEvent? {
            // Read eventName (required)
            val eventName = source.optString("eventName")
            // An empty eventName rejects the event.
            if (eventName.isEmpty()) { return null }
            // Read timestamp (Int or Number) and convert to Long
            if (!source.hasKey("timestamp")) { return null }
            var timestamp = 0L
            when (source.getType("timestamp")) {
                // A Number timestamp is truncated, so 1500.9 becomes 1500.
                ValueType.DOUBLE -> timestamp = source.getDouble("timestamp").toLong()
                // An Int timestamp is read as Long directly, with no Double step.
                ValueType.INT -> timestamp = (source.getValue("timestamp") as Number).toLong()
                else -> return null
            }
            val event = SimpleEvent()
            event.eventName = eventName
            event.timestamp = timestamp
            return event
        }
    }
    lateinit var eventName:String
    var timestamp:Long = 0 // value of "timestamp"
}
