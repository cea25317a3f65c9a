/*
 * Handles the alvenixOpenApp bridge call by reading packageName from the call's data object and
 * asking the package manager whether that app is installed. If it is, the app's launch activity is
 * started; if not, its store details page is opened. handle stores the name in a field that both
 * private helpers read, so the field must be set before either helper runs. Both branches end in
 * onSuccess, and only code and result tell the caller which path ran.
 */
package com.tt.ug.alvenix.game

import bridge.AbstractJsbMethod
import bridge.json.JsonConverter
import bridge.BridgeParams
import bridge.BridgeType
import bridge.ServiceProvider

import com.tt.ug.le.game.AlveNixConfigManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils

/**
 * packageName string 要打开应用的包名
 * 结果：
 * code 0或1 错误码，0：应用未安装；1：应用已安装
 * result bool 应用是否已安装
 */
class OpenAppMethod : AbstractJsbMethod() {
    private var target: String? = null
    private var source: String? = null
    private var packageName: String? = null
    private var label: String? = null
    private var launched: Boolean? = false
    /**
     * Starting an activity from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK, so
     * both helpers set that flag.
     */
    internal val context: Context = AlveNixConfigManager.getInstance().application

    private fun openMarket() {
        if (TextUtils.isEmpty(packageName)) {
            return
        }
        val marketUrl = "market://details?id=$packageName"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // When no app can handle market links the exception is swallowed, and handle still reports
        // code 0.
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // 无可处理商店链接的应用
        }
    }

    private fun launchApp() {
        // The !! relies on handle calling this only after isInstalled accepted a non-empty name. A
        // null launch intent means nothing starts, yet code 1 is still reported.
        val intent = context.getPackageManager().getLaunchIntentForPackage(packageName!!)
        intent?.run {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        if (intent != null) {
            context.startActivity(intent)
        }
    }

    private fun isInstalled(packageName: String?): Boolean {
        if (TextUtils.isEmpty(packageName)) {
            return false
        }
        try {
            // A package that is not installed throws NameNotFoundException here, which falls
            // through to false.
            val applicationInfo = context.getPackageManager().getApplicationInfo(packageName!!, 0)
            return !TextUtils.isEmpty(applicationInfo.toString())
        } catch (e: PackageManager.NameNotFoundException) {
            // 应用未安装
        }

        return false
    }

    override fun handle(params: BridgeParams, callback: ServiceProvider.JsbCallback, type: BridgeType) {
        val paramData = params.getObject("data")
        val paramJson = if (paramData != null) JsonConverter.objectToJson(paramData) else null
        // optString gives an empty string for an absent key, and a missing data object gives null;
        // isInstalled treats both as not installed.
        packageName = paramJson?.optString("packageName")
        
        val result = mutableMapOf<String, Any>()
        // 1: installed 0: need to download
        if (isInstalled(packageName)) {
            launchApp()
            result["code"] = 1
            result["result"] = true
            onSuccess(callback, result)
        } else {
            openMarket()
            result["code"] = 0
            result["result"] = false
            onSuccess(callback, result)
        }
    }


    override fun getName(): String = "alvenixOpenApp"
}
