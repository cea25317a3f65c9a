/*
 * Holds the reward result of a short play timer task as mutable counts, all zero until set, and
 * prints them through toString for logging.
 */
package com.tt.ug.alvenix.game

class ShortPlayTimerTaskRewardModel {

    var realRewardAmount: Int = 0 //当前播放短剧完成任务可获得的真实奖励数量

    var videoViewingDuration: Int = 0 //视频观看时长

    var residualTaskCount: Int = 0 //任务剩余次数

    /**
     * 发放奖励
     */
    var rewardTotalAmount: Int = 0

    var rewardTotalGoldAmount: Int = 0

    /**
     * 获得金币的具体数量
     */
    var gold: Int = 0

    /**
     * 获得金额的具体数量
     */
    var amount: Int = 0

    /**
     * The raw string keeps its line breaks after trimIndent, so the printed text spans several
     * lines.
     */
    override fun toString(): String {
        return """
            ShortPlayTimerTaskRewardModel[realRewardAmount = $realRewardAmount, videoViewingDuration = $videoViewingDuration, residualTaskCount = 
            $residualTaskCount, rewardTotalAmount = $rewardTotalAmount, rewardTotalGoldAmount = $rewardTotalGoldAmount, gold = $gold, amount = $amount"]
        """.trimIndent()
    }

}
