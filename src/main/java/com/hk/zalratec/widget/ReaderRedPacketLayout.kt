/*
 * Reader-page entry for a coin reward. On construction it applies the current theme colours,
 * requests the reward progress and hides itself. The progress callback then shows the coin count
 * and sizes a shadow bar to the read progress, or keeps the view invisible when there is no
 * reward. bindTheme and animateVisibility are public so callers can run them again when the theme
 * or chapter changes. A tap opens the task centre.
 */
package com.hk.zalratec.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.analytics2.AnalyticsHelper
import app.redpacket.IntegralTaskManager
import app.reward2.IntegralManager
import ad.util.gone
import ad.util.invisible
import ad.util.setClickDebounced
import ad.util.setDrawableRight
import ad.util.visible
import com.hk.zalratec.R
import com.hk.zalratec.databinding.LayoutReaderRedPacketBinding
import com.hk.zalratec.module.read.SettingManager
import analytics.Analytics

// 阅读页金币奖励入口
class ReaderRedPacketLayout(
    private val mContext: Context,
    attrs: AttributeSet?
) : FrameLayout(mContext, attrs) {
    private val binding: LayoutReaderRedPacketBinding

    init {
        val inflater = LayoutInflater.from(getContext())
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_reader_red_packet, this, true)
        bindTheme()
        animateVisibility()

        AnalyticsHelper.trackEventValues("csj_integral_reader_gold")

        // The view starts gone and comes back only when something calls visible(), for example the
        // progress callback started above.
        gone()
        setClickDebounced {
            Analytics.onEvent("csj_integral_reader_gold", null)
            // The cast throws ClassCastException if the view was created with a context that is
            // not an Activity.
            IntegralManager.openTaskCenter(mContext as Activity)
        }
    }

    fun bindTheme() {
        val isDarkTheme = SettingManager.getInstance().isDeepTheme
        binding.tvShadow.setEnabledPlus(!isDarkTheme)
        binding.tvGold.setEnabledPlus(!isDarkTheme)
        // The alpha bytes are 0x33 (about 20% grey) in the dark theme and 0x0D (about 5% black) in
        // the light theme, so the card stays a faint tint over the page.
        binding.cardRoot.setCardBackgroundColor(Color.parseColor(if (isDarkTheme) "#33999999" else "#0D000000"))
        binding.tvGold.setDrawableRight(if (isDarkTheme) R.mipmap.ic_text_arrow_dark else R.mipmap.ic_text_arrow)
        binding.imIcon.setImageResource(if (isDarkTheme) R.mipmap.ic_text_gold_dark else R.mipmap.ic_text_gold)
    }

    fun animateVisibility(isChapterPrice: Boolean = false) {
        //章节收费时隐藏
        if (isChapterPrice) {
            // invisible() keeps the view's layout space, so the rest of the layout does not shift
            // on a paid chapter.
            invisible()
            return
        }

        IntegralTaskManager.getReadRewardProgress { rewardNum, readProgress ->
            if (rewardNum > 0) {
                binding.tvGold.setText(rewardNum.toString() + "金币")
                val params = binding.tvShadow.layoutParams
                // For example, a 300 px card with readProgress 0.4 gives a 120 px shadow. If the
                // card has not been laid out yet, getWidth() returns 0 and the bar has no width.
                params.width = (binding.cardRoot.getWidth() * readProgress).toInt()
                binding.tvShadow.setLayoutParams(params)
                visible()
            } else {
                invisible()
            }
        }
    }
}
