/*
 * Pairs a subscriber with an optional reflected method and an enabled flag.
 */
package eventbus

import java.lang.reflect.Method

class Subscription2(
    val subscriber: Any,
    method: Method? = null,
    var enabled: Boolean = false
) {
    var method: Method? = method
        private set
}
