/*
 * A dialog with width rate 0.8533 that shows one novel from the "second_chapter_exit_rec"
 * recommendation position. init reports the show event, wires the close icon to report cancel and
 * dismiss, and then requests recommendations. Only the first novel of a flagged, non-null response
 * is shown, tracked for exposure and made clickable. Tapping it opens the reader at its default
 * position with the "exit_reader_recommend" source and then dismisses. Every dismissal reports
 * close.
 */
package com.hk.zalratec.module.read

import android.content.Context
import android.os.Bundle
import analytics.Analytics
import api.ReaderApi
import com.hk.draberex.bean.NovelInfo
import com.hk.draberex.bean.RecommendReq
import com.hk.draberex.net.resp.BaseResp
import com.hk.zalratec.R
import com.hk.zalratec.databinding.DialogReaderExitRecBinding
import com.dalreto.base.ui.base.dialog.BindingDialog
import event.DialogAction
import ad.util.setClickDebounced
import com.dalreto.base.ext.loadRoundedImage
import app.common.NovelHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import observer.BaseObserver
import app.network.ApiClient
import app.analytics2.AnalyticsHelper

//退出
class ReaderExitRecDialog(
    mContext: Context
) :
    BindingDialog<DialogReaderExitRecBinding>(mContext) {

    override val widthRate: Float
        get() = 0.8533f

    override val layoutId: Int
        get() = R.layout.dialog_reader_exit_rec

    override fun init(savedInstanceState: Bundle?) {
        Analytics.report("reader_exit_rec", DialogAction.show)
        binding.ivClose.setClickDebounced {
            Analytics.report("reader_exit_rec", DialogAction.cancle)
            dismiss()
        }
        reqRec()
    }

    private fun reqRec() {
        ApiClient.getInstance().create(ReaderApi::class.java)
            .queryRecommendPosition(RecommendReq("second_chapter_exit_rec"))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResp<List<NovelInfo>>>(this) {
                override fun onNext(result: BaseResp<List<NovelInfo>>) {
                    if (result.isFlag && result.data != null) {
                        // An empty list shows nothing, and the background has no click action from
                        // this code until a novel arrives.
                        result.data?.firstOrNull()?.let { novel ->
                            binding.tvBookName.text = novel.desc_info
                            // Uses bimage_url rather than the image_url used by the list dialog.
                            binding.imBookCover.loadRoundedImage(novel.bimage_url, 5)
                            AnalyticsHelper.trackExpose(novel.id, "exit_reader_recommend")
                            binding.bg.setClickDebounced {
                                NovelHelper.openReaderDefaultPos(
                                    novel,
                                    mContext,
                                    "exit_reader_recommend"
                                )
                                dismiss()
                            }
                        }
                    }
                }
            })
    }

    /**
     * The close event is reported after the base dismiss on every path, including a tap on the
     * book.
     */
    override fun dismiss() {
        super.dismiss()
        Analytics.report("reader_exit_rec", DialogAction.close)
    }

}
