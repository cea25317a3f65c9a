package com.tt.ug.alvenix.game

/**
 * Reads what a done model (RedDoneApi) allows: a real reward (not the "opened before" code 10009),
 * a cash withdraw task, an extra ad task.
 */
object RewardValidator {
    fun validate(model: RedPacketDoneModel): Boolean = model.code == 0

    fun canWithdraw(model: RedPacketDoneModel): Boolean =
        validate(model) && model.adCashTaskKey.isNotEmpty() && model.adCashTaskMoney > 0

    fun isAdRequired(model: RedPacketDoneModel): Boolean =
        validate(model) && model.taskRit != 0 && model.adTaskKey.isNotEmpty()
}
