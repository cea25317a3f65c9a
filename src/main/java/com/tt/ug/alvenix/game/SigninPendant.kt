/*
 * Shows a fixed-size sign-in entrance view that, when clicked, starts the sign_in reward task
 * through AlveNixManager.goReward. A loading flag ignores repeat clicks until the flow ends. When
 * the flow ends, signinPendantEventCallback.onDismiss is called: on a success without an expose
 * view, on that view's dismiss event, or on any failure. Each accepted click logs a do_task_click
 * event.
 */
package com.tt.ug.alvenix.game

import com.tt.ug.le.game.AlveNixConfigManager
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.bytedance.ug.luckycat_pangle_sdk.R
import com.bytedance.ug.sdk.luckycat.api.callback.IGoRewardCallback
import com.bytedance.ug.sdk.luckycat.api.model.SchemaModel
import com.bytedance.ug.sdk.luckycat.api.view.IEventListener
import com.bytedance.ug.sdk.luckycat.api.view.IExposeView
import com.bytedance.ug.sdk.luckycat.api.view.ITaskEntrance
import com.bytedance.ug.sdk.luckycat.utils.UIUtils
import org.json.JSONObject

class SigninPendant : FrameLayout, ITaskEntrance {

    /**
     * Set on click and cleared only by a "dismiss" event, a success without an expose view, or
     * onFail. Until then, further clicks are ignored.
     */
    private var loading = false

    var signinPendantEventCallback: SigninPendantEventCallback? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)
    /**
     * All constructors end here, and super receives only the context. The child is sized 66 by 73
     * dp, converted to pixels for the current screen density.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context) {
        addView(LayoutInflater.from(context).inflate(R.layout.luckcat_sign_in_entrance, null, false), FrameLayout.LayoutParams(
            UIUtils.dip2Px(context, 66f).toInt(),
            UIUtils.dip2Px(context, 73f).toInt(),
        ))
        setOnClickListener {
            if (loading) {
                return@setOnClickListener
            }
            loading = true
            // The task is chosen by the task_key query parameter of this intent URL, and no page
            // options are set.
            val schemaModel = SchemaModel.Builder()
                .setUrl("intent://get_reward?task_key=sign_in")
                .build()
            AlveNixManager.getInstance().goReward(context, schemaModel, object : IGoRewardCallback {
                override fun onSuccess(rewardDataObj: JSONObject?, exposeView: IExposeView?) {
                    // With no expose view there is no dismiss event to wait for, so the flow ends
                    // right away.
                    if (exposeView == null) {
                        loading = false
                        signinPendantEventCallback?.onDismiss()
                        return
                    }
                    exposeView?.registerListener(object : IEventListener {
                        override fun onEvent(eventName: String, data: MutableMap<String, String>?) {
                            when(eventName) {
                                "dismiss" -> {
                                    loading = false
                                    signinPendantEventCallback?.onDismiss()
                                }
                            }
                        }
                    })
                }

                override fun onFail(code: Int, msg: String?) {
                    loading = false
                    // Failures other than the first value of CODE_USER_CANCEL show a sign-in
                    // failure toast; onDismiss runs in every case.
                    if (code != IGoRewardCallback.CODE_USER_CANCEL.first) {
                        AlveNixConfigManager.getInstance().showToast(context, "签到失败，请稍后重试")
                    }
                    signinPendantEventCallback?.onDismiss()
                }

            })
            // Logged once per accepted click, right after goReward is called; clicks ignored while
            // loading are not logged.
            EventTracker.trackEvent("do_task_click", "task_name" to "sign_in")
        }
    }

    override fun create(x: Float, y: Float) {
    }

    override fun destroy() {
    }

    /**
     * The entrance hands itself to the host as its view; create, destroy and refresh are left
     * empty.
     */
    override fun getView(): View {
        return this
    }

    override fun refresh() {
    }
}
