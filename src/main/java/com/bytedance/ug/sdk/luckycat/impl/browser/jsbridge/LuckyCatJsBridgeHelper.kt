/*
 * Connects one WebView page to native handlers and keeps the page told about its own visibility.
 * onWebViewCreated binds a fixed set of handler classes and event names to the WebView through
 * BridgeHandler, together with a ServiceContainer holding the view listener and this helper. The
 * host then drives onPause and onResume, which flip mPageActive and push visible or invisible
 * events to the page. On each resume, a login call stored in the two mPending fields is answered
 * and cleared, so a stored pair is answered once and then dropped.
 */
package com.bytedance.ug.sdk.luckycat.impl.browser.jsbridge

import android.content.Context
import android.webkit.WebView

import androidx.annotation.Keep

import bridge.AbstractJsbMethod

import com.bytedance.sdk.bytebridge.web.conduct.JsBridge
import com.bytedance.ug.sdk.luckycat.api.callback.IViewListener
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.tt.ug.alvenix.game.AlipayAuthMethod
import com.tt.ug.alvenix.game.AlipayDownloadMethod
import com.tt.ug.alvenix.game.AlveNixGetUserInfoMethod
import com.tt.ug.alvenix.game.AlveNixIsLoginMethod
import com.tt.ug.alvenix.game.AlvenixShowLoadingMethod
import com.tt.ug.alvenix.game.AlvenixShowRedPacketMethod
import com.tt.ug.alvenix.game.AlvenixShowRewardVideoAdMethod
import com.tt.ug.alvenix.game.AlvenixShowScreenAdMethod
import com.tt.ug.alvenix.game.AlvenixStartGyroscopeMethod
import com.tt.ug.alvenix.game.AlvenixStopGyroscopeMethod
import com.tt.ug.alvenix.game.AlvenixTryInitPedometerSdkMethod
import com.tt.ug.alvenix.game.AlvenixToastMethod
import com.tt.ug.alvenix.game.CanIUseMethod
import com.tt.ug.alvenix.game.CheckPermissionMethod
import com.tt.ug.alvenix.game.CloseMethod
import com.tt.ug.alvenix.game.CommonCallMethod
import com.tt.ug.alvenix.game.CreatePageShortcutMethod
import com.tt.ug.alvenix.game.DebugInfoMethod
import com.tt.ug.alvenix.game.GetAppInfoMethod
import com.tt.ug.alvenix.game.HideLoadingMethod
import com.tt.ug.alvenix.game.LoadRewardVideoAdMethod
import com.tt.ug.alvenix.game.LoginMethod
import com.tt.ug.alvenix.game.NativeViewMethod
import com.tt.ug.alvenix.game.NotifyCpmMethod
import com.tt.ug.alvenix.game.OpenAppMethod
import com.tt.ug.alvenix.game.OpenPageMethod
import com.tt.ug.alvenix.game.OpenSchemaMethod
import com.tt.ug.alvenix.game.OpenThirdPageMethod
import com.tt.ug.alvenix.game.OpenTreasureBoxMethod
import com.tt.ug.alvenix.game.PreloadAdMethod
import com.tt.ug.alvenix.game.PrivacyPolicyMethod
import com.tt.ug.alvenix.game.PublishEventMethod
import com.tt.ug.alvenix.game.ReloadMethod
import com.tt.ug.alvenix.game.RequestNetworkMethod
import com.tt.ug.alvenix.game.SecReportMethod
import com.tt.ug.alvenix.game.SendSdkDebugInfoMethod
import com.tt.ug.alvenix.game.ShortcutSupportMethod
import com.tt.ug.alvenix.game.ShowIconToastMethod
import com.tt.ug.alvenix.game.SignInMethod
import com.tt.ug.alvenix.game.StepCountSupportMethod
import com.tt.ug.alvenix.game.StepListenerMethod
import com.tt.ug.alvenix.game.ToastMethod
import com.tt.ug.alvenix.game.UpdateCalendarEventMethod
import com.tt.ug.alvenix.game.VibrateMethod
import com.tt.ug.alvenix.game.WebPageReadyMethod
import com.tt.ug.alvenix.game.WechatAuthMethod
import com.tt.ug.alvenix.game.WechatPaySupportMethod
import com.tt.ug.alvenix.game.ZlinkMethod
import com.tt.ug.le.game.AlveNixConfigManager
import com.tt.ug.le.game.ApplyPermissionMethod
import com.tt.ug.le.game.AuthAlipayMethod
import com.tt.ug.le.game.AwardToastMethod
import com.tt.ug.le.game.BridgeHandler
import com.tt.ug.le.game.WeChatAuthMethod

