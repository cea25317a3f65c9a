/*
 * Starts suspend blocks at once on the calling thread instead of dispatching them.
 * startCoroutineUndispatched runs the block inside the completion's thread context through
 * startDirect. startDirect resumes the completion with the block's value or failure, unless the
 * block suspended. runScopedUndispatched runs the block with the scope coroutine as its
 * continuation and turns an immediate result into the scope's completion state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutine

import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.recoverStackTrace
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

public fun <R, T> startCoroutineUndispatched(block: suspend R.() -> T, receiver: R, completion: Continuation<T>): Unit =
    completion.startDirect { actualCompletion ->
        // run the block in the thread context of the completion
        val context = completion.context
        // Passing null as the second argument updates every thread-context element of the context;
        // the finally restores them even when the block throws or suspends.
        val oldValue = updateThreadContext(context, null)
        try {
            block.startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    }

/**
 * Runs given [block] in the scope without dispatching and returns its result,
 * or [COROUTINE_SUSPENDED] when it suspends or children are still running.
 */
internal fun <T, R> ScopeCoroutine<T>.runScopedUndispatched(
    receiver: R,
    block: suspend R.() -> T,
): Any? {
    // Links the scope to its parent job before the block runs.
    initParentJob()
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        // A synchronous throw is wrapped so it takes the same completion path as a returned value.
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED)
        return COROUTINE_SUSPENDED
    // When children are still active this returns COMPLETING_WAITING_CHILDREN, and the final
    // result reaches uCont later.
    val state = makeCompletingOnce(result)
    // completed, but still waiting for children
    if (state === COMPLETING_WAITING_CHILDREN)
        return COROUTINE_SUSPENDED
    // otherwise -- return or throw depending on state
    if (state is CompletedExceptionally) throw recoverStackTrace(state.cause, uCont)
    return state.unboxState()
}

private inline fun <T> Continuation<T>.startDirect(block: (actualCompletion: Continuation<T>) -> Any?) {
    // The continuation returned by the probe is used for every later resume.
    val cont = probeCoroutineCreated(this)
    val result = try {
        block(cont)
    } catch (e: Throwable) {
        cont.resumeWithException(e)
        // Returning here keeps the completion from being resumed a second time.
        return
    }
    // A suspended block resumes cont by itself later, so only an immediate result is delivered
    // here.
    if (result !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        cont.resume(result as T)
    }
}
