package com.tt.ug.alvenix.game

/**
 * 授权回调
 */
interface AuthCallback<IAuthData> {

    /**
     * 授权成功
     * @param data 授权数据
     */
    fun onSuccess(data: IAuthData)

    /**
     * 授权失败
     * @param code 错误码
     * @param message 错误信息
     */
    fun onError(code: Int, message: String)
}
