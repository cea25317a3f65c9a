package com.tt.ug.alvenix.game

import com.bytedance.ug.sdk.luckycat.api.callback.ITimerTaskCallback
import com.bytedance.ug.sdk.luckycat.api.task.ITimerTask

/**
 * The timer task AlveNixManager.createTimerTask hands the host, holding the host's callback. Nothing in
 * the code calls a member of either.
 */
class TimerTaskImpl(private val callback: ITimerTaskCallback?) : ITimerTask
