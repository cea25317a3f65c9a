package com.bytedance.ug.sdk.luckycat.impl.browser.jsbridge

import android.content.Context
import android.webkit.WebView

import androidx.annotation.Keep

import bridge.AbstractJsbMethod

import com.bytedance.sdk.bytebridge.web.conduct.JsBridge
import com.bytedance.ug.sdk.luckycat.api.callback.IViewListener
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.tt.ug.alvenix.game.AppInfoHandler
import com.tt.ug.alvenix.game.BindPhoneHandler
import com.tt.ug.alvenix.game.CalendarHandler
import com.tt.ug.alvenix.game.CheckAppInstalledHandler
import com.tt.ug.alvenix.game.CheckPermissionHandler
import com.tt.ug.alvenix.game.CloseWebViewHandler
import com.tt.ug.alvenix.game.CommonEventHandler
import com.tt.ug.alvenix.game.CopyToClipboardHandler
import com.tt.ug.alvenix.game.CurrentStepHandler
import com.tt.ug.alvenix.game.DeviceInfoHandler
import com.tt.ug.alvenix.game.DoTaskHandler
import com.tt.ug.alvenix.game.DownloadAppHandler
import com.tt.ug.alvenix.game.GeckoInfoHandler
import com.tt.ug.alvenix.game.GetClipboardHandler
import com.tt.ug.alvenix.game.GetSettingsHandler
import com.tt.ug.alvenix.game.GetStorageHandler
import com.tt.ug.alvenix.game.GetUserInfoHandler
import com.tt.ug.alvenix.game.HideLoadingHandler
import com.tt.ug.alvenix.game.InstallAppHandler
import com.tt.ug.alvenix.game.JsBridgeRegistry
import com.tt.ug.alvenix.game.KeyboardHandler
import com.tt.ug.alvenix.game.LoginHandler
import com.tt.ug.alvenix.game.LogoutHandler
import com.tt.ug.le.game.AlveNixConfigManager
import com.tt.ug.alvenix.game.NetworkTypeHandler
import com.tt.ug.alvenix.game.NotificationHandler
import com.tt.ug.alvenix.game.OpenAppHandler
import com.tt.ug.alvenix.game.OpenFeedbackHandler
import com.tt.ug.alvenix.game.OpenPageHandler
import com.tt.ug.alvenix.game.OpenSchemaHandler
import com.tt.ug.alvenix.game.OpenSettingsHandler
import com.tt.ug.alvenix.game.PageVisibilityHandler
import com.tt.ug.alvenix.game.PedometerHandler
import com.tt.ug.alvenix.game.PreloadAdHandler
import com.tt.ug.alvenix.game.RemoveStorageHandler
import com.tt.ug.alvenix.game.ReportEventHandler
import com.tt.ug.alvenix.game.RequestHandler
import com.tt.ug.alvenix.game.RequestPermissionHandler
import com.tt.ug.alvenix.game.RewardVideoHandler
import com.tt.ug.alvenix.game.SaveImageHandler
import com.tt.ug.alvenix.game.ScreenshotHandler
import com.tt.ug.alvenix.game.SendEventHandler
import com.tt.ug.alvenix.game.SetNavBarHandler
import com.tt.ug.alvenix.game.SetStorageHandler
import com.tt.ug.alvenix.game.SetTitleHandler
import com.tt.ug.alvenix.game.ShareHandler
import com.tt.ug.alvenix.game.ShowDialogHandler
import com.tt.ug.alvenix.game.ShowLoadingHandler
import com.tt.ug.alvenix.game.ShowRewardAdHandler
import com.tt.ug.alvenix.game.ShowToastHandler
import com.tt.ug.alvenix.game.SubscribeEventHandler
import com.tt.ug.alvenix.game.TaskListHandler
import com.tt.ug.alvenix.game.UnsubscribeEventHandler
import com.tt.ug.alvenix.game.UpdateGeckoHandler
import com.tt.ug.alvenix.game.VibrateHandler

import di.ServiceContainer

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

