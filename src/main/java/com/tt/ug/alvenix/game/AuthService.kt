package com.tt.ug.alvenix.game

/**
 * 授权的服务接口，若需要授权，继承此接口并实现 [authenticate]
 */
interface AuthService {
    /**
     * 授权
     * @param request 授权的参数，@see [AuthRequest]
     * @param callback 授权的回调
     */
    fun <T : AuthData> authenticate(request: AuthRequest, callback: AuthCallback<in T>)

    /**
     * With in T, a callback taking any supertype of T is accepted.
     */
    companion object {
        const val AUTH_TAG = "Auth"
        const val TEST_ENV = "test"
    }
}
