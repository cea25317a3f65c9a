/*
 * Handles the createPageShortcut bridge call by adding a home-screen shortcut that opens the task
 * page in AlveNixBrowserExposeActivity, then answering the caller later rather than at once.
 * handle resolves a Context, registers a ShortcutResultListener on the shared LuckycatEventBus,
 * builds the launch intent and passes it to ShortcutHelper. The callback is not answered inside
 * handle but when an AuthEvent later arrives on the bus. Registration comes before the shortcut
 * request, so an event posted during createShortcut already finds the listener.
 */
package com.tt.ug.alvenix.game

import com.tt.ug.le.game.AlveNixConfigManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.bytedance.ug.luckycat_pangle_sdk.R
import com.bytedance.ug.sdk.luckycat.api.model.SchemaModel
import com.bytedance.ug.sdk.luckycat.impl.browser.AlveNixBrowserExposeActivity
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.bytedance.ug.sdk.luckycat.utils.UrlUtils
import com.bytedance.ug.sdk.luckycat.utils.eventbus.IBusListener
import com.bytedance.ug.sdk.luckycat.utils.eventbus.LuckycatEvent
import com.bytedance.ug.sdk.luckycat.utils.eventbus.LuckycatEventBus
import bridge.AbstractJsbMethod
import bridge.BridgeParams
import bridge.BridgeType
import bridge.ServiceProvider.JsbCallback
import java.lang.ref.SoftReference

/**
 * createPageShortcut 方法
 */
class CreatePageShortcutMethod : AbstractJsbMethod() {

    /**
     * Shared bus instance; the nested listener reaches it through the outer reference to
     * unregister itself.
     */
    private val eventBus = LuckycatEventBus.getInstance()

    override fun getName(): String {
        return "createPageShortcut"
    }

    /**
     * Builds a schema URL for page type 2 with bar and status bar hidden, from the configured base
     * and task-tab URLs, and wraps it in an ACTION_VIEW intent aimed at
     * AlveNixBrowserExposeActivity.
     */
    private fun buildShortcutIntent(context: Context): Intent {
        val urlParam = UrlUtils.toSchema(
            SchemaModel.Builder()
                .setPageType(2)
                .setHideBar(true)
                .setHideStatusBar(true)
                .setNeedEncode(false)
                .build(),
            AlveNixConfigManager.getInstance().pageBaseUrl,
            AlveNixConfigManager.getInstance().taskTabUrl
        )
        Logger.i(getName(), "url : $urlParam")
        // source=shortcut is appended as plain text to mark launches that come from the shortcut.
        val openTaskCenterUri = Uri.parse("$urlParam&source=shortcut")
        val realIntent =
            Intent(context, AlveNixBrowserExposeActivity::class.java).apply {
                data = openTaskCenterUri
                action = Intent.ACTION_VIEW
            }
        IntentUriHelper.applyUri(realIntent, openTaskCenterUri)
        return realIntent
    }

    override fun handle(params: BridgeParams, callback: JsbCallback, type: BridgeType) {
        Logger.d("js-bridge", "${getName()} called with params $params")
        val contextProviderFactory = contextProviderFactory
        val context = contextProviderFactory?.get(Context::class.java)
        // Without a Context no shortcut can be built, so the call fails at once with code 0 and no
        // listener is registered.
        if (context == null) {
            onFailure(callback, code = 0, msg = "context not provided in host")
            return
        }

        eventBus.addListener(ShortcutResultListener(SoftReference(this), SoftReference(callback)))

        val intent = buildShortcutIntent(context)
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK; an
        // Activity context can launch into its own task.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        val title =
            context.resources.getString(R.string.sign_up_to_get_gold_coin)
        val description =
            context.resources.getString(R.string.sign_up_to_get_gold_coin)
        // The id is a constant, so repeated calls pass the same id to ShortcutHelper.
        val shortcutId = "alveNixShortcut"
        ShortcutHelper.createShortcut(
            context,
            intent,
            shortcutId,
            title,
            description,
            null
        )
    }

    /**
     * Waits for an AuthEvent on the bus and turns its isFlag into the bridge reply: true gives
     * success with result=true, false gives a failure with code 0. The method and the callback are
     * held by SoftReference, so if either has been cleared no reply is sent.
     */
    private class ShortcutResultListener(
        val outerRef: SoftReference<CreatePageShortcutMethod>,
        val callbackRef: SoftReference<JsbCallback>
    ) : IBusListener {
        override fun onBusEvent(event: LuckycatEvent) {
            if (event is AuthEvent) {
                val outer = outerRef.get()
                // The listener unregisters itself on the first AuthEvent whatever its flag, so
                // each handle call gets at most one reply from it; other event types are ignored
                // and leave it registered.
                outer?.eventBus?.removeListener(this)

                if (event.isFlag) {
                    val callback = callbackRef.get()
                    if (callback != null) {
                        outerRef.get()?.onSuccess(
                            callback,
                            mutableMapOf<String, Any>("result" to true),
                            "Shortcut creation was success."
                        )
                    }
                } else {
                    if (!event.isFlag) {
                        val callback = callbackRef.get()
                        if (callback != null) {
                            outerRef.get()?.onFailure(
                                callback,
                                code = 0,
                                msg = "onFailed: shortcut not exist"
                            )
                        }
                    }
                }
            }
        }

    }
}
