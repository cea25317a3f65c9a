/*
 * Bottom-sheet dialog that shares a novel in one of three ways: to a WeChat chat, to WeChat
 * Moments, or by copying its link. Each button logs an analytics event and then calls share with
 * different flags. share first loads the cover bitmap on an io thread. It then asks the reader API
 * for a share URL and, on a usable response, either copies the URL or sends a webpage share, and
 * then dismisses. The request's disposable is registered with the dialog through addReqDisposable.
 */
package com.hk.zalratec.module.share

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import app.analytics2.AnalyticsHelper
import app.common.AppSession
import app.common.StringUtils
import app.hash.HashUtils
import app.image.loadBitmap
import api.ReaderApi
import ad.util.setClickDebounced
import app.network.ApiClient
import com.hk.draberex.bean.NovelInfo
import com.hk.draberex.net.resp.BaseResp
import com.hk.zalratec.R
import com.dalreto.base.ui.base.dialog.BaseDialog
import observer.BaseObserver
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import share.WeChatShare

class ShareBookDialog(mContext: Context, private val novelInfo: NovelInfo, private val deepTheme: Boolean) : BaseDialog(mContext) {

    override val gravity: Int
        get() = Gravity.BOTTOM

    override val widthRate: Float
        get() = 1f

    override val animationId: Int
        get() = R.anim.dialog_bottom_in

    /**
     * deepTheme is read once, at construction, so the layout cannot change for the life of this
     * dialog.
     */
    override val layoutId: Int = if (deepTheme) {
        R.layout.dialog_share_deep
    } else {
        R.layout.dialog_share
    }

    /**
     * The first analytics call records that the dialog was opened, separately from the per-button
     * events below.
     */
    override fun init(savedInstanceState: Bundle?) {
        AnalyticsHelper.trackEventValues("event_user_share", "分享书籍拉起")
        findViewById<View>(R.id.tv_share_wx).setClickDebounced {
            AnalyticsHelper.trackEventValues("event_user_share", "分享书籍到微信")
            share()
        }
        findViewById<View>(R.id.tv_share_friend).setClickDebounced {
            AnalyticsHelper.trackEventValues("event_user_share", "分享书籍到朋友圈")
            share(toWxFriend = true)
        }
        findViewById<View>(R.id.tv_copy_link).setClickDebounced {
            AnalyticsHelper.trackEventValues("event_user_share", "分享书籍复制链接")
            share(isCopy = true)
        }
        findViewById<View>(R.id.tv_cancel).setClickDebounced {
            dismiss()
        }
    }

    /**
     * isCopy is checked first and wins over toWxFriend, so share(isCopy = true) copies the link
     * whatever toWxFriend is; with both flags false the webpage goes to a WeChat chat.
     */
    private fun share(toWxFriend: Boolean = false, isCopy: Boolean = false) {
        // The id's hash is sent together with the raw id to the share-URL endpoint.
        val novelHash = HashUtils.hashOrEmpty(novelInfo.id)
        // The cover is loaded off the main thread before the share link is requested
        Observable.just(1)
            .map {
                loadBitmap(mContext, novelInfo.image_url)
            }
            .subscribeOn(Schedulers.io())
            .subscribe({ bitmap ->
                if (bitmap != null) {
                    // The share URL is requested only after a non-null cover has loaded; if the
                    // cover fails to load, no request is made and the dialog stays open.
                    ApiClient.getInstance().create(ReaderApi::class.java)
                        .getBookShareUrl(novelInfo.id, novelHash)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : BaseObserver<BaseResp<String>>() {
                            override fun onSubscribe(disposable: Disposable) {
                                super.onSubscribe(disposable)
                                // Hands the request's disposable to the dialog so the dialog holds
                                // a reference to this in-flight call.
                                addReqDisposable(disposable)
                            }

                            override fun onNext(resp: BaseResp<String>) {
                                // The dialog is dismissed only when the response is flagged
                                // successful and carries a non-empty URL; otherwise it stays open
                                // and the user can tap again.
                                if (resp.isFlag && !resp.data.isNullOrEmpty()) {
                                    if (isCopy) {
                                        StringUtils.copyToClipboard(mContext, resp.data)
                                    } else {
                                        // The cover bitmap loaded earlier is passed with the book
                                        // name and description, and toWxFriend is forwarded
                                        // unchanged.
                                        WeChatShare(mContext, AppSession.getInstance().wxAppId).shareWebpage(resp.data, novelInfo.name, novelInfo.desc_info, bitmap, toWxFriend)
                                    }
                                    dismiss()
                                }
                            }
                        })
                }
            }, { })
    }
}
