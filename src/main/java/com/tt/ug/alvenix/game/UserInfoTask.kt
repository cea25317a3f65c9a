package com.tt.ug.alvenix.game

import com.bytedance.ug.sdk.luckycat.api.callback.IGetUserInfoCallback
import com.bytedance.ug.sdk.luckycat.api.callback.IRequestNetworkCallback
import com.bytedance.ug.sdk.luckycat.api.model.UserInfoModel
import com.tt.ug.le.game.AlveNixConfigManager
import org.json.JSONObject

/**
 * AlveNixManager.getUserInfo: the user's invite code and income from the growth server's user/info
 * route, as a UserInfoModel, answered on the main thread.
 */
class UserInfoTask(private val callback: IGetUserInfoCallback?) : Runnable {

    override fun run() {
        RequestNetworkTask.answer(object : IRequestNetworkCallback {
            override fun onSuccess(data: JSONObject) {
                callback?.onSuccess(UserInfoModel.extract(data))
            }

            override fun onFailed(errCode: Int, errMsg: String) {
                callback?.onFailed(errCode, errMsg)
            }
        }) {
            val config = AlveNixConfigManager.getInstance()
            config.executeGetDefault(20480, config.appendCommonParams(config.userInfoUrl, true))
        }
    }
}
