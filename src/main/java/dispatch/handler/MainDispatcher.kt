package dispatch.handler

import ci.BaseDispatcher

/**
 * Handler 协程调度器基类
 */
sealed class MainDispatcher : BaseDispatcher()
