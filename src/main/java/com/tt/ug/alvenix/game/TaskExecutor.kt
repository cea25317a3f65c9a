package com.tt.ug.alvenix.game

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Runs the growth side's network and parse tasks off the main thread; their results are posted back by the
 * tasks themselves.
 */
object TaskExecutor {
    private val executor: ExecutorService = Executors.newFixedThreadPool(4)

    @JvmStatic
    fun execute(task: Runnable) {
        executor.execute(task)
    }
}
