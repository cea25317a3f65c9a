package com.bytedance.ug.sdk.luckycat.api.callback

import com.bytedance.ug.sdk.luckycat.api.view.IExposeView
import org.json.JSONObject

/**
 * The answer to opening a reward page: its task data and the view it shows, or a failure code
 * (CODE_* hold the code and its message).
 */
interface IGoRewardCallback {
    fun onSuccess(rewardDataObj: JSONObject?, exposeView: IExposeView?)

    fun onFail(code: Int, msg: String?)

    companion object {
        val CODE_CONTEXT_ILLEGAL = Pair(-1, "context illegal")
        val CODE_USER_CANCEL = Pair(-2, "user cancel")
    }
}
