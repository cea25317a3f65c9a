/*
 * Runs the splash-screen startup: it fetches the app config, then the ad configuration, and tells
 * the bound view whether to show a splash ad or go straight home. doQueryConfig is the entry
 * point: it initialises AdManager, caches the config and A/B items, then calls doQueryAdConfig.
 * The isEnter flag of doQueryAdConfig decides whether that second request may still navigate. Ad
 * strategies come from the server, or else from the list stored under "key_ad_config_rules", which
 * also serves as the fast path on non-first launches. After each config response, recordLog
 * reports activation or retention and a splash-config event.
 */
package com.hk.zalratec.module.startup

import android.app.Application
import android.os.Build
import android.text.TextUtils

import ad.reward2.AdConfigManager
import ad.init.AdManager
import analytics.Analytics

import api.ReaderApi

import com.dalreto.base.BaseAppManager

import com.google.gson.reflect.TypeToken
import com.hk.draberex.bean.ConfigInfo
import com.hk.draberex.bean.FreeAdInfo
import com.hk.draberex.net.req.BaseReq
import com.hk.draberex.net.resp.BaseResp
import com.hk.zalratec.GlobalApp
import com.hk.zalratec.service.req.AdReq
import com.hk.zalratec.service.req.BaseLogReq
import com.hk.zalratec.service.resp.QueryConfigInfoResp
import com.dalreto.base.ui.base.BaseViewModel
import com.hk.draberex.bean.AdStrategy

import app.common.AppSession
import app.common.PreferenceHelper
import app.common.PrefsHelper

import app.image.JsonUtils

import java.lang.reflect.Type

import app.log.LogReportManager

import app.network.ApiClient

import observer.BaseObserver

import ad.util.ioThenMain

import app.feedback.ServerTime

class StartViewModel(application: Application) : BaseViewModel<SplashIView>(application) {
    /**
     * When isEnter is true, this call decides navigation through enterHome or showSplashAd. When
     * it is false, the caller has already navigated home or shown the splash ad, so this request
     * only refreshes the ad rules.
     */
    private fun doQueryAdConfig(isEnter: Boolean, isFirst: Boolean) {
        GlobalApp.logStep("查询广告配置")
        val req = AdReq(1)
        ApiClient.getInstance().create(ReaderApi::class.java).queryFreeAdInfo(req).ioThenMain()
            .subscribe(object : BaseObserver<BaseResp<FreeAdInfo>>() {

                // When isEnter is true, a network error also goes straight home so the splash never hangs.
                override fun onError(tr: Throwable) {
                    super.onError(tr)
                    if (isEnter) {
                        view?.enterHome()
                    }
                }

                override fun onNext(res: BaseResp<FreeAdInfo>) {
                    // On this path neither AdManager nor AdConfigManager is updated by this
                    // response.
                    if (!res.isFlag || res.data == null) {
                        //加载失败，直接进首页
                        if (isEnter) {
                            view?.enterHome()
                        }
                        return
                    }
                    if (BaseAppManager.getInstance().isDebug) {
                    }
                    GlobalApp.logStep("广告配置加载成功")
                    // An empty zone list from the server falls back to the rules cached under
                    // "key_ad_config_rules". If nothing is cached, an empty list is set.
                    if (res.data!!.adv_zones.isEmpty()) {
                        val listType: Type =
                            object : TypeToken<List<AdStrategy>>() {}.type
                        val list = PreferenceHelper.getInstance().getObject(
                            "key_ad_config_rules",
                            listType
                        ) as List<AdStrategy>? ?: emptyList()
                        AdManager.setEntities(list)
                    } else {
                        AdManager.setEntities(res.data!!.adv_zones)
                    }

                    AdConfigManager.getInstance().updateAdConfigRules(res.data!!.adv_zones)
                    GlobalApp.logStep("广告配置存储成功")
                    // The entities are set before showSplashAd is called, so the ad is requested
                    // with the strategies chosen above.
                    if (isEnter) {
                        view?.showSplashAd(isFirst)
                    }
                }
            })
    }

