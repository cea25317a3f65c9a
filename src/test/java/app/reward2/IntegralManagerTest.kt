package app.reward2

import android.app.Application
import android.content.Context
import com.bytedance.pangrowth.reward.api.RewardSDK
import com.dalreto.base.BaseAppManager
import com.dalreto.base.disposable.AppProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The growth SDK starts from the host's provider: until its start result arrives every entry point
 * does nothing; after it, the provider's own init runs and the stored account is handed to the SDK.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IntegralManagerTest {

    private class Provider : ConfigProvider {
        var initCalls = 0
        override fun siteId() = "site"
        override fun appId() = "app"
        override fun wxAppId() = "wx"
        override fun accessToken(): String? = null
        override fun openId(): String? = null
        override fun refreshToken(): String? = null
        override fun saveWxToken(refreshToken: String?, openId: String?, accessToken: String?) {}
        override fun getAccount() = "42"
        override fun startLogin(context: Context) {}
        override fun startLogin(context: Context, requestCode: Int) {}
        override fun openSchema(context: Context, uri: String) = false
        override fun init() { initCalls++ }
    }

    @Test
    fun startHandsTheStoredAccountToTheSdk() {
        BaseAppManager.getInstance().setAppProvider(object : AppProvider {
            override fun getApplication(): Application = RuntimeEnvironment.getApplication()
        })
        // An app that started earlier in this JVM may have started the SDK already.
        IntegralManager.initialized = false
        var progressAnswered = false
        IntegralManager.queryTaskProgress("read_gold") { progressAnswered = true; assertNull(it) }
        assertTrue(progressAnswered)
        assertFalse(IntegralManager.initialized)

        val provider = Provider()
        IntegralManager.initSdk(provider)

        assertTrue(IntegralManager.initialized)
        assertEquals(1, provider.initCalls)
        val account = RewardSDK.getAccount()
        assertTrue(account.isLogin)
        assertEquals(42L, account.userId)
    }
}
