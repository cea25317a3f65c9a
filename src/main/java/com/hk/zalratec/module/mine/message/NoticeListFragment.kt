/*
 * Fetches the notice list once the view is set up and shows it in a RecyclerView, opening a detail
 * screen when a row is tapped. initForSave builds the adapter with a single binder for
 * NoticeMessageRes and then calls getNoticeList. The response decides the page state through
 * loadSirService. A usable non-empty list fills the adapter, and a usable empty list shows the
 * empty-notice view. A rejected response or a failed request shows a data error or a network
 * error, depending on connectivity. A retry click switches back to the loading view and repeats
 * the request.
 */
package com.hk.zalratec.module.mine.message

import ad.util.gone
import ad.util.loadImagePlaceholder
import ad.util.setDrawableLeft
import ad.util.visible
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import api.ReaderApi
import app.util.NetworkUtils
import app.network.ApiClient
import observer.BaseObserver
import com.hk.draberex.bean.NoticeMessageRes
import com.hk.draberex.net.req.BaseReq
import com.hk.draberex.net.resp.BaseResp
import com.hk.zalratec.R
import com.hk.zalratec.databinding.BinderMessageNoticeBinding
import com.hk.zalratec.databinding.FragmentMessageBinding
import com.dalreto.base.ui.base.fragment.BaseMvvmNoVmFragment
import com.dalreto.base.ui.widget.recycleview.multitype.MultiTypeAdapter2
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BindingItemAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import loadsir.DataErrorCallback
import loadsir.EmptyMessageNoticeCallback
import app.loadsir.LoadingCallback
import loadsir.NetErrorCallback

class NoticeListFragment : BaseMvvmNoVmFragment<FragmentMessageBinding>() {

    /**
     * Assigned in initForSave before the first request, and the ?. call in onNext skips setItems
     * while it is still null.
     */
    var multiAdapterHelper: MultiTypeAdapter2? = null

    /**
     * Sends one queryNotices call with an empty BaseReq and observes on the main thread, because
     * every branch below changes views.
     */
    private fun getNoticeList() {
        ApiClient.getInstance()
            .create(ReaderApi::class.java)
            .queryNotices(BaseReq())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResp<List<NoticeMessageRes>>>(this) {
                // A failure is reported as a data error when a network is available and as a
                // network error otherwise.
                override fun onError(t: Throwable) {
                    super.onError(t)
                    if (NetworkUtils.isNetworkAvailable()) {
                        loadSirService.showCallback(DataErrorCallback::class.java)
                    } else {
                        loadSirService.showCallback(NetErrorCallback::class.java)
                    }
                }

                override fun onNext(resp: BaseResp<List<NoticeMessageRes>>) {
                    // A response counts as usable only when isFlag is set and data is non-null, so
                    // an empty but usable list shows the empty-notice view and not an error.
                    if (resp.isFlag && resp.data != null) {
                        if (resp.data.isEmpty()) {
                            loadSirService.showCallback(EmptyMessageNoticeCallback::class.java)
                        } else {
                            multiAdapterHelper?.setItems(resp.data, true, true)
                            loadSirService.showSuccess()
                        }
                    } else {
                        // A rejected or data-less response uses the same connectivity split as
                        // onError.
                        if (NetworkUtils.isNetworkAvailable()) {
                            loadSirService.showCallback(DataErrorCallback::class.java)
                        } else {
                            loadSirService.showCallback(NetErrorCallback::class.java)
                        }
                    }
                }

            })
    }

    override val layoutId get() = R.layout.fragment_message

    override fun initForSave(savedInstanceState: Bundle?) {
        binding.rvMessage.setBackgroundResource(R.color.color_f6f7fa)
        loadSirService.toString()
        // Load-more is turned off because the whole list arrives in a single unpaged response.
        multiAdapterHelper = MultiTypeAdapter2
            .create(binding.rvMessage)
            .setLoadMoreEnabled(false)
            .build()
            .register(NoticeMessageRes::class.java, object :
                BindingItemAdapter<NoticeMessageRes, BinderMessageNoticeBinding>() {
                override fun getViewLayoutId() = R.layout.binder_message_notice

                override fun coverBinding(
                    binding: BinderMessageNoticeBinding,
                    item: NoticeMessageRes, position: Int, payloads: MutableList<Any>?,
                ) {
                    super.coverBinding(binding, item, position, payloads)
                    binding.tvTitle.text = item.title
                    binding.tvCreateTime.text = item.create_time
                    binding.tvDescription.text = item.description
                    // An empty or null cover hides the image view, and any other value is loaded
                    // with the default book drawable as placeholder before the view is shown.
                    if (TextUtils.isEmpty(item.cover)) {
                        binding.imCover.gone()
                    } else {
                        binding.imCover.loadImagePlaceholder(
                            item.cover,
                            placeholderResId = R.drawable.ic_book_default
                        )
                        binding.imCover.visible()
                    }
                    // Only an exact "activity" category gets the activity label and icon, and
                    // every other value, null included, gets the system-notice label and icon.
                    if (TextUtils.equals("activity", item.category)) {
                        binding.tvCategory.text = "活动通知"
                        binding.tvCategory.setDrawableLeft(R.mipmap.ic_hdtz)
                    } else {
                        binding.tvCategory.setDrawableLeft(R.mipmap.ic_xttz)
                        binding.tvCategory.text = "系统通知"
                    }
                }

                // Passes the tapped NoticeMessageRes to the detail screen.
                override fun onItemClick(view: View?, position: Int, item: NoticeMessageRes) {
                    NoticeDetailActivity.startNoticeDetailActivity(bActivity, item)
                }
            })
        // The first load runs after the adapter is built, so a fast response already has a target
        // for setItems.
        getNoticeList()
    }

    /**
     * The loading, empty and error views are shown in place of the notice RecyclerView.
     */
    override fun getLoadSirTarget(): RecyclerView {
        return binding.rvMessage
    }

    /**
     * Shows the loading view first so that the error view is replaced while the request is
     * running.
     */
    override fun onLoadRetryClick() {
        loadSirService.showCallback(LoadingCallback::class.java)
        getNoticeList()
    }
}