import di.ServiceContainer
import jsbridge.handler.ReportEventHandler
import jsbridge.handler.WebViewActionHandler
import jsbridge.handler.WebViewQueryHandler

import org.json.JSONException
import org.json.JSONObject

import unnamed.ActivateBridgeHandler
import unnamed.CommonParamsHandler
import unnamed.CheckAppsInfoHandler
import unnamed.InstalledAppsHandler
import unnamed.CustomTaskRewardHandler
import unnamed.DirectShareHandler
import unnamed.StatusBarHeightHandler
import unnamed.HideViewHandler
import unnamed.SendLogHandler
import unnamed.SetStatusBarHandler

import bridge.ServiceProvider

/**
 * Keep stops code shrinkers from removing or renaming this class, which is also registered by its
 * class key in the service container below.
 */
@Keep
class LuckyCatJsBridgeHelper
constructor(val context: Context, val webview: WebView, val viewListener: IViewListener) {

  // Holds the bridge callback of a login call that is still waiting; checkPendingLogin passes it
  // to mPendingLoginMethod's onSuccess or onFailure and then nulls both fields.
  var mPendingLoginBridgeContext: ServiceProvider.JsbCallback? = null
  var mPendingLoginMethod: AbstractJsbMethod? = null
  // Stays null when the three-argument constructor is used, and onWebViewCreated then builds a
  // fresh ServiceContainer instead.
  private var xFactory: ServiceContainer? = null
  // Starts false, so an onPause that comes before any onResume sends no event.
  private var mPageActive = false

  // Lets the caller supply its own container; the registrations in onWebViewCreated are added to
  // that same instance rather than to a new one.
  constructor(
    context: Context,
    webview: WebView,
    viewListener: IViewListener,
    xFactory: ServiceContainer
  ) : this(context, webview, viewListener) {
    this.xFactory = xFactory
  }

  fun onPause() {
    // The guard makes repeated pauses send the invisible events only once until the next resume.
    if (mPageActive) {
      mPageActive = false
      sendPageVisibilityEvent(false, null)
      Logger.d("js-bridge", "page inVisible")
    }
  }

  fun onResume() {
    // Unlike onPause there is no guard here, so every resume sends the visible events again, even
    // when the page is already active.
    mPageActive = true
    sendPageVisibilityEvent(true, null)
    Logger.d("js-bridge", "page visible")
    // Runs after the visible events, so the page learns it is visible before any pending login
    // callback answers.
    checkPendingLogin()
  }

  // Answers a pending login call (success when logged in, otherwise a cancel failure) and clears it.
  private fun checkPendingLogin() {
    try {
      val configManager = AlveNixConfigManager.getInstance()

      // If reading the login state throws JSONException, this branch is skipped and the pending
      // call falls through to the cancel failure below.
      if (configManager.isLogin) {
        // The success payload is a one-entry map with status 1 and the message "success"; nothing
        // is sent when either field is null.
        mPendingLoginBridgeContext?.run { mPendingLoginMethod?.onSuccess(this, linkedMapOf<String, Any?>("status" to 1), "success") }
        mPendingLoginBridgeContext = null
        mPendingLoginMethod = null
      }
    } catch (e: JSONException) {
      e.printStackTrace()
    }

    // Runs on every path; after the success branch both fields are already null, so the safe calls
    // do nothing and no second answer is sent.
    mPendingLoginBridgeContext?.run { mPendingLoginMethod?.onFailure(this, 0, "cancel", LinkedHashMap()) }
    mPendingLoginBridgeContext = null
    mPendingLoginMethod = null
  }

  // Builds one payload of code 1, an empty data object and message "success", then sends it under
  // two event names; onPause and onResume both pass null for extra.
  private fun sendPageVisibilityEvent(visible: Boolean, extra: Map<String, Any?>?) {
    try {
      val jsonObject = JSONObject()
      jsonObject.put("code", 1)
      jsonObject.put("data", JSONObject())
      jsonObject.put("message", "success")

      if (extra != null) {
        for (key in extra.keys) {
          // A key in extra that matches code, data or message replaces the default value, because
          // put overwrites.
          jsonObject.put(key, extra[key])
        }
      }
      val visibleEventName = if (visible) "alvenixVisible" else "alvenixInvisible"
      // If this send throws, the catch below ends the method, so the V2 event is not sent either.
      JsBridge.sendEvent(visibleEventName, jsonObject, webview)

      // The same JSONObject goes out a second time under the V2 name, for example visible=true
      // sends alvenixVisible and then luckycatVisibleV2.
      val v2VisibleEventName = if (visible) "luckycatVisibleV2" else "luckycatInvisibleV2"
      JsBridge.sendEvent(v2VisibleEventName, jsonObject, webview)
    } catch (e: Exception) {
    }
  }

  public fun onWebViewCreated() {
    // Set of handler classes, so order has no effect and a duplicate entry collapses to one.
    // The page's bridge names, each handled by this version's class. Names no class handles stay
    // unregistered, so the page gets "method not found" for them: shareText, clipboard, storage,
    // dialog, network type, app download/install, gecko info/update, title/nav bar, keyboard, task
    // list, do task, notification, logout, bind phone, settings, feedback, screenshot, save image.
    val jsBridgeMethods =
      hashSetOf<Class<out ServiceProvider>>(
        AlveNixGetUserInfoMethod::class.java,
        AlveNixIsLoginMethod::class.java,
        LoginMethod::class.java,
        ActivateBridgeHandler::class.java,
        CommonParamsHandler::class.java,
        CheckAppsInfoHandler::class.java,
        InstalledAppsHandler::class.java,
        CustomTaskRewardHandler::class.java,
        DirectShareHandler::class.java,
        StatusBarHeightHandler::class.java,
        AlvenixToastMethod::class.java,
        ToastMethod::class.java,
        ShowIconToastMethod::class.java,
        AwardToastMethod::class.java,
        HideViewHandler::class.java,
        OpenSchemaMethod::class.java,
        CloseMethod::class.java,
        ReloadMethod::class.java,
        GetAppInfoMethod::class.java,
        DebugInfoMethod::class.java,
        SendSdkDebugInfoMethod::class.java,
        CanIUseMethod::class.java,
        PublishEventMethod::class.java,
        WebViewActionHandler::class.java,
        WebViewQueryHandler::class.java,
        ReportEventHandler::class.java,
        RequestNetworkMethod::class.java,
        SendLogHandler::class.java,
        SecReportMethod::class.java,
        SetStatusBarHandler::class.java,
        OpenPageMethod::class.java,
        OpenThirdPageMethod::class.java,
        OpenAppMethod::class.java,
        ZlinkMethod::class.java,
        AlvenixShowLoadingMethod::class.java,
        HideLoadingMethod::class.java,
        VibrateMethod::class.java,
        AlvenixStartGyroscopeMethod::class.java,
        AlvenixStopGyroscopeMethod::class.java,
        AlvenixTryInitPedometerSdkMethod::class.java,
        StepCountSupportMethod::class.java,
        StepListenerMethod::class.java,
        CheckPermissionMethod::class.java,
        ApplyPermissionMethod::class.java,
        LoadRewardVideoAdMethod::class.java,
        PreloadAdMethod::class.java,
        AlvenixShowRewardVideoAdMethod::class.java,
        AlvenixShowScreenAdMethod::class.java,
        NotifyCpmMethod::class.java,
        NativeViewMethod::class.java,
        AlvenixShowRedPacketMethod::class.java,
        OpenTreasureBoxMethod::class.java,
        SignInMethod::class.java,
        UpdateCalendarEventMethod::class.java,
        CreatePageShortcutMethod::class.java,
        ShortcutSupportMethod::class.java,
        WeChatAuthMethod::class.java,
        WechatAuthMethod::class.java,
        WechatPaySupportMethod::class.java,
        AuthAlipayMethod::class.java,
        AlipayAuthMethod::class.java,
        AlipayDownloadMethod::class.java,
        PrivacyPolicyMethod::class.java,
        WebPageReadyMethod::class.java,
        CommonCallMethod::class.java
      )

    // Event names the bridge is allowed to deliver to the page; the four visibility names sent by
    // sendPageVisibilityEvent are among them.
    val events =
      hashSetOf(
        "alvenixCurrentStepChange",
        "alvenixSubscribeGeckoUpdate",
        "alvenixVisible",
        "alvenixInvisible",
        "rewardAdVideoStatusChange",
        "alvenixCloseWebviewListener",
        "alvenixAttach",
        "alvenixDetach",
        "alvenixVisibilityChange",
        "alvenixCommonEvent",
        "alvenixAppForeground",
        "alvenixAppBackground",
        "luckycatVisibleV2",
        "luckycatInvisibleV2"
      )
    // Handler classes, event names and the container are handed over together, so any handler that
    // needs the view listener or this helper gets it from the container registered here.
    BridgeHandler.bind(
      context,
      webview,
      jsBridgeMethods,
      events,
      (xFactory ?: ServiceContainer()).apply {
        // Both objects are keyed by class, so a second registration under the same key in a reused
        // container would sit alongside or replace the first, depending on ServiceContainer.
        registerWeak(IViewListener::class.java, viewListener)
        // The qualified this refers to the helper, not to the container that apply makes the
        // receiver of this block.
        registerWeak(LuckyCatJsBridgeHelper::class.java, this@LuckyCatJsBridgeHelper)
      }
    )
  }
}
