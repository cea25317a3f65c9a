/*
 * View that, when tapped, claims one task's reward in two requests and reports the result by
 * toast. A tap first calls checkTaskReward with the task key. On success, the returned schema is
 * passed to goReward, and the JSON from that call builds a message from reward_amount and
 * reward_type. A failure at either step shows a toast, and code 90041 gets a different message
 * from every other code. The ITaskEntrance methods other than getView do nothing.
 */
package com.tt.ug.alvenix.game

import com.tt.ug.le.game.AlveNixConfigManager
import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bytedance.ug.luckycat_pangle_sdk.R
import com.bytedance.ug.sdk.luckycat.api.callback.ICheckRewardCallback
import com.bytedance.ug.sdk.luckycat.api.callback.IGoRewardCallback
import com.bytedance.ug.sdk.luckycat.api.model.CheckRewardResult
import com.bytedance.ug.sdk.luckycat.api.model.SchemaModel
import com.bytedance.ug.sdk.luckycat.api.view.IExposeView
import com.bytedance.ug.sdk.luckycat.api.view.ITaskEntrance
import org.json.JSONObject

/**
 * 单个任务入口视图，点击后领取该任务的奖励
 */
@SuppressLint("ViewConstructor")
class TaskEntranceView2 @JvmOverloads constructor(context: Context, val taskKey: String, val iconUrl:String, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) :
        FrameLayout(context),
        ITaskEntrance {

    /**
     * Holds the schema from the latest successful check and is overwritten on each tap; a null or
     * empty value ends the flow with no toast.
     */
    private var schema: String? = null

    init {
        // The view is inflated with no parent and then added with wrap-content parameters, so the
        // layout root's own parameters are not used.
        addView(LayoutInflater.from(context).inflate(R.layout.luckcat_zlink_entrance, null, false),
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        val ivIcon = findViewById<ImageView>(R.id.iv_zlink_task_entrance)
        AlveNixConfigManager.getInstance().loadImage(iconUrl, ivIcon, context.getDrawable(R.drawable.alvenix_webview_loading))

        setOnClickListener {
            AlveNixManager.getInstance().checkTaskReward(taskKey,
                    object : ICheckRewardCallback {
                        override fun onFail(code: Int, msg: String?) {
                            AlveNixConfigManager.getInstance().showToast(context, if (code == 90041)  "恭喜发财" else "领取失败，请稍后重试")
                        }

                        override fun onSuccess(checkRewardResult: CheckRewardResult) {
                            schema = checkRewardResult.schema
                            if (!TextUtils.isEmpty(schema)) {
                                AlveNixManager.getInstance().goReward(context, SchemaModel.Builder().setUrl(schema).build(), object : IGoRewardCallback {
                                    override fun onFail(code: Int, msg: String?) {
                                        AlveNixConfigManager.getInstance().showToast(context, if (code == 90041)  "恭喜发财" else "领取失败，请稍后重试")
                                    }

                                    override fun onSuccess(json: JSONObject?, exposeView: IExposeView?) {
                                        // Both fields must be non-empty. optString returns an
                                        // empty string for a missing key, and a null json makes
                                        // both checks null, so a reply that lacks either field
                                        // shows nothing.
                                        if (!TextUtils.isEmpty(json?.optString("reward_type")) && !TextUtils.isEmpty(json?.optString("reward_amount"))) {
                                            val sb = StringBuilder()
                                                    .append("恭喜获得").append(json?.optString("reward_amount"))
                                            // Only the exact type "rmb" labels the amount as cash,
                                            // and any other type is labelled as gold coins; for
                                            // example, amount 100 with type rmb gives 恭喜获得100现金.
                                            if (json?.optString("reward_type")?.contentEquals("rmb") == true) {
                                                sb.append("现金")
                                            } else {
                                                sb.append("金币")
                                            }
                                            AlveNixConfigManager.getInstance().showToast(context, sb.toString())
                                        }
                                    }
                                })
                            }
                        }
                    })
            // This runs after checkTaskReward is called, so every tap is tracked whatever the
            // outcome.
            EventTracker.trackEvent("do_task_click", "task_name" to taskKey)
        }
    }

    override fun getView(): View {
        return this
    }

    override fun create(x: Float, y: Float) {
    }

    override fun refresh() {
    }

    override fun destroy() {
    }

}
