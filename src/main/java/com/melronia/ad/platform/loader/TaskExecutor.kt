/*
 * Runs tasks on a lazily created pool of exactly two threads, with submission synchronized so only
 * one pool is ever built.
 */
package com.melronia.ad.platform.loader

import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object TaskExecutor {

private var executor: ExecutorService? = null

@Synchronized
fun execute(runnable: Runnable?) {
    try {
        if (executor == null) {
            // At most 2 tasks run and 24 wait, so a 27th pending task is rejected, and the catch
            // only logs that rejection.
            executor = ThreadPoolExecutor(2, 2, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue(24))
        }
        executor?.execute(runnable)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
}
