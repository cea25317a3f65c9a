/*
 * Keeps one shared queue of recent events and, for each event name, a list of subscribed container
 * bindings. dispatch drops stale events, queues the new one and pushes it to that name's
 * subscribers. subscribe registers a binding, then replays queued events of that name raised at or
 * after its timestamp. Copy-on-write lists let them change while being iterated.
 */
package jsbridge

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListSet
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.abs
import org.json.JSONException

object EventCenter {

    private val eventQueue: CopyOnWriteArrayList<Event> by lazy { CopyOnWriteArrayList() }
    private val containers: ConcurrentHashMap<String, CopyOnWriteArrayList<ContainerBinding>> by lazy { ConcurrentHashMap() }
    private val pendingBindings: ConcurrentHashMap<Any, ContainerBinding> by lazy { ConcurrentHashMap() }

    @JvmStatic
    @Throws(JSONException::class)
    fun dispatch(event: Event?) {
        if (event?.eventName == null) return

        val now = System.currentTimeMillis()

        // 移除超过存活时长的旧事件
        val expiredEvents = ConcurrentSkipListSet<Event>()
        // The skip-list set keeps separate events that share a timestamp, since compareTo never
        // returns 0.
        eventQueue.forEach {
            // abs also drops events stamped in the future; with the default 300000 ms, an event
            // survives up to five minutes.
            if (abs(now - it.timestamp) > maxEventAgeMillis)   // 事件寿命过期
                expiredEvents.add(it)
        }

        expiredEvents.forEach {
            eventQueue.remove(it)
        }

        eventQueue.add(event)

        // 给容器发送JSEvent
        containers[event.eventName]?.forEach {
            it.bridge?.sendJsEvent(event.eventName, event.params)
        }
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun subscribe(binding: ContainerBinding?, eventName: String?) {
        if (binding == null || eventName == null) return

        // 把容器注册到容器管理器，重复注册无效
        val containerList = containers.getOrPut(eventName) { CopyOnWriteArrayList<ContainerBinding>() }
        if (containerList.contains(binding)) return
        containerList.add(binding)
        containers[eventName] = containerList

        // 把符合条件的事件发送给它
        eventQueue.forEach {
            // Replays only events raised at or after the binding's own timestamp.
            if (it.eventName == eventName && binding.timestamp <= it.timestamp) {
                binding.bridge?.sendJsEvent(eventName, it.params)
            }
        }
    }

   @JvmStatic
    fun unsubscribeContainer(containerId: String) {
        containers.entries.forEach {
            // Iterates a snapshot, so removing inside the loop is allowed.
            it.value.forEach {binding->
                if(binding.containerID == containerId){
                    it.value.remove(binding)
                }

            }
        }
    }

    @JvmStatic
    fun unsubscribe(binding: ContainerBinding?, eventName: String?) {
        if (binding == null || eventName == null) return

        containers[eventName]?.remove(binding)
    }

    var maxEventAgeMillis = 5 * 60 * 1000L
}