@Keep
class AlvenixJsBridgeHelper
constructor(val context: Context, val webview: WebView, val viewListener: IViewListener) {

  // Set from outside the class. A pending call is answered only when both this and
  // mPendingLoginMethod are non-null. Both are cleared on the next onResume.
  var mPendingLoginBridgeContext: ServiceProvider.JsbCallback? = null
  var mPendingLoginMethod: AbstractJsbMethod? = null
  // Stays null when the three-argument constructor is used. onWebViewCreated then builds a fresh
  // container on every call.
  private var xFactory: ServiceContainer? = null
  // Starts false, so an onPause before any onResume sends no invisible events.
  private var mPageActive = false

  constructor(
    context: Context,
    webview: WebView,
    viewListener: IViewListener,
    xFactory: ServiceContainer
  ) : this(context, webview, viewListener) {
    this.xFactory = xFactory
  }

  fun onPause() {
    // The guard makes repeated pauses send the invisible events only once. onResume has no such
    // guard, so every resume sends the visible events again.
    if (mPageActive) {
      mPageActive = false
      sendPageVisibilityEvent(false, null)
      Logger.d("js-bridge", "page inVisible")
    }
  }

  fun onResume() {
    mPageActive = true
    sendPageVisibilityEvent(true, null)
    Logger.d("js-bridge", "page visible")
    checkPendingLogin()
  }

  // Answers a pending login call (success when logged in, then a cancel failure) and clears it.
  private fun checkPendingLogin() {
    // A JSONException here is only printed. The cancel call below still runs.
    try {
      val configManager = AlveNixConfigManager.getInstance()

      if (configManager.isLogin) {
        mPendingLoginBridgeContext?.run { mPendingLoginMethod?.onSuccess(this, LinkedHashMap(), "success") }
      }
    } catch (e: JSONException) {
      e.printStackTrace()
    }

    mPendingLoginBridgeContext?.run { mPendingLoginMethod?.onFailure(this, 0, "cancel", LinkedHashMap()) }
    // Cleared after answering so a later onResume finds nothing pending and sends nothing.
    mPendingLoginBridgeContext = null
    mPendingLoginMethod = null
  }

  private fun sendPageVisibilityEvent(visible: Boolean, extra: Map<String, Any?>?) {
    try {
      val jsonObject = JSONObject()
      // The same payload is used for both the legacy and V2 events.
      jsonObject.put("code", 1)
      jsonObject.put("data", JSONObject())
      jsonObject.put("message", "success")

      // Extra keys go at the top level and can overwrite code, data or message. Every caller in
      // this class passes null.
      if (extra != null) {
        for (key in extra.keys) {
          jsonObject.put(key, extra[key])
        }
      }
      val visibleEventName = if (visible) "alvenixVisible" else "alvenixInvisible"
      // Any exception is swallowed by the catch below. A failure in this send also skips the V2
      // send.
      JsBridge.sendEvent(visibleEventName, jsonObject, webview)

      // Both names here and both names above must stay in the events set registered in
      // onWebViewCreated.
      val v2VisibleEventName = if (visible) "luckycatVisibleV2" else "luckycatInvisibleV2"
      JsBridge.sendEvent(v2VisibleEventName, jsonObject, webview)
    } catch (e: Exception) {
    }
  }

  public fun onWebViewCreated() {
    // Set of handler classes, so order has no effect and a duplicate entry collapses to one.
    val jsBridgeMethods =
      hashSetOf(
        GetUserInfoHandler::class.java,
        LoginHandler::class.java,
        ActivateBridgeHandler::class.java,
        CommonParamsHandler::class.java,
        CheckAppsInfoHandler::class.java,
        InstalledAppsHandler::class.java,
        CustomTaskRewardHandler::class.java,
        DirectShareHandler::class.java,
        StatusBarHeightHandler::class.java,
        ShowToastHandler::class.java,
        HideViewHandler::class.java,
        OpenSchemaHandler::class.java,
        CloseWebViewHandler::class.java,
        ShareHandler::class.java,
        CopyToClipboardHandler::class.java,
        GetSettingsHandler::class.java,
        AppInfoHandler::class.java,
        DeviceInfoHandler::class.java,
        SendEventHandler::class.java,
        SubscribeEventHandler::class.java,
        UnsubscribeEventHandler::class.java,
        RequestHandler::class.java,
        SendLogHandler::class.java,
        SetStatusBarHandler::class.java,
        OpenPageHandler::class.java,
        SetStorageHandler::class.java,
        GetStorageHandler::class.java,
        RemoveStorageHandler::class.java,
        ShowLoadingHandler::class.java,
        HideLoadingHandler::class.java,
        ShowDialogHandler::class.java,
        VibrateHandler::class.java,
        GetClipboardHandler::class.java,
        ReportEventHandler::class.java,
        NetworkTypeHandler::class.java,
        CheckPermissionHandler::class.java,
        RequestPermissionHandler::class.java,
        DownloadAppHandler::class.java,
        InstallAppHandler::class.java,
        OpenAppHandler::class.java,
        CheckAppInstalledHandler::class.java,
        RewardVideoHandler::class.java,
        PreloadAdHandler::class.java,
        ShowRewardAdHandler::class.java,
        GeckoInfoHandler::class.java,
        UpdateGeckoHandler::class.java,
        SetTitleHandler::class.java,
        SetNavBarHandler::class.java,
        KeyboardHandler::class.java,
        TaskListHandler::class.java,
        DoTaskHandler::class.java,
        CalendarHandler::class.java,
        NotificationHandler::class.java,
        LogoutHandler::class.java,
        BindPhoneHandler::class.java,
        OpenSettingsHandler::class.java,
        CurrentStepHandler::class.java,
        PedometerHandler::class.java,
        OpenFeedbackHandler::class.java,
        ScreenshotHandler::class.java,
        SaveImageHandler::class.java,
        PageVisibilityHandler::class.java,
        CommonEventHandler::class.java
      )

    // Lists the event names this WebView may receive. It includes the four names sent by
    // sendPageVisibilityEvent.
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
    JsBridgeRegistry.INSTANCE.register(
      context,
      webview,
      jsBridgeMethods,
      events,
      (xFactory ?: ServiceContainer()).apply {
        // When xFactory was supplied, these registrations are added to the caller's own container,
        // not a copy.
        registerWeak(IViewListener::class.java, viewListener)
        // Inside apply, a bare this is the container, so the helper has to be named with a label.
        registerWeak(AlvenixJsBridgeHelper::class.java, this@AlvenixJsBridgeHelper)
      }
    )
  }
}
