@file:OptIn(InternalCoroutinesApi::class)

package coroutine

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resumeWithException

/**
 * Resumes this continuation with [Unit] through its interceptor.
 * A failure while doing so is delivered to [completion].
 */
public fun Continuation<Unit>.startCoroutineCancellableUnit(completion: Continuation<*>) {
    try {
        // intercepted() sends the resume through the interceptor in the continuation's context
        // instead of running it on the calling thread.
        intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        // Anything thrown while intercepting or resuming ends the coroutine through completion, so
        // the caller never sees it.
        completion.resumeWithException(e)
    }
}

/**
 * Creates a coroutine from this block with [receiver] and [completion] and resumes it
 * through its interceptor, passing [onCancellation] on as the cancellation handler.
 * A failure while starting is delivered to [completion].
 */
public fun <R, T> (suspend R.() -> T).startCoroutineCancellable(receiver: R, completion: Continuation<T>, onCancellation: ((cause: Throwable) -> Unit)? = null) {
    try {
        // The coroutine is created unstarted, and its first resume goes through the interceptor;
        // onCancellation is passed on unchanged.
        createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit), onCancellation)
    } catch (e: Throwable) {
        completion.resumeWithException(e)
    }
}
