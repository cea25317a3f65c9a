/*
 * A full-width bottom dialog that lists novels from the "txt_exit_before15_rec" recommendation
 * position. init wires the close, exit and refresh buttons, registers a NovelInfo binder on the
 * list adapter, and then requests the list. Refresh repeats the same request. The close icon, back
 * and exit each dismiss the dialog and call callBack.sureExit. Tapping a book calls
 * callBack.toOtherReader and dismisses. Every dismissal reports a close event, so an exit reports
 * cancel and then close.
 */
package com.hk.zalratec.module.read

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import analytics.Analytics
import api.ReaderApi
import com.hk.draberex.bean.NovelInfo
import com.hk.draberex.bean.RecommendReq
import com.hk.draberex.net.resp.BaseResp
import com.hk.zalratec.R
import com.hk.zalratec.databinding.BinderReaderExitRecBinding
import com.hk.zalratec.databinding.DialogReadExitRecListBinding
import com.dalreto.base.ui.base.dialog.BindingDialog
import com.dalreto.base.ui.widget.recycleview.multitype.MultiTypeAdapter2
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BindingItemAdapter
import event.DialogAction
import ad.util.setClickDebounced
import com.dalreto.base.ext.loadRoundedImage
import app.common.StringUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import observer.BaseObserver
import app.network.ApiClient
import app.analytics2.AnalyticsHelper

class ReadExitRecListDialog(
    mContext: Context,
    val callBack: CallBack
) :
    BindingDialog<DialogReadExitRecListBinding>(mContext) {

    override val gravity: Int
        get() = Gravity.BOTTOM

    override val widthRate: Float
        get() = 1.0f

    override val layoutId: Int
        get() = R.layout.dialog_read_exit_rec_list

    override val animationId: Int
        get() = R.style.AnimBottom

    /**
     * Built in init before the first reqRec, and reqRec reaches it only through a null-safe call.
     */
    private var adapterHelper: MultiTypeAdapter2? = null

    override fun init(savedInstanceState: Bundle?) {
        Analytics.report("read_exit_rec_list", DialogAction.show)
        // Routed through onBackPressed, so the close icon reports cancel and calls sureExit just
        // like the system back.
        binding.ivClose.setClickDebounced { onBackPressed() }
        binding.tvExit.setClickDebounced {
            Analytics.report("read_exit_rec_list", DialogAction.cancle)
            dismiss()
            callBack.sureExit()
        }
        binding.tvFresh.setClickDebounced {
            reqRec()
        }
        // Load-more is off, so the list holds only the items that reqRec sets.
        adapterHelper = MultiTypeAdapter2.create(binding.rvBook)
            .setLoadMoreEnabled(false)
            .build()
            .register(NovelInfo::class.java, object :
                BindingItemAdapter<NovelInfo, BinderReaderExitRecBinding>() {
                override fun coverBinding(
                    binding: BinderReaderExitRecBinding,
                    item: NovelInfo,
                    position: Int,
                    payloads: List<Any?>?
                ) {
                    binding.imBookCover.loadRoundedImage(item.image_url, 4)
                    binding.bookName.text = item.name
                    binding.description.text = item.desc_info
                    // Fills book_short_detail with the category, a finished or serializing label
                    // chosen by completed(), and the word count formatted by
                    // StringUtils.formatWanCount with 字 appended.
                    binding.tag.text = context.getString(
                        R.string.book_short_detail,
                        item.category_name,
                        context.getString(
                            if (item.completed()) R.string.book_state_end else R.string.book_state_serialize
                        ),
                        "${StringUtils.formatWanCount("${item.word_count}")}字"
                    )
                    // Exposure is reported each time this binder runs for an item, so a row that
                    // is bound again reports again.
                    AnalyticsHelper.trackExpose(item.id, "reader_exit_list_recommend")
                }

                override fun getViewLayoutId(): Int = R.layout.binder_reader_exit_rec

                override fun onItemClick(v: View?, position: Int, item: NovelInfo) {
                    super.onItemClick(v, position, item)
                    // The callback runs before the click is reported and before dismiss, which
                    // then reports close.
                    callBack.toOtherReader(item)
                    Analytics.report("read_exit_rec_list", DialogAction.click)
                    dismiss()
                }
            })
        reqRec()
    }

    private fun reqRec() {
        ApiClient.getInstance().create(ReaderApi::class.java)
            .queryRecommendPosition(RecommendReq("txt_exit_before15_rec"))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResp<List<NovelInfo>>>(this) {
                override fun onNext(result: BaseResp<List<NovelInfo>>) {
                    // Only a flagged response with non-null data replaces the items, and any other
                    // response leaves the current list unchanged.
                    if (result.isFlag && result.data != null) {
                        adapterHelper?.setItems(result.data, true, true)
                    }
                }
            })
    }

    override fun onBackPressed() {
        Analytics.report("read_exit_rec_list", DialogAction.cancle)
        dismiss()
        callBack.sureExit()
    }

    /**
     * Every path that dismisses comes through here, so the close event follows the base dismiss.
     */
    override fun dismiss() {
        super.dismiss()
        Analytics.report("read_exit_rec_list", DialogAction.close)
    }

}
