/*
 * Shows a dialog recommending a single novel for a new user to start reading. On init it reports a
 * show event and requests the same recommendation position as the guide screen, then fills the
 * cover, name, tags and author from the first returned novel. Every close path goes through the
 * overridden dismiss, which reports a close event.
 */
package com.hk.zalratec.module.guide

import android.content.Context
import android.os.Bundle
import api.ReaderApi
import com.hk.draberex.bean.NovelInfo
import com.hk.draberex.bean.RecommendReq
import com.hk.draberex.net.resp.BaseResp
import com.hk.zalratec.R
import com.hk.zalratec.databinding.DialogReaderGuideNovelBinding
import com.dalreto.base.ui.base.dialog.BindingDialog
import app.common.NovelHelper.setFlag
import app.common.startReader
import event.DialogAction
import kotlin.random.Random
import app.network.ApiClient
import observer.BaseObserver
import analytics.Analytics
import app.analytics2.AnalyticsHelper
import ad.util.ioThenMain
import ad.util.loadImagePlaceholder
import ad.util.setClickDebounced
import ad.util.visible
class ReaderGuideDialog(context: Context) : BindingDialog<DialogReaderGuideNovelBinding>(context) {

    override val layoutId: Int = R.layout.dialog_reader_guide_novel


    private fun getReaderNovelList() {
        ApiClient.getInstance().create(ReaderApi::class.java)
            .queryRecommendPosition(RecommendReq("start_read_guide_rec"))
            .ioThenMain()
            .subscribe(object : BaseObserver<BaseResp<List<NovelInfo>>>(this) {
                // A failed request closes the dialog, and that also reports a close through
                // dismiss.
                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    dismiss()
                }

                override fun onNext(t: BaseResp<List<NovelInfo>>) {
                    // The dialog closes when the response flag is false, the data is null, or the
                    // list is empty.
                    if (t.isFlag && t.data != null) {
                        val list = t.data ?: emptyList()
                        if (list.isNullOrEmpty()) {
                            dismiss()
                            return
                        }
                        // The list is known to be non-empty at this point, so the early return
                        // never triggers.
                        val novel = list.firstOrNull() ?: return
                        setFlag("key_local_new_user_read_guide")
                        binding.imBookCover.loadImagePlaceholder(novel.image_url, 6, R.mipmap.ic_book_default)
                        binding.tvScoreNotice.text = "超${Random.nextInt(90, 100)}%人好评"
                        binding.tvName.text = novel.name
                        // Keywords are split on commas: "a,b,c" shows a and b and ignores c, "a"
                        // shows only the first tag, and an empty string still yields one empty tag
                        // that is made visible.
                        novel.keyword?.let { labels ->
                            val list = labels.split(",")
                            if (list.size == 1) {
                                binding.tvTag1.text = list[0]
                                binding.tvTag1.visible()
                            } else if (list.size > 1) {
                                binding.tvTag1.text = list[0]
                                binding.tvTag2.text = list[1]
                                binding.tvTag1.visible()
                                binding.tvTag2.visible()
                            }
                        }
                        binding.tvAuthor.text = "${novel.author} 著"
                        // Tapping read starts the reader, reports a click, and then dismisses,
                        // which adds a close event.
                        binding.tvReader.setClickDebounced {
                            novel.startReader(mContext, "new_user_read_guide")
                            Analytics.reportDialog(
                                "new_user_reader_guide",
                                DialogAction.click
                            )
                            dismiss()
                        }
                        AnalyticsHelper.trackExpose(novel.id, "new_user_read_guide")
                    } else {
                        dismiss()
                    }
                }
            })
    }

    /**
     * Every dismissal reports close, whether it comes from an error, an empty result, the read
     * button or the close icon.
     */
    override fun dismiss() {
        super.dismiss()
        Analytics.reportDialog(
            "new_user_reader_guide",
            DialogAction.close
        )
    }

    /**
     * The dialog width is set to 0.7 of the base dialog's reference width.
     */
    override val widthRate: Float
        get() = 0.7f

    override fun init(savedInstanceState: Bundle?) {
        // Reported before the request, so a show event is logged even when the dialog closes right
        // away because of an error.
        Analytics.reportDialog(
            "new_user_reader_guide",
            DialogAction.show
        )
        getReaderNovelList()

        // The close icon dismisses first, so close is reported before cancle.
        binding.imDismiss.setClickDebounced {
            dismiss()
            Analytics.reportDialog(
                "new_user_reader_guide",
                DialogAction.cancle
            )
        }

    }
}
