/*
 * Tests the reward-video loader of the video gold task scene. request installs a Provider as
 * AdManager's config provider, sets a single AD_VIDEO_TASK rule whose one level holds the given
 * units, and calls requestAd with a Handler that records its callbacks. It then pumps the main
 * looper until a close arrives. Provider.log keeps load reports as "state platform code", so the
 * tests can compare which units failed or served, and in what order.
 */
package app.ad2

import ad.init.AdManager
import ad.init.ConfigProvider
import ad.listener.AdEventHandler
import ad.reward.RewardVideoHolder
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import com.hk.draberex.bean.AdStrategy
import com.hk.draberex.bean.AdStrategyUnits
import com.hk.draberex.bean.AdUnit
import com.melronia.ad.AdEvent
import com.melronia.ad.AdPlatform
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A reward scene (the video gold task) asks for an ad: its rule in the ad config picks the units,
 * in order, and each unit's source picks the ad network; a unit that fails hands on to the next.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RewardSceneAdTest {

    /** The ad config of the app, as the ad layer reads it; it records what the ad log reports. */
    private class Provider(override val context: Context) : ConfigProvider {
        /**
         * Assertions read this list after the loop; a copy-on-write list lets callbacks on any
         * thread append to it while it is read.
         */
        val log = CopyOnWriteArrayList<String>()
        override val oaid = ""
        override val appName = "app"
        override val userId = ""
        override val gender = ""
        override val ttAdZone = ""
        override val ttAppId = ""
        override val channel = 0
        override val gdtAppId = ""
        override val baiduAppId = ""
        override val beiZiAppId = ""
        override val ksAppId = ""
        override val appKey = ""
        override val mediationKey = ""
        override val publisherDid = ""
        override val customLocalConfig = JSONObject()
        override val isMediationEnabled = false
        override val isDebug = false
        override val downloadNetworkType = 0
        /**
         * Any non-null rule counts as available, so the rule set in request is the one the scene
         * uses.
         */
        override fun isEntityAvailable(entity: AdStrategy?) = entity != null
        override fun log(message: String) {}
        override fun onInitSuccess() {}
        override fun reportEvent(eventId: String, params: Array<out String>) {}
        override fun reportAdLoad(adZone: String, platformEnum: AdPlatform, flag: Boolean, code: String, value: Int,
                                  state: AdEvent, adId: String?, errMsg: String?) {
            // Only failures and successes are kept, so other ad events never change the exact
            // lists the tests compare.
            if (state == AdEvent.ad_failed || state == AdEvent.ad_successed) log.add("$state $platformEnum $code")
        }
    }

    private class Handler : AdEventHandler {
        val events = CopyOnWriteArrayList<String>()
        /**
         * userClick is recorded under the name reward, so "close reward=true" is a close reported
         * with userClick true.
         */
        override fun onAdClose(success: Boolean, userClick: Boolean) { events.add("close reward=$userClick") }
        override fun onAdLoaded(load: RewardVideoHolder) { events.add("loaded ${load.platform}") }
        override fun onError(message: String, retry: Boolean) { events.add("error") }
        override fun onRequestAd() { events.add("request") }
    }

    private fun unit(source: Int, code: String) = AdUnit().apply { this.source = source; ad_code = code }

    /**
     * All units go into one level in the order given, which is the order the fallback test expects
     * them to be tried.
     */
    private fun rule(code: String, vararg units: AdUnit) = AdStrategy().apply {
        this.code = code
        levels = listOf(AdStrategyUnits().apply { this.units = units.toList() })
    }

    private fun request(vararg units: AdUnit): Pair<Provider, Handler> {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val provider = Provider(activity.applicationContext)
        AdManager.configProvider = provider
        AdManager.setEntities(listOf(rule("AD_VIDEO_TASK", *units)))
        val handler = Handler()
        VideoGoldTaskAdLoader(activity, handler).requestAd()
        // There are up to 300 rounds of a 10 ms sleep followed by a looper idle, so about 3 s. The
        // loop stops at the first close event and returns without failing if none comes, leaving
        // the assertions to report it.
        for (i in 0 until 300) {
            if (handler.events.any { it.startsWith("close") }) break
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return provider to handler
    }

    @Test
    fun theSceneRuleSendsTheRequestToItsUnitsNetworkAndTheVideoRewards() {
        val (provider, handler) = request(unit(AdPlatform.TT.id, "tt-1"))
        assertEquals(listOf("ad_successed TT tt-1"), provider.log)
        assertEquals(listOf("request", "loaded TT", "close reward=true"), handler.events)
    }

    /** Kuaishou has no app id on this install, so its unit fails and the GDT unit after it serves. */
    @Test
    fun aFailingUnitFallsThroughToTheNextOne() {
        val (provider, handler) = request(unit(AdPlatform.KS.id, "ks-1"), unit(AdPlatform.GDT.id, "gdt-1"))
        // The KS unit's failure is reported with the platform UNKNOWN_AD, not KS. The GDT unit
        // after it then succeeds, giving exactly these two reports in this order.
        assertEquals(listOf("ad_failed UNKNOWN_AD ks-1", "ad_successed GDT gdt-1"), provider.log)
        assertTrue(handler.events.contains("loaded GDT"))
    }
}
