/*
 * Provides an abstract floating task entrance that inflates a subclass-supplied layout into itself
 * and adds itself to, or removes itself from, the hosting Activity's content frame. Subclasses
 * supply getLayoutId and onViewCreated, then use the protected helpers, which all go through
 * AlveNixManager. checkTaskReward reads a task's state, goReward and goRewardBySchema open a
 * reward page, and checkAndGoReward chains the two. Results reach callers through the optional
 * JSONObject callback, and failures surface as toasts via showToast. Besides taskKey, the only
 * mutable state is a per-instance view cache and the two tap timestamps used by isRapidClick.
 */
package com.tt.ug.alvenix.game

import com.tt.ug.le.game.AlveNixConfigManager
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.bytedance.ug.luckycat_pangle_sdk.R
import com.bytedance.ug.sdk.luckycat.api.callback.ICheckRewardCallback
import com.bytedance.ug.sdk.luckycat.api.callback.IGoRewardCallback
import com.bytedance.ug.sdk.luckycat.api.model.CheckRewardResult
import com.bytedance.ug.sdk.luckycat.api.model.SchemaModel
import com.bytedance.ug.sdk.luckycat.api.view.IExposeView
import com.bytedance.ug.sdk.luckycat.api.view.ITaskEntrance
import com.bytedance.ug.sdk.luckycat.utils.Logger
import org.json.JSONObject
import java.util.HashMap

abstract class TaskEntranceView : FrameLayout, ITaskEntrance {

    private val logTag = "TaskEntrance"

    constructor(context: Context) : super(context) {
        inflateLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateLayout(context)
    }

    /**
     * The property initializer for taskKey runs before this body, so the assignment is kept and is
     * already readable from onViewCreated during inflation.
     */
    constructor(context: Context, taskKey:String):super(context){
        this.taskKey = taskKey
        inflateLayout(context)
    }
    var taskKey:String? = null

    override fun refresh() {
    }

    /**
     * Resolved on first use only; create and destroy both check for an Activity before touching
     * it, so the cast is never reached with a non-Activity context.
     */
    private val contentViewLazy: Lazy<FrameLayout> = lazy {
        val activity = context as Activity
        activity.window.decorView.findViewById<FrameLayout>(android.R.id.content)
    }

    private val contentView: FrameLayout by contentViewLazy


    /**
     * Places this view at x, y in the content frame's coordinates and raises it above its siblings
     * before adding it; with a non-Activity context it only logs.
     */
    override fun create(x: Float, y: Float) {
        if (context != null && context is Activity) {
            setX(x)
            setY(y)
            bringToFront()
            contentView.addView(this)
        } else {
            Logger.d(logTag, "Context is null or not activity.")
        }
    }

    override fun destroy() {
        if (context is Activity) {
            contentView.removeView(this)
        }
    }
    override fun getView(): View {
        return this
    }

    /**
     * Called from every constructor, so onViewCreated runs while the base class is still
     * constructing: a subclass's properties with initializers are not set yet, and those
     * initializers overwrite anything onViewCreated assigned to them.
     */
    private fun inflateLayout(context: Context) {
        val view = inflate(context, getLayoutId(), this)
        onViewCreated(view)
    }

    abstract fun onViewCreated(view: View)

    abstract fun getLayoutId(): Int

    private var viewCache: java.util.HashMap<Int, View?>? = null

    /**
     * Passes the result's data to function only on success with non-null data; failures are
     * dropped without a toast or callback.
     */
    protected fun checkTaskReward(taskKey: String, function: ((JSONObject?) -> Unit)? = null) {
        AlveNixManager.getInstance().checkTaskReward(taskKey, object : ICheckRewardCallback {
            override fun onFail(errCode: Int, msg: String?) {}

            override fun onSuccess(checkRewardResult: CheckRewardResult) {
                if (function != null && checkRewardResult.data != null) {
                    function.invoke(checkRewardResult.data)
                }
            }
        })
    }

