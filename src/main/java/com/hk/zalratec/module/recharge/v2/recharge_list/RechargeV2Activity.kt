/*
 * Hosts the recharge screen: it wires the back and customer-service buttons, then places a
 * RechargeFragment into fl_container and passes it the recharge scene that startMethod put in the
 * launch intent. The scene travels as its enum name under the key key_recharge_scene, first as an
 * intent extra and then as a fragment argument, so both sides must use the same key. It also
 * reports a page name for screen tracking.
 */
package com.hk.zalratec.module.recharge.v2.recharge_list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import analytics.ActivityPageMap
import app.analytics2.AnalyticsHelper
import app.codes.TabType
import app.image.StatusBarUtils
import com.dalreto.base.constant.StatusBarStyle
import ad.util.setClickDebounced
import com.gyf.immersionbar.ImmersionBar
import com.hk.zalratec.R
import com.hk.zalratec.databinding.ActivityRechargeV2Binding
import com.hk.zalratec.module.mine.FeedbackActivity
import com.hk.zalratec.module.mine.MineFragment
import com.hk.zalratec.module.read.RechargeScene
import com.dalreto.base.ui.base.activity.BaseMvvmNoVmActivity
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import org.json.JSONObject

class RechargeV2Activity : BaseMvvmNoVmActivity<ActivityRechargeV2Binding>(), ScreenAutoTracker {
    companion object {
        /**
         * Launches the screen; only the scene's enum name is passed, so the receiver gets a
         * string, not the enum.
         */
        fun startMethod(context: Context, scene: RechargeScene) {
            context.startActivity(
                Intent(context, RechargeV2Activity::class.java).apply {
                    putExtra("key_recharge_scene", scene.name)
                }
            )
        }
    }

    override fun getScreenUrl(): String {
        return try {
            // A missing or non-string entry makes the cast throw, and the catch falls back to the
            // full class name.
            ActivityPageMap.pageNames.get(RechargeV2Activity::class.java.name) as String
        } catch (e: Exception) {
            e.printStackTrace()
            RechargeV2Activity::class.java.name
        }
    }

    override fun initForSave(bundle: Bundle?) {
        // Adds the status bar height to the back button's top margin so the button sits below the
        // status bar.
        ImmersionBar.setTitleBarMarginTop(this, binding.ivBack)
        StatusBarUtils.setStatusBarStyle(StatusBarStyle.WHITE_SYSTEM_BAR, window)
        binding.ivBack.setClickDebounced {
            finish()
        }
        binding.ivCustomer.setClickDebounced {
            // Opens feedback with MineFragment as the source, the TabType value as submit_from and
            // novel_id set to "0".
            Intent(this, FeedbackActivity::class.java).apply {
                putExtra("from_intent", MineFragment::class.java.simpleName)
                putExtra("submit_from", TabType.开通会员.value)
                putExtra("novel_id", "0")
            }.also {
                AnalyticsHelper.trackEventValues("mine", "开通会员", "问题反馈")
                startActivity(it)
            }
        }
        val rechargeFragment = RechargeFragment()
        val bundle1 = Bundle()
        // If the activity was started without the extra, null is stored, and the fragment receives
        // no scene.
        bundle1.putString("key_recharge_scene", intent.getStringExtra("key_recharge_scene"))
        rechargeFragment.arguments = bundle1
        supportFragmentManager.beginTransaction().replace(R.id.fl_container, rechargeFragment)
            .commit()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_recharge_v2
    }

    override fun getTrackProperties(): JSONObject? {
        return null
    }

}
