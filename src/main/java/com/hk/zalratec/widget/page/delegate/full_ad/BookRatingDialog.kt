/*
 * Full-width dialog at the bottom of the screen where the reader rates a book with stars and
 * writes a comment, with the keyboard opened on the text field. The star rating is stored doubled
 * in score. On commit, the dialog posts the chapter, the text, the halved score and the book id
 * through ReaderApi, then passes the score and the resulting CommentedStatus to the subclass's
 * commitSuccess. Show, cancel and close events go to Analytics.
 */
package com.hk.zalratec.widget.page.delegate.full_ad

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import ad.util.getColorLegacy
import ad.util.gone
import ad.util.setClickDebounced
import ad.util.visible
import api.ReaderApi
import app.common.ToastUtils
import app.network.ApiClient
import com.hk.draberex.bean.CommentedStatus
import com.hk.draberex.net.req.FromReq
import com.hk.draberex.net.resp.BaseResp
import com.hk.zalratec.R
import com.hk.zalratec.databinding.DialogBookCommendBinding
import com.hk.zalratec.module.read.SettingManager
import com.dalreto.base.ui.base.dialog.BindingDialog
import observer.BaseObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import analytics.Analytics
import event.DialogAction

abstract class BookRatingDialog(
    mContext: Context,
    private val defaultIndex: Int,
    //章节序号
    private val chapterIndex: Int,
    //书籍id
    private val novelId: String?,
    val status: CommentedStatus
) :
    BindingDialog<DialogBookCommendBinding>(mContext) {


    /**
     * 0 - 10
     */
    private var score: Int = 0

    override val layoutId: Int
        get() = R.layout.dialog_book_commend

    override val widthRate: Float
        get() = 1.0f

    override val animationId: Int
        get() = R.style.AnimBottom

    override val gravity: Int
        get() = Gravity.BOTTOM

    override fun init(bundle: Bundle?) {
        Analytics.trackDialog("book_rating_dialog", DialogAction.show)
        binding.imClose.setClickDebounced {
            Analytics.trackDialog("book_rating_dialog", DialogAction.cancle)
            dismiss()
        }
        // The deep theme picks the dark close icon and passes false to setEnableCanClick on the
        // three views; it also uses grey text and hint colours for the input.
        val deepTheme: Boolean = SettingManager.getInstance().isDeepTheme
        binding.imClose.setImageResource(if (deepTheme) R.mipmap.ic_close_banner_ad_dark else R.mipmap.exit_close)
        binding.layoutContainer.setEnableCanClick(!deepTheme)
        binding.tvEvaluateText.setEnableCanClick(!deepTheme)
        binding.etContent.setEnableCanClick(!deepTheme)
        if (deepTheme) {
            binding.etContent.setTextColor(mContext.getColorLegacy(R.color.color_999999))
            binding.etContent.setHintTextColor(mContext.getColorLegacy(R.color.color_555555))
        } else {
            binding.etContent.setTextColor(mContext.getColorLegacy(R.color.color_333333))
        }
        // This needs a non-null window; the keyboard is requested with etContent as its target
        // before that field takes focus.
        WindowInsetsControllerCompat(window!!,binding.etContent).show(WindowInsetsCompat.Type.ime())
        binding.etContent.requestFocus()

        binding.rbComment.setOnRatingListener { view, score ->
            this@BookRatingDialog.score = score * 2
            binding.tvEvaluateText.text = when (score) {
                1 -> "不好看"
                2 -> "一般"
                3 -> "还行"
                4 -> "好看"
                5 -> "超好看"
                else -> "特邀点评：觉得本书怎么样？"
            }
        }
        //评分已经完成的隐藏评分栏
        if (status == CommentedStatus.COMPLETE_SCORE) {
            binding.rbComment.gone()
        } else {
            binding.rbComment.visible()
        }
        if(status == CommentedStatus.UN_COMMENTED){
            // Only an uncommented book starts at defaultIndex stars.
            binding.rbComment.setRating(defaultIndex,true)
        }
        binding.tvCommit.setClickDebounced {
            // A zero score is refused only for UN_COMMENTED; other statuses may submit without a
            // rating.
            if(score == 0 && status == CommentedStatus.UN_COMMENTED){
                ToastUtils.showShortToast("请完成评分~")
                return@setClickDebounced
            }
            // The text is read before the request, so onNext chooses the status from the text that
            // was actually sent.
            var commentText = binding.etContent.text.toString()
            ApiClient.getInstance().create(ReaderApi::class.java)
                .submitComment(
                    FromReq.create()
                    .addParam("chapter_index", chapterIndex)
                    .addParam("comments_content", commentText)
                    .addParam("comments_level", score / 2)
                    .addParam("novel_id", novelId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<BaseResp<Any>>(this@BookRatingDialog) {

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        ToastUtils.showShortToast("请求错误")
                    }
                    override fun onNext(resp: BaseResp<Any>) {
                        if (resp.isFlag){
                            // An empty comment yields COMPLETE_SCORE and any text yields FINISH;
                            // the score is passed on its 0 to 10 scale.
                            commitSuccess(score,if(TextUtils.isEmpty(commentText))CommentedStatus.COMPLETE_SCORE else CommentedStatus.FINISH)
                        }else{
                            ToastUtils.showShortToast(resp.getMsg())
                        }
                        // The dialog closes whether or not the flag was set; onError here shows a
                        // toast without calling dismiss.
                        dismiss()
                    }
                })
        }
    }

    abstract fun commitSuccess(score:Int,commentedStatus: CommentedStatus)

    override fun dismiss() {
        super.dismiss()
        // This is logged after the parent dismiss, so each call to dismiss, including the close
        // button and the one after submitting, records a close event.
        Analytics.trackDialog("book_rating_dialog", DialogAction.close)

    }

}
