/*
 * Renders the chapter-end coin unlock panel, which shows the user's balance and the chapter price
 * and then either unlocks the chapter or sends the user to recharge. init restores the auto-buy
 * checkbox from the "key_cancel_auto_buy_chapter" preference, which stores the inverse of the
 * checkbox, and each later toggle writes it back. bindUnlockAction reads the same preference to
 * decide whether unlocking happens at once or waits for a click. refreshStyle recolors the views
 * for the current page theme.
 */
package app.chapterend

import android.graphics.Color
import android.os.Bundle
import ad.util.getColorLegacy
import ad.util.setClickDebounced
import app.ad2.ReaderPageAdLoader
import app.common.AppSession
import app.common.PrefsHelper
import com.hk.zalratec.R
import com.hk.zalratec.databinding.DelegateUnlockBySpBinding
import com.hk.zalratec.module.read.RechargeSpDialog
import com.hk.zalratec.module.read.SettingManager

/**
 * 章节末书币解锁：展示余额与价格，余额足够时解锁章节，余额不足时引导充值。
 */
class UnlockBySpDelegate : ChapterEndDelegate<DelegateUnlockBySpBinding>() {
    override fun getLayoutId(): Int = R.layout.delegate_unlock_by_sp

    override fun init(savedInstanceState: Bundle?) {
        // The stored flag means auto-buy is cancelled, so it is negated here and again in the
        // listener below.
        binding.cbAutoBuy.isChecked = !PrefsHelper.getBoolean(
            "key_cancel_auto_buy_chapter"
        )
        binding.cbAutoBuy.setOnCheckedChangeListener { _, isChecked ->
            PrefsHelper.putBoolean("key_cancel_auto_buy_chapter", !isChecked)
        }
        refreshStyle()
    }

    override fun bindAd(readerAdLoader: ReaderPageAdLoader, position: Int) {

    }

    override fun refreshStyle() {
        val appContext = context
        val fontColor = SettingManager.getInstance().getRealPageStyle().fontColor
        val color = appContext.getColorLegacy(fontColor)
        binding.tvPrice.setTextColor(color)
        binding.tvRemain.setTextColor(color)
        val isDeepTheme = SettingManager.getInstance().isDeepTheme
        binding.tvTitle.setEnabledPlus(!isDeepTheme)
        binding.tvLeft.setEnabledPlus(!isDeepTheme)
        binding.tvRight.setEnabledPlus(!isDeepTheme)
        binding.tvToRecharge.setEnableCanClick(!isDeepTheme)
        binding.cbAutoBuy.setTextColor(
            Color.parseColor(if (isDeepTheme) "#4DFFFFFF" else "#4D000000")
        )
        binding.cbAutoBuy.setButtonDrawable(
            if (isDeepTheme) R.drawable.checkbox_auto_buy_dark else R.drawable.checkbox_auto_buy_light
        )
    }

    fun bindUnlockAction(unlockSp: Long, clickCallBack: () -> Unit) {
        val localSp = AppSession.getInstance().gold
        binding.tvRemain.text = "余额：${localSp}书币"
        binding.tvPrice.text = "价格：$unlockSp" + "书币"
        // Example: balance 120 and price 100 take this branch, but balance 0 with price 0 takes
        // the recharge branch because of the zero check.
        if (localSp != 0 && localSp >= unlockSp) {
            //余额足够：未取消自动购买时直接解锁，否则点击后解锁
            binding.tvToRecharge.text = "解锁章节 继续阅读"
            val autoBuy = PrefsHelper.getBoolean("key_cancel_auto_buy_chapter")
            // When auto-buy is not cancelled, the callback fires right away with no click;
            // otherwise the button must be tapped.
            if (!autoBuy) {
                clickCallBack()
            } else {
                binding.tvToRecharge.setClickDebounced {
                    clickCallBack()
                }
            }
        } else {
            //余额不足：点击后弹出充值弹窗
            binding.tvToRecharge.text = "余额不足 去充值"
            binding.tvToRecharge.setClickDebounced {
                RechargeSpDialog(it.context, true, unlockSp) {
                    // Setting the checkbox fires the listener from init, so the dialog's result
                    // also updates the stored preference.
                    binding.cbAutoBuy.isChecked = it
                }.show()
            }
        }
    }
}
