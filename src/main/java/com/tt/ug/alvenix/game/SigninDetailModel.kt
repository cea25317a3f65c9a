/*
 * Captures one sign-in state: whether signing is done, the day rewards, today's index, the active
 * scheme and a DonePopup. SigninType is sealed with three singleton schemes, so a when over it
 * needs no else branch.
 */
package com.tt.ug.alvenix.game

data class SigninDetailModel(
    val isSigned: Boolean,
    val dayList: List<DayReward> = emptyList(),
    val today: Int = 0,
    val signinType: SigninType,
    val taskPopup: DonePopup
) {

    /**
     * 所有体系的签到类型
     */
    sealed class SigninType {
        /**
         * 标准体系
         */
        object StandardType : SigninType()

        /**
         * 周期重复
         */
        object RepeatType : SigninType()

        /**
         * 签到翻倍
         */
        object BonusType : SigninType()
    }
}
