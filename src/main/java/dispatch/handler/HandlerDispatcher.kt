/*
 * Runs coroutine blocks by posting them to an Android Handler, in paired flavours: the default one
 * always posts, while the immediate one runs a block inline when the caller is already on the
 * handler's looper.
 */
package dispatch.handler

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi

/**
 * 通过 Handler 分发任务的协程调度器
 */
class HandlerDispatcher private constructor(
        private val handler: Handler,
        private val name: String?,
        private val isImmediate: Boolean
) : MainDispatcher() {

    constructor(handler: Handler, name: String? = null) : this(handler, name, false)

    @Volatile
    private var _immediate: HandlerDispatcher? = if (isImmediate) this else null

    /**
     * Computed once at construction; a non-immediate instance builds its immediate partner, whose
     * _immediate already points to itself, so only one extra object is made.
     */
    override val immediate: HandlerDispatcher =
            _immediate ?: HandlerDispatcher(handler, name, true).also { _immediate = it }

    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
            !isImmediate || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    @OptIn(InternalCoroutinesApi::class)
    override fun toString(): String = toStringInternalImpl()
            ?: (name ?: handler.toString()).let { if (isImmediate) "$it.immediate" else it }

    override fun equals(other: Any?): Boolean = other is HandlerDispatcher && other.handler === handler

    override fun hashCode(): Int = System.identityHashCode(handler)
}
