/*
 * Answers the alvenixGetAppInfo bridge call with one map describing the app, device, network and
 * screen, filled from config values, Build fields, system services and resources. handle needs a
 * Context and fails with code 0 without one; the Activity is optional and only decides whether a
 * safeArea entry is added. Screen sizes, status bar height and safe-area margins all pass through
 * dpToPx, which divides pixel values by display density, so the page receives them in
 * density-independent units. The reply is sent synchronously through onSuccess.
 */
package com.tt.ug.alvenix.game

import com.tt.ug.le.game.AlveNixConfigManager
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.telephony.TelephonyManager
import com.bytedance.ug.sdk.luckycat.utils.NetworkUtils
import com.bytedance.ug.sdk.luckycat.utils.UIUtils
import bridge.AbstractJsbMethod
import bridge.BridgeParams
import bridge.BridgeType
import bridge.ServiceProvider.JsbCallback
import org.json.JSONObject
import kotlin.math.max
import kotlin.math.min

/**
 * getAppInfo 方法
 */
class GetAppInfoMethod : AbstractJsbMethod() {

    override fun getName(): String {
        return "alvenixGetAppInfo"
    }

    /**
     * Looks up the platform's status_bar_height dimension by name and returns it in raw pixels;
     * callers convert it with dpToPx.
     */
    private fun getStatusBarHeight(context: Context): Int {
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return context.resources.getDimensionPixelSize(resourceId)
    }


