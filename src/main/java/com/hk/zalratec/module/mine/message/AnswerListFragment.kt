/*
 * Lists the replies to the user's feedback, using one item binder in a RecyclerView adapter.
 * initForSave builds the adapter and then calls getNoticeList. That method fetches the whole list
 * and switches loadSirService between the empty, error and success states. Tapping an unread item
 * calls commitAnswerRead, which marks the reply read on the server. It then updates the local
 * item, redraws its row and refetches the red-point state. The retry action shows the loading
 * state and repeats the fetch.
 */
package com.hk.zalratec.module.mine.message

import ad.util.getColorLegacy
import ad.util.gone
import ad.util.visible
import android.os.Bundle
import android.view.View
import api.BookShelfRecommender
import api.ReaderApi
import app.util.NetworkUtils
import app.network.ApiClient
import com.hk.draberex.bean.AnswerMessageRes
import com.hk.draberex.net.req.BaseReq
import com.hk.draberex.net.resp.BaseResp
import com.hk.zalratec.R
import com.hk.zalratec.databinding.BinderMessageAnswerBinding
import com.hk.zalratec.databinding.FragmentMessageBinding
import com.hk.zalratec.service.req.AnswerReaderReq
import com.dalreto.base.ui.base.fragment.BaseMvvmNoVmFragment
import com.dalreto.base.ui.widget.recycleview.multitype.MultiTypeAdapter2
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BindingItemAdapter
import observer.BaseObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import loadsir.DataErrorCallback
import loadsir.EmptyMessageAnswerCallback
import app.loadsir.LoadingCallback
import loadsir.NetErrorCallback

class AnswerListFragment : BaseMvvmNoVmFragment<FragmentMessageBinding>() {
    /**
     * Null until initForSave builds it, so callbacks reach it through a safe call.
     */
    var multiAdapterHelper: MultiTypeAdapter2? = null
    override fun initForSave(bundle: Bundle?) {
        loadSirService.toString()
        // Load-more is off because one request returns the whole list, with no paging.
        multiAdapterHelper = MultiTypeAdapter2.create(binding.rvMessage)
            .setLoadMoreEnabled(false)
            .build()
            .register(
                AnswerMessageRes::class.java,
                object :
                    BindingItemAdapter<AnswerMessageRes, BinderMessageAnswerBinding>() {
                    override fun getViewLayoutId() = R.layout.binder_message_answer

                    override fun coverBinding(
                        binding: BinderMessageAnswerBinding,
                        item: AnswerMessageRes,
                        position: Int,
                        payloads: MutableList<Any>?
                    ) {
                        super.coverBinding(binding, item, position, payloads)
                        binding.titleView.text = item.advice_content
                        binding.timeView.text = item.reply_time
                        binding.descView.text = item.reply_content
                        // Read items hide the red dot and grey both texts. Unread items show the
                        // dot and use stronger colours. Both branches set every colour, because
                        // rows are recycled and may carry the other state's colours.
                        if (item.isRead) {
                            binding.tvMessageRedPoint.gone()
                            binding.replyStatusView.setTextColor(
                                bActivity.getColorLegacy(
                                    R.color.color_999999
                                )
                            )
                            binding.titleView.setTextColor(
                                bActivity.getColorLegacy(
                                    R.color.color_999999
                                )
                            )
                        } else {
                            binding.tvMessageRedPoint.visible()
                            binding.replyStatusView.setTextColor(
                                bActivity.getColorLegacy(
                                    R.color.color_mm
                                )
                            )
                            binding.titleView.setTextColor(
                                bActivity.getColorLegacy(
                                    R.color.color_2e2e2e
                                )
                            )
                        }
                    }

                    override fun onItemClick(
                        view: View?,
                        position: Int,
                        item: AnswerMessageRes
                    ) {
                        // Only unread items trigger the server call. The detail page opens at once
                        // either way and does not wait for the mark-read result.
                        if (!item.isRead) {
                            commitAnswerRead(item, position)
                        }
                        AnswerDetailActivity.startNoticeDetailActivity(bActivity, item)
                    }
                });
        getNoticeList()
    }

    private fun commitAnswerRead(item: AnswerMessageRes, position: Int) {
        // The row position is captured at click time and reused when the response arrives.
        ApiClient.getInstance().create(ReaderApi::class.java).markReplyRead(
            AnswerReaderReq(item.id)
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResp<Boolean>>(this) {
                override fun onComplete() {
                    super.onComplete()
                    // onComplete runs after a finished request even when the flag is false, so the
                    // red-point state is refetched then too. It does not run on error.
                    BookShelfRecommender.fetchRedPointState()
                }

                override fun onNext(resp: BaseResp<Boolean>) {
                    // Only a true flag changes the local item, so a refused request leaves the row
                    // unread.
                    if (resp.isFlag) {
                        item.read = 1
                        multiAdapterHelper?.notifyItemChanged(position)
                    }
                }
            })
    }

    private fun getNoticeList() {
        ApiClient.getInstance().create(ReaderApi::class.java).queryAnswerList(BaseReq())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResp<List<AnswerMessageRes>>>(this) {
                override fun onError(t: Throwable) {
                    super.onError(t)
                    // Network availability decides between the data-error page and the
                    // network-error page. The same choice is repeated below for failed responses.
                    if (NetworkUtils.isNetworkAvailable()) {
                        loadSirService.showCallback(DataErrorCallback::class.java)
                    } else {
                        loadSirService.showCallback(NetErrorCallback::class.java)
                    }
                }

                override fun onNext(resp: BaseResp<List<AnswerMessageRes>>) {
                    // A false flag or null data counts as a failure. An empty list shows the
                    // dedicated empty page instead of a blank list.
                    if (resp.isFlag && resp.data != null) {
                        if (resp.data.isEmpty()) {
                            loadSirService.showCallback(EmptyMessageAnswerCallback::class.java)
                        } else {
                            multiAdapterHelper?.setItems(resp.data, true, true)
                            loadSirService.showSuccess()
                        }
                    } else {
                        if (NetworkUtils.isNetworkAvailable()) {
                            loadSirService.showCallback(DataErrorCallback::class.java)
                        } else {
                            loadSirService.showCallback(NetErrorCallback::class.java)
                        }
                    }
                }
            })
    }

    override fun onLoadRetryClick() {
        // Shows the loading page first, so the error page is replaced while the new request runs.
        loadSirService.showCallback(LoadingCallback::class.java)
        getNoticeList()
    }

    /**
     * The state pages cover only the list view.
     */
    override fun getLoadSirTarget() = binding.rvMessage

    override val layoutId get() = R.layout.fragment_message
}