    /**
     * Maps only "sign_in" and "treasure" to fixed get_reward intent URLs; any other key does
     * nothing and function is never called.
     */
    protected fun goReward(taskKey: String, function: ((JSONObject?) -> Unit)? = null) {
        when (taskKey) {
            "sign_in" -> {
                goRewardBySchema(
                    SchemaModel.Builder().setUrl("intent://get_reward?task_key=sign_in").build(), function
                )
            }
            "treasure" -> {
                goRewardBySchema(
                    SchemaModel.Builder().setUrl("intent://get_reward?task_key=treasure").build(), function
                )
            }
        }
    }

    /**
     * The callback can fire twice: once with the check data and again with the task data from the
     * opened page.
     */
    protected fun checkAndGoReward(taskKey: String, function: ((JSONObject?) -> Unit)? = null) {
        AlveNixManager.getInstance().checkTaskReward(taskKey, object : ICheckRewardCallback {

            override fun onSuccess(checkRewardResult: CheckRewardResult) {
                checkRewardResult.run {
                    // status 0: reward not collected yet; the meal task always opens its page
                    if (taskStatus == 0 || taskKey == "meal") {
                        goRewardByResult(checkRewardResult)
                    }
                    if (function != null && data != null) {
                        function.invoke(data)
                    }
                }
            }

            override fun onFail(errCode: Int, msg: String?) {
                showToast(msg)
            }

            // Opens the schema returned by the check; meal pages are shown without the title bar
            // and status bar.
            private fun goRewardByResult(result: CheckRewardResult) {
                val builder = SchemaModel.Builder().setUrl(result.schema)
                if (taskKey == "meal") {
                    builder.setHideBar(true).setHideStatusBar(true)
                }
                AlveNixManager.getInstance().goReward(context, builder.build(), object : IGoRewardCallback {
                    override fun onSuccess(taskData: JSONObject?, view: IExposeView?) {
                        if (function != null && taskData != null) {
                            function.invoke(taskData)
                        }
                    }

                    override fun onFail(errCode: Int, msg: String?) {
                        showToast(msg)
                    }
                })
            }
        })
    }

    /**
     * On failure function receives null after the toast and log, so callers can tell failure
     * apart; success passes taskData through even when it is null.
     */
    protected fun goRewardBySchema(schema: SchemaModel, function: ((JSONObject?) -> Unit)? = null) {
        AlveNixManager.getInstance().goReward(context, schema, object : IGoRewardCallback {
            override fun onSuccess(taskData: JSONObject?, view: IExposeView?) {
                function?.invoke(taskData)
            }

            override fun onFail(errCode: Int, msg: String?) {
                showToast(context.getString(R.string.task_sign_in_fail))
                Logger.e(logTag, "goReward error $errCode $msg")
                function?.invoke(null)
            }
        })
    }

    /**
     * A null message shows nothing.
     */
    protected fun showToast(msg: String?) {
        msg?.let {
            AlveNixConfigManager.getInstance().showToast(context, it)
        }
    }

    private var lastTapTime: Long = 0
    private var previousTapTime: Long = 0

    /**
     * Compares this tap with the previous one, so taps at 1000 and 1300 ms give 300 < 500 and
     * return true; the first call compares against 0 and returns false.
     */
    protected fun isRapidClick(): Boolean {
        previousTapTime = lastTapTime
        lastTapTime = System.currentTimeMillis()
        return lastTapTime - previousTapTime < 500
    }

    /**
     * 通过调用这个方法可以返回view缓存的字段
     * @param id 返回的view的id
     * @return View
     */
    open fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A null from findViewById is stored as null, which the next call treats as a miss and
        // searches again, so only found views are effectively cached.
        var cache = viewCache!![id]
        if (cache == null) {
            cache = this.findViewById(id)
            viewCache!![id] = cache
        }
        return cache
    }

    /**
     * 清除缓存的View
     */
    open fun clearViewCache() {
        // Needed after children are replaced, otherwise findCachedView keeps returning the old
        // views.
        viewCache?.clear()
    }
}
