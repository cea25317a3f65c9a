/*
 * Connects the reward SDK's login requests to IntegralManager.configProvider. If an account
 * already exists, it reports the account to the SDK as logged in. Otherwise it starts the app's
 * login flow. Request code 100 ties the login started from a micro-game to the result check.
 */
package reward.adapter

import android.content.Context
import android.content.Intent
import app.reward2.IntegralManager
import com.bytedance.pangrowth.reward.PangrowthAccount
import com.bytedance.pangrowth.reward.PangrowthLoginType
import com.bytedance.pangrowth.reward.api.login.IAccountService
import com.bytedance.pangrowth.reward.api.login.IRedLoginCallback

class AccountServiceImpl : IAccountService {
    override fun login(context: Context, extra: Map<String, String>, redCallback: IRedLoginCallback) {
        // 检查用户是否已登录
        val account = IntegralManager.configProvider.account
        // With no account, login is started and redCallback is never invoked on this path.
        if (account == null) {
            // 用户未登录，启动登录逻辑
            IntegralManager.configProvider.startLogin(context)
        } else {
            // 用户已登录，直接处理
            val ttAccount = PangrowthAccount().apply {
                isLogin = true
                userId = account.toLong() // 将账户 ID 转换为长整型
            }
            redCallback.onSuccess(ttAccount)
        }
    }

    /**
     * Always returns false after starting login with request code 100.
     */
    override fun login(context: Context, type: PangrowthLoginType, params: java.util.HashMap<String, Any>): Boolean {
        IntegralManager.configProvider.startLogin(context, 100)
        return false
    }

    override fun handleMicroGameActivityLoginResult(requestCode: Int, resultCode: Int, data: Intent): Boolean {
        // Claims a result only for request code 100, the code used above. resultCode and data are
        // ignored.
        return requestCode == 100
    }
}
