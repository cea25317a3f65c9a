/*
 * Hosts a task-tab fragment taken from RewardSDK inside fl_container and tells it whether the tab
 * is visible. createFragment does nothing until IntegralManager reports it is initialized, so it
 * runs once at setup and again on each IntegralInitSuccessEvent. The iFragment reference it stores
 * is the state the lifecycle hooks share, and while it is null they do nothing. Saved state is
 * emptied on save.
 */
package com.hk.zalratec.module.integral

import analytics.ActivityPageMap
import android.os.Bundle
import app.common.RxBus
import app.image.LogUtils
import app.reward2.IntegralManager
import com.bytedance.pangrowth.reward.api.RewardSDK
import com.bytedance.ug.sdk.luckycat.api.callback.ITaskTabCallback
import com.bytedance.ug.sdk.luckycat.api.view.ITaskTabFragment
import com.hk.draberex.bean.rxbus.IntegralInitSuccessEvent
import com.hk.zalratec.R
import com.hk.zalratec.databinding.FragmentIntegralBinding
import com.dalreto.base.ui.base.fragment.BaseMvvmNoVmFragment
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import org.json.JSONObject

/**
 * 积分任务页，承载 RewardSDK 提供的任务页面
 */
class IntegralTabFragment : BaseMvvmNoVmFragment<FragmentIntegralBinding>(),
    ScreenAutoTracker {
    /**
     * Null until createFragment gets past its initialization guard; every caller uses safe calls,
     * so lifecycle events before then are ignored.
     */
    private var iFragment: ITaskTabFragment? = null
    override val layoutId get() = R.layout.fragment_integral

    private fun createFragment() {
        // Leaves the container empty while IntegralManager is uninitialized; the event
        // subscription in initForSave calls this again later.
        if (!IntegralManager.instance.initialized) {
            return
        }
        iFragment = RewardSDK.getTaskTabFragment()
        iFragment?.setTaskTabCallback(object : ITaskTabCallback {
            override fun onClose() {
            }
            override fun onWebViewShow() {
                LogUtils.debug("TTIntegralManager", "webview ready")
            }
        })
        iFragment?.let {
            it.getFragment()?.let { fragment ->
                childFragmentManager.beginTransaction().apply {
                    // replace rather than add, so a second call (direct call plus event) swaps the
                    // hosted page instead of stacking another one.
                    replace(R.id.fl_container, fragment)
                }.commit()
            }
        }
        LogUtils.warn("TTIntegralManager", "获取账户信息： " + (RewardSDK.getAccount()))
    }

    override fun getScreenUrl(): String? {
        return try {
            // Falls back to the class name if the page-map lookup throws.
            ActivityPageMap.pageNames.get(IntegralTabFragment::class.java.name)
        } catch (e: Exception) {
            e.printStackTrace()
            IntegralTabFragment::class.java.name
        }
    }

    override fun initForSave(savedInstanceState: Bundle?) {
        // Subscribed before the direct call below: if initialization finishes later, the event
        // fills the container; if it is already done, the direct call does.
        addReqDisposable(RxBus.getInstance().toObservable(IntegralInitSuccessEvent::class.java).subscribe {
            createFragment()
        })
        createFragment()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            iFragment?.onTabInvisible()
        } else {
            iFragment?.onTabVisible()
        }
    }

    override fun onPause() {
        super.onPause()
        iFragment?.onTabInvisible()
    }

    override fun onResume() {
        super.onResume()
        iFragment?.onTabVisible()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Empties the bundle after super has written to it, so none of those entries are kept for
        // recreation.
        outState.clear()
    }

    override fun getTrackProperties(): JSONObject? {
        return null
    }
}
