/*
 * Builds a NamedEvent from bridge parameters: parse returns null when "eventName" reads as empty,
 * so any event it returns has eventName set.
 */
package event

import bridge.BridgeParams
import bridge.optString
import app.util.ConstantsHolder

/** Event that carries only a name. */
class NamedEvent : ConstantsHolder() {
    companion object NamedEventParser {
        @JvmStatic
        fun parse(source: BridgeParams):NamedEvent? {
            val eventName = source.optString("eventName")
            if (eventName.isEmpty()) { return null }
            val event = NamedEvent()
            event.eventName = eventName
            return event
        }
    }
    lateinit var eventName:String// name of the event
}