    /**
     * Any orientation other than portrait, including undefined, is reported as landscape.
     */
    private fun getScreenOrientation(context: Context): String {
        return if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            "portrait"
        } else {
            "landscape"
        }
    }


    /**
     * Takes the larger of the two UIUtils dimensions as height in portrait and the smaller in
     * landscape, so the result follows the current orientation whichever way UIUtils reports them;
     * e.g. values 1080 and 2340 at density 3.0 become 360 and 780, and portrait height is 780.
     */
    private fun getScreenHeight(context: Context): Int {
        val isLandscape =
            context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val screenWidth = dpToPx(UIUtils.getScreenWidth().toDouble(), context)
        val screenHeight = dpToPx(UIUtils.getScreenHeight().toDouble(), context)
        return if (isLandscape) {
            min(screenWidth, screenHeight)
        } else {
            max(screenWidth, screenHeight)
        }

    }

    /**
     * Mirror of getScreenHeight: landscape width is the larger dimension, portrait width the
     * smaller.
     */
    private fun getScreenWidth(context: Context): Int {
        val isLandscape =
            context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val screenWidth = dpToPx(UIUtils.getScreenWidth().toDouble(), context)
        val screenHeight = dpToPx(UIUtils.getScreenHeight().toDouble(), context)
        return if (isLandscape) {
            max(screenWidth, screenHeight)
        } else {
            min(screenWidth, screenHeight)
        }
    }

    /**
     * Collapses NetworkUtils types into lowercase labels: the three 3G variants become 3g, the
     * three Wi-Fi variants become wifi, and any type not listed maps to unknown.
     */
    private fun getNetworkTypeName(context: Context): String {
        return when (NetworkUtils.getNetworkTypeFast(context)) {
            NetworkUtils.NetworkType.NONE -> {
                "none"
            }
            NetworkUtils.NetworkType.MOBILE -> {
                "mobile"
            }
            NetworkUtils.NetworkType.MOBILE_2G -> {
                "2g"
            }
            NetworkUtils.NetworkType.MOBILE_3G, NetworkUtils.NetworkType.MOBILE_3G_H, NetworkUtils.NetworkType.MOBILE_3G_HP -> {
                "3g"
            }
            NetworkUtils.NetworkType.MOBILE_4G -> {
                "4g"
            }
            NetworkUtils.NetworkType.MOBILE_5G -> {
                "5g"
            }
            NetworkUtils.NetworkType.WIFI, NetworkUtils.NetworkType.WIFI_24GHZ, NetworkUtils.NetworkType.WIFI_5GHZ -> {
                "wifi"
            }
            else -> {
                "unknown"
            }
        }
    }



    /**
     * Returns whatever TelephonyManager reports as the registered network operator name.
     */
    fun getCarrierName(context: Context): String {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return telephonyManager.networkOperatorName
    }

    /**
     * Reads versionName from the app's own PackageInfo; any Throwable is printed and yields an
     * empty string.
     */
    fun getAppVersion(context: Context): String {
        return try {
            val pi = context.packageManager.getPackageInfo(context.packageName, 0)
            pi.versionName
        } catch (throwable: Throwable) {
            (throwable as java.lang.Throwable).printStackTrace()
            ""
        }
    }

    /**
     * A labelRes of 0 means the label was given as a literal, so nonLocalizedLabel is used;
     * otherwise the string resource is resolved for the current locale.
     */
    fun getAppName(context: Context): String {
        val packageInfo = context.applicationInfo
        val labelRes = packageInfo.labelRes
        return if (labelRes == 0) {
            packageInfo.nonLocalizedLabel.toString()
        } else context.getString(labelRes)
    }

    override fun handle(params: BridgeParams, callback: JsbCallback, type: BridgeType) {
        val contextProviderFactory = contextProviderFactory
        val context = contextProviderFactory?.get(Context::class.java)
        if (context == null) {
            onFailure(callback, code = 0, msg = "context not provided in host")
            return
        }
        // Optional: when the host supplies no Activity, getSafeAreaInsets returns null and the
        // safeArea key is left out.
        val activity = this.contextProviderFactory?.get(Activity::class.java)

        val map = mutableMapOf<String, Any>().apply {

            put("appID", AlveNixConfigManager.getInstance().appId)
            put("appName", getAppName(context))
            put("appVersion", getAppVersion(context))
            put("osVersion", Build.VERSION.RELEASE)
            put("devicePlatform", "android")
            put("deviceID", AlveNixConfigManager.getInstance().deviceId)
            put("deviceModel", Build.MODEL)

            // netType carries the raw enum name, while networkType below carries the shortened
            // lowercase label from getNetworkTypeName.
            put("netType", NetworkUtils.getNetworkTypeFast(context).name)
            put("networkType", getNetworkTypeName(context))

            put("screenOrientation", getScreenOrientation(context))
            put("statusBarHeight", dpToPx(getStatusBarHeight(context).toDouble(), context))
            put("screenWidth", getScreenWidth((context)))
            put("screenHeight", getScreenHeight(context))
            // The four insets are read by position as left, top, right, bottom, matching the array
            // order built in getSafeAreaInsets.
            getSafeAreaInsets(activity, context)?.let { safeAreaInsets ->
                JSONObject().apply {
                    put("marginLeft", safeAreaInsets[0])
                    put("marginTop", safeAreaInsets[1])
                    put("marginRight", safeAreaInsets[2])
                    put("marginBottom", safeAreaInsets[3])
                }.let { put("safeArea", it) }
            }

            put("carrier", getCarrierName(context))
            put("is32Bit", is32Bit())
            put("installID", AlveNixConfigManager.getInstance().installId)
        }

        onSuccess(callback, data = map, msg = "success")
    }

    /**
     * Returns four margins in density-independent units: the status bar height on one edge and the
     * gap between the screen height and the bottom of the window's visible frame on another. In
     * portrait these are top and bottom; in landscape the status bar value goes first (left) and
     * the gap second (top).
     */
    private fun getSafeAreaInsets(activity: Activity?, context: Context):
            Array<Int>? {
        if (activity == null) {
            return null
        }
        val orientation = activity.resources.configuration.orientation
        val isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE

        val statusBarHeight = getStatusBarHeight(context)
        val statusDp = dpToPx(statusBarHeight.toDouble(), context)

        val rect = Rect().let {
            activity.window.decorView.getWindowVisibleDisplayFrame(it)
            it
        }

        val decorViewHeightDp = dpToPx(activity.window.decorView.height.toDouble(), activity)
        val rectTopDp = dpToPx(rect.top.toDouble(), context)
        val rectBottomDp = dpToPx(rect.bottom.toDouble(), context)
        // 装饰视图高度和可见区域顶部都为 0 时，底部需补上状态栏高度
        val actualBottom =
            if (decorViewHeightDp == 0 && rectTopDp == 0) rectBottomDp + statusDp else rectBottomDp

        val screenHeight = getScreenHeight(activity)
        // Clamped at 0 so a visible frame that reaches or passes the screen height yields no
        // margin; e.g. screen height 780 and visible bottom 756 give 24.
        val bottom = max((screenHeight - actualBottom), 0);

        return if (isLandscape) {
            arrayOf(statusDp, bottom, 0, 0)
        } else {
            arrayOf(0, statusDp, 0, bottom)
        }
    }

    /**
     * Divides by density and rounds half up by adding 0.5 before truncating, so it turns pixels
     * into dp; e.g. 74 px at density 3.0 is 24.67, plus 0.5 is 25.17, giving 25.
     */
    private fun dpToPx(dp: Double, context: Context): Int {
        val density = context.resources.displayMetrics.density
        return (dp / density + 0.5f).toInt()
    }


    /**
     * A device with no 64-bit ABI in SUPPORTED_64_BIT_ABIS is reported as 32-bit; below Lollipop,
     * where that list does not exist, the result is false.
     */
    private fun is32Bit(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Build.SUPPORTED_64_BIT_ABIS.isEmpty()
        }else{
            false
        }
    }

}
