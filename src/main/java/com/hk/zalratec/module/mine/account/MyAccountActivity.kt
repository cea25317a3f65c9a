/*
 * Shows the user's two gold balances, with buttons for the record tabs and a recharge dialog.
 * initForSave binds each button once. The three record buttons go through intoAccountDetail with
 * indexes that match the tab order in AccountDetailActivity. Balances are read from the session in
 * onResume rather than once at setup, so values that changed while another screen was on top
 * appear on return.
 */
package com.hk.zalratec.module.mine.account

import android.content.Intent
import android.os.Bundle
import analytics.ActivityPageMap
import ad.util.setClickDebounced
import app.common.AppSession
import com.gyf.immersionbar.ImmersionBar
import com.hk.zalratec.R
import com.hk.zalratec.databinding.ActivityMyAccountBinding
import com.hk.zalratec.module.read.RechargeSpDialog
import com.dalreto.base.ui.base.activity.BaseMvvmNoVmActivity
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import org.json.JSONObject

class MyAccountActivity : BaseMvvmNoVmActivity<ActivityMyAccountBinding>(),
    ScreenAutoTracker {
    override fun getScreenUrl(): String? {
        // Falls back to the class name when no page name is mapped.
        return (ActivityPageMap.pageNames[this::class.java.name]
            ?: javaClass.name)
    }

    override fun getTrackProperties(): JSONObject? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_account
    }

    override fun initForSave(bundle: Bundle?) {
        ImmersionBar.with(this).fitsSystemWindows(true).init()
        binding.ivBack.setClickDebounced { finish() }
        binding.tvRechargeRecord.setClickDebounced { intoAccountDetail(0) }
        binding.tvGiftRecord.setClickDebounced { intoAccountDetail(1) }
        binding.tvConsumeRecord.setClickDebounced { intoAccountDetail(2) }
        binding.tvRecharge.setClickDebounced { view->
            with(RechargeSpDialog(view.context, false, 0L)) {
                show()
            }
        }
    }

    /**
     * Passes the index as DEFAULT_INDEX; the target clamps out-of-range values to the first tab.
     */
    fun intoAccountDetail(index: Int) {
        Intent(
            bActivity,
            AccountDetailActivity::class.java
        ).apply {
            putExtra(DEFAULT_INDEX, index)
            bActivity.startActivity(this)
        }
    }

    override fun onResume() {
        super.onResume()
        val user = AppSession.getInstance().userEntity
        // A missing user or field shows 0. normalGold goes to balanceText and giveGold goes to
        // rechargeText.
        val normalGold = user?.normalGold ?: 0
        val giveGold = user?.giveGold ?: 0
        binding.balanceText.text = normalGold.toString()
        binding.rechargeText.text = giveGold.toString()
    }
}
