/*
 * Shows the detail of one notice. It reads a NoticeMessageRes from the "key_notice_data" intent
 * extra and fills the title and time views directly. The HTML content is turned into a Spanned
 * with images on an io thread, and the result is set on the main thread. That subscription is kept
 * in contentDisposable and disposed in onDestroy, so a late result is dropped after the page
 * closes.
 */
package com.hk.zalratec.module.mine.message

import ad.util.setClickDebounced
import analytics.ActivityPageMap
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spanned
import app.common.StringUtils
import com.hk.draberex.bean.NoticeMessageRes
import com.hk.zalratec.R
import com.hk.zalratec.databinding.ActivityMessageDetailBinding
import com.dalreto.base.ui.base.activity.BaseMvvmNoVmActivity
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject

class NoticeDetailActivity : BaseMvvmNoVmActivity<ActivityMessageDetailBinding>(),ScreenAutoTracker {
    private var noticeMessageRes: NoticeMessageRes? = null
    /**
     * Holds the content conversion so onDestroy can cancel it.
     */
    private var contentDisposable: Disposable? = null
    override fun getScreenUrl(): String {
        return try {
            ActivityPageMap.pageNames[NoticeDetailActivity::class.java.name] as String
        } catch (e: Exception) {
            e.printStackTrace()
            NoticeDetailActivity::class.java.name
        }
    }

    override fun initForSave(bundle: Bundle?) {
        noticeMessageRes = intent.getSerializableExtra("key_notice_data") as? NoticeMessageRes
        // finish() does not stop this method, so the views below are still bound through safe
        // calls on a possibly null notice.
        if (noticeMessageRes == null) {
            finish()
        }
        binding.toolbarTitleView.text = "通知详情"
        binding.titleView.text = noticeMessageRes?.title
        binding.timeView.text = noticeMessageRes?.create_time
        // post defers the work until the content view has been attached. The view itself is handed
        // to fromHtmlWithImages.
        binding.contentView.post {
            // Build the HTML content on the io scheduler, then show it on the main thread
            contentDisposable = Observable.create(ObservableOnSubscribe<Spanned> {
                val span = StringUtils.fromHtmlWithImages(binding.contentView, noticeMessageRes?.content)
                it.onNext(span)
                it.onComplete()
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Runs on the main thread, since only the main thread may touch the view.
                    binding.contentView.text = it
                }
        }

        binding.ivBack.setClickDebounced {
            finish()
        }
    }

    override fun getLayoutId() = R.layout.activity_message_detail

    override fun onDestroy() {
        // Disposed before super.onDestroy(), so a conversion still running cannot set text on a
        // destroyed page.
        contentDisposable?.dispose()
        super.onDestroy()
    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject? = null
    companion object {
        fun startNoticeDetailActivity(context: Context, res: NoticeMessageRes) {
            val intent = Intent(context, NoticeDetailActivity::class.java)
            // The key must match the one read in initForSave.
            intent.putExtra("key_notice_data", res)
            context.startActivity(intent)
        }

    }

}
