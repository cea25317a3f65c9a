package dispatch.handler

import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * Handler 协程调度器基类
 */
sealed class MainDispatcher : MainCoroutineDispatcher()