    /**
     * activation is true when no uid existed at startup. That path reports an activation event,
     * stores the activation time from server time and writes a retention version; otherwise
     * retention is reported. reqSuccess ends up as the l9 flag.
     */
    private fun recordLog(activation: Boolean, reqSuccess: Boolean) {
        if (activation) {
            val req = BaseLogReq("activation")
            LogReportManager.report(req)
            PreferenceHelper.getInstance()
                .putLong("key_activation_time", ServerTime.getInstance().getServerTimeMillis())
            PrefsHelper.putInt("local_retention_version", 30096012)
        } else {
            AppSession.getInstance().reportRetention()
        }
        val req = BaseLogReq("event_splash_config")
        // The anonymous HashMap fills itself in its init block. With no user entity it stays
        // empty, and the event is still reported without properties.
        req.addProperties(object : HashMap<String, Any?>() {
            init {
                val entity = AppSession.getInstance().userEntity
                if (entity != null) {
                    put("s0", entity.nick)
                    put("s1", "")
                    put("s2", "")
                    put("s3", JsonUtils.toJson(BaseReq()))
                    put(
                        "s4",
                        if (PrefsHelper.getBoolean(
                                "key_compliant_ad_model",
                                false
                            )
                        ) "合规地区" else "普通地区"
                    )
                    put("s5", "sdk版本：" + Build.VERSION.SDK_INT)
                    put("l0", entity.gold)
                    put("l1", entity.vip_end_time)
                    put("l2", if (entity.vip) 1 else 0)
                    put("l9", if (reqSuccess) 1 else 0)
                }
            }
        })
        LogReportManager.report(req)
    }

    fun doQueryConfig(isFirst: Boolean) {

        // The uid is read before any request is sent, so a uid created later during startup does
        // not change how this launch is classified.
        val isActivationUser = TextUtils.isEmpty(AppSession.getInstance().uid)
        val req = BaseReq()
        GlobalApp.logStep("存储config")
        // AdManager is initialised before the config request, because either response may lead to
        // showSplashAd.
        AdManager.init()
        GlobalApp.logStep("广告初始化")
        ApiClient.getInstance().create(ReaderApi::class.java).queryConfigInfo(req).ioThenMain()
            .subscribe(object :
                BaseObserver<QueryConfigInfoResp<ConfigInfo>>(this@StartViewModel) {
                override fun onError(tr: Throwable) {
                    super.onError(tr)
                    // Any network error goes home, and recordLog and Analytics.flush are skipped
                    // on this path.
                    view?.enterHome()
                }

                override fun onNext(resp: QueryConfigInfoResp<ConfigInfo>) {
                    var isShowLaunchAd = false
                    var isShowAdSuccessful = 0
                    if (resp.isFlag) {
                        GlobalApp.logStep("config 返回")
                        resp.data.cacheConfig()
                        GlobalApp.logStep("存储config")
                        val list = resp.data.abs
                        AppSession.getInstance().addAbItems(list)
                        if (list.isNotEmpty()) {
                            // One BaseLogReq is reused across the loop. For each item, properties
                            // are added and the request is reported again, along with an AppABTest
                            // analytics event in which null fields become empty strings.
                            val req = BaseLogReq("event_ab_test")
                            for (item in list) {
                                req.addProperties(
                                    mapOf(
                                        "s0" to item.exp_code,
                                        "s1" to item.label,
                                        "s2" to item.payload
                                    )
                                )
                                LogReportManager.report(req)
                                Analytics.onEvent(
                                    "AppABTest",
                                    mapOf(
                                        "ab_case_code" to (item.exp_code
                                            ?: ""),
                                        "ab_case_label" to (item.label
                                            ?: ""),
                                        "ab_case_value" to (item.payload
                                            ?: "")
                                    )
                                )
                            }
                        }
                        // On a non-first launch with cached rules, the splash ad is shown at once.
                        // isShowAdSuccessful is set to 1 so the later ad query will not show it a
                        // second time.
                        if (!isFirst) {
                            //不是第一次,直接展示广告
                            val listType: Type =
                                object : TypeToken<List<AdStrategy>>() {}.type
                            val list1 = PreferenceHelper.getInstance().getObject(
                                "key_ad_config_rules",
                                listType
                            ) as List<AdStrategy>?
                            if (list1 != null) {
                                AdManager.setEntities(list1)
                                view?.showSplashAd(isFirst)
                                isShowAdSuccessful = 1
                            }
                        }
                        isShowLaunchAd = if (isFirst) {
                            //第一次加载
                            resp.data.isFirstOpenAppShowLaunch
                        } else {
                            true
                        }
                        // Cases traced: first launch with isFirstOpenAppShowLaunch false gives
                        // (false, true), so the ad query only refreshes and the view goes home
                        // below. Non-first launch with cached rules gives true && false = false,
                        // an ad refresh only. Non-first launch without cached rules gives true, so
                        // the ad query shows the ad or goes home.
                        doQueryAdConfig(isShowLaunchAd && isShowAdSuccessful == 0, isFirst)
                        if (!isShowLaunchAd) {
                            //不展示广告
                            view?.enterHome()
                        }
                    } else {
                        view?.enterHome()
                    }
                    // This runs for both a true and a false isFlag, with reqSuccess carrying that
                    // flag into the splash-config event.
                    recordLog(isActivationUser, resp.isFlag)
                    Analytics.flush()
                }
            })
    }
}
