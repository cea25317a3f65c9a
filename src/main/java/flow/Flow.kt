package flow

/**
 * A stream of values that are emitted into the given [FlowCollector] when collected.
 */
interface Flow<out T> {
    /**
     * This suspends, so it can only be called from a coroutine or another suspend function.
     */
    suspend fun collect(collector: FlowCollector<T>)
}
