/*
 * Checks and requests pinned home-screen shortcuts through ShortcutManager. getShortcutStatus
 * turns the checks into one result code. hasPinnedShortcut looks up a shortcut id among the pinned
 * shortcuts. createShortcut asks the launcher to pin a new shortcut unless that id is already
 * pinned. When pinning succeeds, the system sends an ACTION_CREATE_SHORTCUT broadcast back to this
 * package. Errors are logged and are neither thrown nor returned to the caller.
 */
package com.tt.ug.alvenix.game

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import com.bytedance.ug.luckycat_pangle_sdk.R
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

object ShortcutHelper {
    const val TAG = "ShortcutHelper"
    private const val RESULT_UNSUPPORTED_VERSION = -1
    private const val RESULT_PIN_NOT_SUPPORTED = -3
     const val RESULT_ALREADY_EXISTS = -2
     const val RESULT_SUCCESS = 0

     const val RESULT_KEY = "createShortcutResultKey"

     const val SHORTCUT_ID = "alveNixShortcut"

    private const val ACTION_CREATE_SHORTCUT = "com.bytedance.action.CREATE_SHORTCUT"


    /**
     * The checks run in order, so the first failing one decides the result. Below API 26 gives -1,
     * no pin support gives -3, and an already pinned id gives -2. Only when all checks pass is 0
     * returned.
     */
    @JvmStatic
    fun getShortcutStatus(ctx: Context, shortcutId: String): Int {

        // 判断当前版本是否支持桌面图标，不支持直接返回
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return RESULT_UNSUPPORTED_VERSION
        }

        // 判断是否支持快捷方式
        val shortcutManager = ctx.getSystemService(ShortcutManager::class.java)
        if (!shortcutManager.isRequestPinShortcutSupported) {
            return RESULT_PIN_NOT_SUPPORTED
        }

        // 判断是否已经存在
        if (hasPinnedShortcut(ctx, shortcutId)) {
            return RESULT_ALREADY_EXISTS
        }

        return RESULT_SUCCESS
    }

    /**
     * pinnedShortcuts needs API 25. Below that, on an empty list, or on any exception, the result
     * stays false.
     */
    fun hasPinnedShortcut(ctx: Context, shortcutId: String): Boolean {
        var result = false
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {

                val shortcutManager = ctx.getSystemService(ShortcutManager::class.java)
                shortcutManager?.let {
                    val shortCutList = it.pinnedShortcuts?.takeIf { shortcutList -> shortcutList.isNotEmpty() }
                    shortCutList?.any { shortcutInfo -> shortcutInfo.id == shortcutId }?.let {shortcutExist->
                        result = shortcutExist
                    }
                }

            }
        } catch (exception: Exception) {
            Logger.e(TAG, "checkShortcutExist error: ${exception.message}")
        }
        return result
    }

    @JvmStatic
    fun createShortcut(ctx: Context,targetIntent: Intent,shortcutId: String,shortLabel:String,longLabel:String,iconPath:String?) {
        // Returns early when the id is already pinned. Pinning itself needs API 26, so older
        // devices do nothing after this check.
        if (hasPinnedShortcut(ctx,shortcutId)) {
            Logger.i(TAG, "createAlveNixShortcut: shortcut exist")
            return
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            try {
                val shortcutManager = ctx.getSystemService(ShortcutManager::class.java)?: return

                // A null or empty iconPath uses the bundled shortcut drawable; otherwise the icon
                // is loaded from that file path.
                val icon: Icon = if (iconPath.isNullOrEmpty()) {
                    Icon.createWithResource(ctx, R.drawable.pangrowth_alvenix_shortcut)
                } else {
                    Icon.createWithFilePath(iconPath)
                }
                val shortcutInfo: ShortcutInfo = ShortcutInfo.Builder(ctx, shortcutId)
                    .setShortLabel(shortLabel)
                    .setLongLabel(longLabel)
                    .setIcon(icon)
                    .setIntent(targetIntent)
                    .build()
                // setPackage limits the confirmation broadcast to this app's own receivers.
                val pinnedShortcutReceiver = Intent(ACTION_CREATE_SHORTCUT)
                pinnedShortcutReceiver.setPackage(ctx.packageName)
                // From Android 12 a PendingIntent must state its mutability; the confirmation needs no fill-in.
                PushAutoTrackHelper.hookIntentGetBroadcast(ctx, 0, pinnedShortcutReceiver, PendingIntent.FLAG_IMMUTABLE)
                val intent = PendingIntent.getBroadcast(
                    ctx,
                    0,
                    pinnedShortcutReceiver,
                    PendingIntent.FLAG_IMMUTABLE
                )

                PushAutoTrackHelper.hookPendingIntentGetBroadcast(intent, ctx, 0, pinnedShortcutReceiver, PendingIntent.FLAG_IMMUTABLE)
                // The system shows its pin dialog and this call returns without waiting. The
                // intentSender fires only once the shortcut is actually pinned.
                shortcutManager.requestPinShortcut(shortcutInfo, intent.intentSender)
            } catch (exception: Exception) {
                Logger.i(TAG, "createAlveNixShortcut error msg : ${exception.message}")
            }

        }
    }
}
