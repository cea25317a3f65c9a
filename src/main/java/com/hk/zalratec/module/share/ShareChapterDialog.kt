/*
 * Full-screen dialog that renders a chapter excerpt as a card and shares it as an image. The card
 * shows the book cover, title, author, chapter name, the excerpt, the date taken from server time,
 * and a QR code for the book's share link. The QR code is fetched asynchronously from init, so a
 * capture taken before that response arrives has no QR image. Every share or save action captures
 * the ll_container view through getViewBitmap. The result is then passed to a WeChat image share,
 * or written to storage once write permission is granted.
 */
package com.hk.zalratec.module.share

import android.Manifest
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ad.util.loadImagePlaceholder
import ad.util.setClickDebounced
import ad.util.toPx
import api.ReaderApi
import app.analytics2.AnalyticsHelper
import app.common.AppSession
import app.common.DateUtils
import app.common.StringUtils
import app.common.ToastUtils
import qrcode.QrCodeUtils
import app.feedback.ServerTime
import app.hash.HashUtils
import app.image.ScreenUtils
import app.network.ApiClient
import com.hk.draberex.bean.NovelInfo
import com.hk.draberex.net.resp.BaseResp
import com.hk.zalratec.R
import com.hk.zalratec.module.bookshelf.local.FileIOUtils
import com.hk.zalratec.module.read.SettingManager
import com.hk.zalratec.module.read.setting.PageStyle
import com.dalreto.base.ui.base.dialog.BaseDialog
import com.dalreto.base.utils.rx.permission.RxPermissions
import observer.BaseObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import share.WeChatShare

class ShareChapterDialog(mContext: Context, val book: NovelInfo, val chapterName: String, var content: String) : BaseDialog(mContext) {

    override val gravity: Int
        get() = Gravity.BOTTOM

    override val widthRate: Float
        get() = 1f

    /**
     * The dialog's height is the full screen height; together with a widthRate of 1 and
     * fullScreen() in onStart, it fills the display.
     */
    override val height: Int
        get() = ScreenUtils.getScreenHeight()

    override val animationId: Int
        get() = 0

    /**
     * The dark layout is used when the effective style (realPageStyle) is night or the configured
     * style (pageStyle) is blue; the two checks read different properties.
     */
    override val layoutId: Int = if (SettingManager.getInstance().realPageStyle == PageStyle.THEME_NIGHT ||
        SettingManager.getInstance().pageStyle == PageStyle.THEME_BLUE) {
        R.layout.dialog_share_chapter_dark
    } else {
        R.layout.dialog_share_chapter
    }

    override fun init(savedInstanceState: Bundle?) {
        AnalyticsHelper.trackEventValues("event_user_share", "分享章节拉起")
        findViewById<ImageView>(R.id.im_cover).loadImagePlaceholder(
            book.image_url,
            2,
            R.drawable.ic_book_default
        )

        findViewById<TextView>(R.id.tv_book_name).text = book.name
        findViewById<TextView>(R.id.tv_author).text = book.author + "著"
        findViewById<TextView>(R.id.tv_chapter_name).text = chapterName
        // The prefixed text is written back to the content property, so content afterwards holds
        // exactly what the TextView shows.
        content = StringUtils.IDEOGRAPHIC_SPACE + content
        // Drop a single trailing line break
        if (content.endsWith("\n")) {
            // Only one newline is removed, for example "abc\n\n" becomes "abc\n".
            content.substring(0, content.length - 1).apply {
                content = this
            }
        }
        findViewById<TextView>(R.id.tv_content).text = content
        // The excerpt date comes from ServerTime rather than the device clock, formatted as
        // yyyy/MM/dd.
        val date = DateUtils.formatDateWithPattern(ServerTime.instance.serverDate, "yyyy/MM/dd")
        findViewById<TextView>(R.id.tv_time).text = "- 摘录于$date"

        // The QR request runs while the remaining views are bound; its image is set later on the
        // main thread.
        fetQrCode()
        findViewById<View>(R.id.tv_share_wx).setClickDebounced {
            AnalyticsHelper.trackEventValues("event_user_share", "分享章节到微信")
            // The Moments button below differs only in passing true instead of false as the second
            // argument.
            WeChatShare(mContext, AppSession.getInstance().wxAppId).shareImage(getViewBitmap(), false)
        }
        findViewById<View>(R.id.tv_share_friend).setClickDebounced {
            AnalyticsHelper.trackEventValues("event_user_share", "分享章节到朋友圈")
            WeChatShare(mContext, AppSession.getInstance().wxAppId).shareImage(getViewBitmap(), true)
        }
        findViewById<View>(R.id.tv_cancel).setClickDebounced {
            dismiss()
        }
        findViewById<View>(R.id.tv_save_picture).setClickDebounced {
            AnalyticsHelper.trackEventValues("event_user_share", "分享章节保存图片")
            // mContext is cast to Activity, so this dialog must be built with an Activity context
            // or the cast throws.
            RxPermissions(mContext as Activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe { grant ->
                if (grant) {
                    // Naming the file by current milliseconds gives each save a distinct file name
                    // unless two saves fall in the same millisecond.
                    val saveFileName = "${System.currentTimeMillis()}.jpg"
                    val file = FileIOUtils.saveBitmap(mContext, saveFileName, getViewBitmap())
                    // The toast text embeds whatever FileIOUtils.saveBitmap returned after the
                    // /sdcard prefix.
                    ToastUtils.showShortToast("图片已保存至/sdcard$file 文件夹")
                } else {
                    ToastUtils.showShortToast("请开启SD卡存储权限，进行保存图片")
                }
            }

        }
    }

    override fun onStart() {
        super.onStart()
        // Called after super.onStart so that the window exists when the full-screen adjustment is
        // applied.
        fullScreen()
    }

    /**
     * Draws the container at its current laid-out size into a new ARGB_8888 bitmap;
     * Bitmap.createBitmap throws if the width or height is zero.
     */
    private fun getViewBitmap(): Bitmap {
        val container = findViewById<View>(R.id.ll_container)
        val returnedBitmap = Bitmap.createBitmap(container.width, container.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(returnedBitmap)
        container.draw(canvas)
        return returnedBitmap
    }

    /**
     * Uses the same share-URL request as the book dialog, but encodes the URL into a QR code
     * instead of sharing it.
     */
    private fun fetQrCode() {
        val novelHash = HashUtils.hashOrEmpty(book.id)
        ApiClient.getInstance().create(ReaderApi::class.java)
            .getBookShareUrl(book.id, novelHash)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResp<String>>() {
                override fun onSubscribe(disposable: Disposable) {
                    super.onSubscribe(disposable)
                    addReqDisposable(disposable)
                }

                override fun onNext(resp: BaseResp<String>) {
                    if (resp.isFlag && !resp.data.isNullOrEmpty()) {
                        // A 44 dp side is converted to pixels and used for both width and height,
                        // so the QR code is square.
                        val diminsoin = 44.toPx()
                        (findViewById<View>(R.id.im_qr_code) as ImageView).setImageBitmap(QrCodeUtils.createQrCode(resp.data, diminsoin, diminsoin))
                    }
                }
            })
    }
}
