/*
 * Shows a local push banner as a window over the given Activity. It builds a LocalPushView from
 * the title, the content and a schema resolved against the configured page and task tab URLs. It
 * then adds the banner full width at the top through the Activity's WindowManager and schedules
 * its removal. The banner can also leave earlier through its own swipe or tap handling.
 */
package com.tt.ug.alvenix.game

import com.tt.ug.le.game.AlveNixConfigManager
import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.os.Handler
import android.view.Gravity
import android.view.WindowManager
import com.bytedance.ug.luckycat_pangle_sdk.R
import com.bytedance.ug.sdk.luckycat.api.model.SchemaModel
import com.bytedance.ug.sdk.luckycat.utils.UrlUtils

/**
 * Each show closes its own push when its time is up.
 */
object LocalPushManager2 {
    /**
     * Replaced on every show() call; reading it before the first call throws.
     */
    lateinit var windowManager: WindowManager

    /**
     * 展示本地push
     *
     * @param context 上下文
     * @param title 标题
     * @param content 内容
     * @param showDelay 展示时长（秒），到时自动关闭
     * @param schema 点击策略
     * @param listener 监听器
     */
    fun show(
        context: Activity,
        title: String,
        content: String,
        showDelay: Int,
        schema: SchemaModel,
        listener: LocalPushView.ViewListener
    ) {
        val display = LocalPushView(context)
        display.setTitle(title)
        display.setContent(content)
        display.setSchema(
            UrlUtils.toSchema(
                schema,
                AlveNixConfigManager.getInstance().pageBaseUrl,
                AlveNixConfigManager.getInstance().taskTabUrl
            )
        )
        display.setViewListener(listener)
        windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val params = WindowManager.LayoutParams().apply {
            height = WindowManager.LayoutParams.WRAP_CONTENT
            width = WindowManager.LayoutParams.MATCH_PARENT
            // Not focusable, so key input keeps going to the windows behind the banner.
            flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            format = PixelFormat.TRANSLUCENT
            gravity = Gravity.TOP
            windowAnimations = R.style.LocalPushAnimation
        }
        windowManager.addView(display, params)
        // The delay is in seconds, so showDelay 5 gives 5000 ms. Handler() binds to the calling
        // thread's looper, so show() has to run on a looper thread.
        Handler().postDelayed({ display.dismiss() }, (showDelay * 1000).toLong())
    }
}
