/*
 * Shows the detail of one reply to the user's feedback. The companion starter puts an
 * AnswerMessageRes into the intent under "key_notice_data". initForSave reads it back, fills the
 * title, time and content views, and shows a feedback row whose debounced click opens
 * FeedbackActivity. getScreenUrl gives the page name for screen tracking and falls back to the
 * class name.
 */
package com.hk.zalratec.module.mine.message

import ad.util.setClickDebounced
import ad.util.visible
import analytics.ActivityPageMap
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.hk.draberex.bean.AnswerMessageRes
import com.hk.zalratec.R
import com.hk.zalratec.databinding.ActivityMessageDetailBinding
import com.hk.zalratec.module.mine.FeedbackActivity
import com.dalreto.base.ui.base.activity.BaseMvvmNoVmActivity
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.codes.TabType
import org.json.JSONException
import org.json.JSONObject

class AnswerDetailActivity : BaseMvvmNoVmActivity<ActivityMessageDetailBinding>(),
    ScreenAutoTracker {
    private var noticeMessageRes: AnswerMessageRes? = null
    override fun getScreenUrl(): String {
        return try {
            // If the map has no entry or a non-string entry for this class, the cast throws and
            // the catch returns the class name instead.
            ActivityPageMap.pageNames[AnswerDetailActivity::class.java.name] as String
        } catch (e: Exception) {
            e.printStackTrace()
            AnswerDetailActivity::class.java.name
        }
    }

    override fun initForSave(bundle: Bundle?) {
        noticeMessageRes = intent.getSerializableExtra("key_notice_data") as? AnswerMessageRes
        // finish() does not return from this method, so the bindings below still run; the safe
        // calls keep a null message from throwing.
        if (noticeMessageRes == null) {
            finish()
        }
        binding.toolbarTitleView.text = "回复详情"
        binding.rlFeedback.visible()
        binding.titleView.text = noticeMessageRes?.advice_content
        binding.timeView.text = noticeMessageRes?.reply_time
        binding.contentView.text = noticeMessageRes?.reply_content
        binding.rlFeedback.setClickDebounced {
            val intent = Intent(bActivity, FeedbackActivity::class.java)
            // These extras tell FeedbackActivity which page opened it and which tab the submission
            // comes from.
            intent.putExtra("from_intent", AnswerDetailActivity::class.java.simpleName)
            intent.putExtra("submit_from", TabType.我的.value)
            intent.putExtra("novel_id", "0")
            startActivity(intent)
        }

        binding.ivBack.setClickDebounced {
            finish()
        }
    }

    override fun getLayoutId() = R.layout.activity_message_detail

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject? = null
    companion object {
        fun startNoticeDetailActivity(context: Context, res: AnswerMessageRes) {
            val intent = Intent(context, AnswerDetailActivity::class.java)
            // The key must match the one read in initForSave.
            intent.putExtra("key_notice_data", res)
            context.startActivity(intent)
        }

    }

}
