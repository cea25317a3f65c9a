/*
 * Shows a full-width, bottom-anchored dialog when leaving search, listing recommended novels
 * fetched from the "search_exit_rec" recommend position. init wires the buttons, builds the list
 * adapter and sends the first request. The refresh button repeats that request, and the list is
 * replaced only when a response succeeds. The close icon, back key and exit button all lead to
 * CallBack.sureExit, while tapping a book leads to toOtherReader. Analytics record show, cancel
 * and click here, and the dismiss override records close.
 */
package com.hk.zalratec.module.search

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import app.analytics2.AnalyticsHelper
import event.DialogAction
import ad.util.loadImagePlaceholder
import analytics.Analytics
import ad.util.setClickDebounced
import api.ReaderApi
import app.network.ApiClient
import observer.BaseObserver
import app.common.StringUtils
import com.hk.draberex.bean.NovelInfo
import com.hk.draberex.bean.RecommendReq
import com.hk.draberex.net.resp.BaseResp
import com.hk.zalratec.R
import com.hk.zalratec.databinding.BinderReaderExitRecBinding
import com.hk.zalratec.databinding.DialogSearchExitRecBinding
import com.dalreto.base.ui.base.dialog.BindingDialog
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BindingItemAdapter
import com.dalreto.base.ui.widget.recycleview.multitype.MultiTypeAdapter2
import io.reactivex.android.schedulers.AndroidSchedulers

//退出时的推荐弹窗
class SearchExitRecDialog constructor(
    mContext: Context,
    val callBack: CallBack
) : BindingDialog<DialogSearchExitRecBinding>(mContext) {

    /**
     * Assigned in init before the first reqRec call, so the safe call in onNext finds it set.
     */
    private var adapterHelper:MultiTypeAdapter2? = null
    override val layoutId: Int
        get() = R.layout.dialog_search_exit_rec

    override fun init(savedInstanceState: Bundle?) {
        // Only show is reported here; the matching close event comes from the dismiss override.
        Analytics.reportDialogEvent("search_exit_rec", DialogAction.show)
        // The close icon goes through onBackPressed, so it acts exactly like the back key: cancel
        // event, dismiss, then sureExit.
        binding.ivClose.setClickDebounced {
            onBackPressed()
        }
        binding.tvExit.setClickDebounced {
            // Reported before dismiss, so analytics receive cancel and then close.
            Analytics.reportDialogEvent("search_exit_rec", DialogAction.cancle)
            dismiss()
            // sureExit runs after dismiss, so the dialog is already closing when the caller
            // carries out the exit.
            callBack.sureExit()
        }
        binding.tvFresh.setClickDebounced {
            reqRec()
        }
        // Load-more is off, so the list only shows what the latest successful reqRec set.
        // NovelInfo is the only registered item type.
        adapterHelper =  MultiTypeAdapter2.create(binding.bookList).setLoadMoreEnabled(false).build().register(NovelInfo::class.java,object :BindingItemAdapter<NovelInfo,BinderReaderExitRecBinding>(){
            override fun getViewLayoutId(): Int = R.layout.binder_reader_exit_rec

            override fun coverBinding(
                mBinding: BinderReaderExitRecBinding,
                item: NovelInfo,
                position: Int,
                payloads: MutableList<Any>?
            ) {
                mBinding.imBookCover.loadImagePlaceholder(item.image_url, 4)
                mBinding.bookName.text = item.name
                mBinding.description.text = item.desc_info
                // Picks the finished label when completed() is true and the serializing label
                // otherwise.
                var stateStr = context.getString(
                    if (item.completed()) R.string.book_state_end else R.string.book_state_serialize
                )
                // The tag line combines category, state and the word count shortened by
                // formatWanCount, followed by the 字 suffix.
                var tagStr = context.getString(
                    R.string.book_short_detail,
                    item.category_name,
                    stateStr,
                    StringUtils.formatWanCount(item.word_count.toString()+"")+"字"
                )
                mBinding.tag.text = tagStr
                // Exposure is tracked on every bind, so a row that is bound again after scrolling
                // is reported again.
                AnalyticsHelper.trackExpose(item.id, "recommend_search_exit")
            }

            override fun onItemClick(view: View?, position: Int, item: NovelInfo) {
                super.onItemClick(view, position, item)
                // The reader callback runs first, then the click event. dismiss then adds the
                // close event.
                callBack.toOtherReader(item)
                Analytics.reportDialogEvent("search_exit_rec", DialogAction.click)
                dismiss()
            }

        })
        reqRec()

    }

    private fun reqRec() {
        ApiClient.getInstance()
            .create(ReaderApi::class.java)
            .queryRecommendPosition(RecommendReq("search_exit_rec"))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResp<List<NovelInfo>>>(this@SearchExitRecDialog) {
                override fun onNext(result: BaseResp<List<NovelInfo>>) {
                    // Responses without the success flag or without data are ignored, and the
                    // current list stays on screen.
                    if (result.isFlag && result.data != null) {
                        adapterHelper?.setItems(result.data, true, true)
                    }
                }
            })
    }
    /**
     * Shared by the back key and the close icon, and follows the same cancel, dismiss, sureExit
     * order as the exit button.
     */
    override fun onBackPressed() {
        Analytics.reportDialogEvent("search_exit_rec", DialogAction.cancle)
        dismiss()

        callBack.sureExit()
    }

    /**
     * Every dismissal, whether from exit, close, back or an item click, reports close after the
     * base dismiss.
     */
    override fun dismiss() {
        super.dismiss()
        Analytics.reportDialogEvent("search_exit_rec", DialogAction.close)
    }

    /**
     * Full width, bottom gravity and the bottom animation together make the dialog slide up as a
     * bottom sheet.
     */
    override val widthRate: Float
        get() = 1f
    override val animationId: Int
        get() = R.style.AnimBottom

    override val gravity: Int
        get() = Gravity.BOTTOM

}
