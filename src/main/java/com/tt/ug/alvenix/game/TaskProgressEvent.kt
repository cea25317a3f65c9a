package com.tt.ug.alvenix.game

import com.bytedance.ug.sdk.luckycat.utils.eventbus.LuckycatEvent

/**
 * 进度变化事件
 */
class TaskProgressEvent(
    var rewardAmount: Int = 0,
    var taskCount: Int = 0
) : LuckycatEvent()
