/*
 * Forwards each request to the AuthService registered with ServiceManager, unchanged except that
 * useCache is forced to false, and passes the caller's callback through.
 */
package com.tt.ug.alvenix.game

import com.bytedance.ug.sdk.luckycat.api.utils.ServiceManager

class AuthServiceProxy : AuthService {

    override fun <T : AuthData> authenticate(request: AuthRequest, callback: AuthCallback<in T>) {
        val req = request.copy(useCache = false)
        val handler: AuthService = ServiceManager.getInstance().getService(AuthService::class.java)
        handler.authenticate(req, callback)
    }
}
