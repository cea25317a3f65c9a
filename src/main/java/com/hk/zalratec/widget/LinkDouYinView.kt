/*
 * Floating button that opens a Douyin user profile through a deep link. The view starts gone and
 * is shown only by updateVisibility. That method hides it when no account id is stored or the app
 * is in audit mode; otherwise it shows the button only after the stored end time has passed and
 * while the close count is below the configured maximum. Tapping close writes both of those
 * preference values, and the next updateVisibility call reads them, so callers must call
 * updateVisibility to refresh the state.
 */
package com.hk.zalratec.widget

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.analytics2.AnalyticsHelper
import app.common.AppSession
import app.common.PreferenceHelper
import app.common.ToastUtils
import app.feedback.ServerTime
import ad.util.gone
import ad.util.setClickDebounced
import ad.util.visible
import com.hk.zalratec.R
import com.hk.zalratec.databinding.LayoutLinkDouyinBinding

// 跳转抖音主页的悬浮按钮
class LinkDouYinView(
    private val mContext: Context,
    attrs: AttributeSet?
) : FrameLayout(mContext, attrs) {
    private val binding: LayoutLinkDouyinBinding
    /**
     * Read once when the view is built, so a later change to this preference is not seen by this
     * instance.
     */
    private val accountId: String = PreferenceHelper.getInstance().getString("key_douyin_account_id")

    init {
        val inflater = LayoutInflater.from(getContext())
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_link_douyin, this, true)
        gone()
        binding.imClose.setClickDebounced {
            AnalyticsHelper.trackEventValues("event_close_douyin_float_icon")
            gone()
            val localCount = PreferenceHelper.getInstance().getInt("key_local_douyin_link_icon_close_times")
            PreferenceHelper.getInstance().putInt("key_local_douyin_link_icon_close_times", localCount + 1)
            val maxDay = PreferenceHelper.getInstance().getInt("key_close_douyin_link_duration_day")
            // maxDay is Int, but multiplying by a Long literal makes the product Long; for
            // example, maxDay 3 gives an end time of server now + 259,200,000 ms.
            val endTime = ServerTime.getInstance().serverTimeMillis + maxDay * 86400000L
            PreferenceHelper.getInstance().putLong("key_local_show_douyin_link_icon_end_time", endTime)
        }
        binding.imLink.setClickDebounced {
            AnalyticsHelper.trackEventValues("event_click_douyin_float_icon")
            try {
                // If no installed app handles this scheme, startActivity throws, and the catch
                // below shows a toast instead. NEW_TASK is added because mContext need not be an
                // Activity.
                val url = "snssdk1128://user/profile/${accountId}"
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(url)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                mContext.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showShortToast("请检查是否安装了抖音App")
            }

        }
    }

    fun updateVisibility() {
        if (TextUtils.isEmpty(accountId) || AppSession.getInstance().isAuditMode()) {
            gone()
        } else {
            val localCloseTime = PreferenceHelper.getInstance().getLong("key_local_show_douyin_link_icon_end_time")
            val currentTime = ServerTime.getInstance().serverTimeMillis
            val localCount = PreferenceHelper.getInstance().getInt("key_local_douyin_link_icon_close_times")
            val  maxCount = PreferenceHelper.getInstance().getInt("key_close_douyin_link_count")
            // Both conditions must hold: with a maximum of 3, two earlier closes and an end time
            // already passed, the button shows; after a third close it stays hidden however much
            // time passes.
            if (currentTime > localCloseTime && localCount < maxCount) {
                visible()
            } else {
                gone()
            }
        }
    }
}
