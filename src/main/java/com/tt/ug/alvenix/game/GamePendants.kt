/*
 * Builds the pendant views the luckycat SDK asks for and reports each one through its
 * IPendantViewCreatedCallback, with onSuccess carrying a wrapper or onFailed carrying a code. The
 * app pendant is built only when ConfigStore.taskData is a JSON object whose entry for the task
 * key has a non-empty icon_url. The meal, sign-in and treasure pendants instead need a context
 * that resolves to an activity. Every created view gets a first-show hook from PendantHelper that
 * sends a do_task_show event naming its task.
 */
package com.tt.ug.alvenix.game

import android.content.Context
import android.text.TextUtils
import com.bytedance.ug.sdk.luckycat.api.new_pendant.IAppPendantView
import com.bytedance.ug.sdk.luckycat.api.new_pendant.IMealPendantView
import com.bytedance.ug.sdk.luckycat.api.new_pendant.IPendantViewCreatedCallback
import com.bytedance.ug.sdk.luckycat.api.new_pendant.ISigninPendantView
import com.bytedance.ug.sdk.luckycat.api.new_pendant.ITreasureBoxPendantView
import com.bytedance.ug.sdk.luckycat.utils.ContextUtils
import org.json.JSONObject

object GamePendants {

    fun createAppPendant(context: Context, taskKey: String, callback: IPendantViewCreatedCallback<IAppPendantView>) {
        // Icon url configured for this task; null when missing or unparsable.
        val imageItem = try {
            // An empty taskData skips parsing, and malformed JSON throws from JSONObject and is
            // turned into null by the catch below.
            val taskDataStr = ConfigStore.taskData
            if (!TextUtils.isEmpty(taskDataStr)) {
                val taskData = JSONObject(taskDataStr)
                val taskObj = taskData.optJSONObject(taskKey)
                // Example: taskData {"daily":{"icon_url":"a.png"}} with taskKey daily yields
                // a.png; any other key finds no object, so this gives "" and then null.
                val iconUrlStr = taskObj?.optString("icon_url") ?: ""
                if (!TextUtils.isEmpty(iconUrlStr)) {
                    iconUrlStr
                } else {
                    null
                }
            } else {
                null
            }
        } catch (_: Exception) {
            null
        }

        // Without an icon no view is built, and the caller only gets -102 with an empty message.
        if (imageItem != null) {
            val view = TaskEntranceView2(context, taskKey, imageItem)
            // with(PendantHelper) brings its onViewFirstShow extension into scope, and the event
            // is tagged with the task key itself.
            with(PendantHelper) { view.onViewFirstShow {
                EventTracker.trackEvent("do_task_show",  "task_name" to taskKey)
            } }
            callback.onSuccess(AppPendantView(view))
        } else {
            callback.onFailed(-102, "")
        }
    }

    fun createMealPendant(context: Context, callback: IPendantViewCreatedCallback<IMealPendantView>) {
        // The three built-in pendants share this check: when no activity is found behind the
        // context they fail with -101 and build no view.
        if (ContextUtils.getActivity(context) == null) {
            callback.onFailed(-101, "need activity context.")
        } else {
            val view = MealPendant(context)
            with(PendantHelper) { view.onViewFirstShow(MealTaskShowAction) }
            callback.onSuccess(MealPendantView(view))
        }
    }

    fun createSigninPendant(context: Context, callback: IPendantViewCreatedCallback<ISigninPendantView>) {
        if (ContextUtils.getActivity(context) == null) {
            callback.onFailed(-101, "need activity context.")
        } else {
            val view = SigninPendant(context)
            with(PendantHelper) { view.onViewFirstShow(SigninTaskShowAction) }
            callback.onSuccess(SigninPendantView(view))
        }
    }

    fun createTreasureBoxPendant(context: Context, callback: IPendantViewCreatedCallback<ITreasureBoxPendantView>) {
        if (ContextUtils.getActivity(context) == null) {
            callback.onFailed(-101, "need activity context.")
        } else {
            val view = TreasureChestEntrance(context)
            with(PendantHelper) { view.onViewFirstShow(TreasureBoxTaskShowAction) }
            callback.onSuccess(TreasureBoxPendantView(view))
        }
    }
}
