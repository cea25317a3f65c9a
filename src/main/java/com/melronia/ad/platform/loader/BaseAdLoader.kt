/*
 * Base for ad loaders that keep loaded ads of type T in a thread-safe queue. On construction it
 * picks either the mediation strategy code or the plain ruleCode, then fetches the matching
 * AdStrategy from AdManager into adRuleEntity, which isAdEnable checks. Subclasses supply
 * ruleCode, adZone and logTag, and may override sizes, request count, the mediation load hook and
 * release.
 */
package com.melronia.ad.platform.loader

import android.app.Activity
import android.text.TextUtils
import app.image.LogUtils
import ad.init.AdManager
import com.bytedance.sdk.openadsdk.mediation.MediationSettingConfigCallback
import com.melronia.ad.AdEvent
import com.melronia.ad.AdPlatform
import com.hk.draberex.bean.AdStrategy
import com.hk.draberex.bean.AdUnit
import java.util.concurrent.ConcurrentLinkedQueue

abstract class BaseAdLoader<T>(var activity: Activity?) {
    protected var isLoading = false
    var level = 0
        protected set
    var adCode: String? = null
        protected set

    protected var adRuleEntity: AdStrategy? = null

    /**
     * This block runs inside the base constructor, so subclass overrides of ruleCode,
     * groMoreRuleCode and logTag are read before the subclass's own initialisers have run.
     */
    init {
        val code: String
        if (enableGroMore()) {
            code = groMoreRuleCode
            LogUtils.info(logTag(), "Ad Gromore Code: $code")
        } else {
            code = ruleCode
            LogUtils.info(logTag(), "Ad Code: $code")
        }
        adRuleEntity = AdManager.findEntityByCode(code)
    }

    val nativeAds = ConcurrentLinkedQueue<T>()
    val adUnits: MutableList<AdUnit> = ArrayList()
    private val mSettingConfigCallback by lazy {
        // Built on first access, this callback passes the first ad unit to the mediation load
        // hook, or null while adUnits is empty.
        MediationSettingConfigCallback { loadAdGroMore(if (adUnits.isNotEmpty()) adUnits[0] else null) }
    }

    fun enableKs(): Boolean {
        return AdManager.isKsConfigured()
    }

    fun enableBeiZi(): Boolean {
        return AdManager.isBeiZiConfigured()
    }

    fun enableBaiDu(): Boolean {
        return AdManager.isBaiduConfigured()
    }


    /**
     * Returns true only when mediation is enabled, groMoreRuleCode is non-empty, its entity exists
     * and at least one level has units. A level with null units counts as empty, so levels [null,
     * [u]] still give true.
     */
    fun enableGroMore(): Boolean {
        val enable = AdManager.configProvider.isMediationEnabled && run {
            if (TextUtils.isEmpty(groMoreRuleCode)) {
                return@run false
            }
            val adEntity = AdManager.findEntityByCode(groMoreRuleCode)
            return run entity@{
                adEntity?.let { adEntity ->
                    return@entity adEntity.levels?.map { lv -> lv.units ?: emptyList() }
                        ?.flatten()?.isNotEmpty() ?: false
                }
                false
            }
        }
        return enable
    }

    abstract val ruleCode: String
    open val groMoreRuleCode: String
        get() = "${ruleCode}_GROMORE"

    open fun loadAdGroMore(unit: AdUnit?) {

    }

    open fun isAdEnable(): Boolean {
        return AdManager.isEntityValid(adRuleEntity)
    }

    abstract val adZone: String
    abstract fun logTag(): String

    open fun adWidth(): Int {
        return 0
    }

    open fun adHeight(): Int {
        return 0
    }

    open fun reqCount(): Int {
        return 1
    }

    fun logAd(platform: AdPlatform, state: AdEvent, unit: AdUnit?, extraMsg: String = "") {
        // A begin event reports the current level and every other event reports level - 1, so at
        // level 2 begin logs 2 and other states log 1. A null unit is reported as non-mediation
        // with an empty code.
        AdManager.reportAdEvent(
            adZone, platform, unit?.isGm ?: false, unit?.ad_code ?: "",
            if (state == AdEvent.begin) level else level - 1, state,
            eCpm = unit?.custom_ecpm,
            extraMsg
        )
    }

    open fun release() {
        activity = null
    }
}
