/*
 * Shows a rating card for a book: setRatingInfo fills in the novel's score and sets up the tap
 * handlers, and a tap opens a BookRatingDialog. A successful submit calls back into showScore,
 * which shows the final score and can post the result on RxBus. The status field is shared by
 * these paths: taps open the dialog only while it is not FINISH, and showScore replaces it with
 * the status the dialog reports.
 */
package com.hk.zalratec.widget.page.delegate.full_ad

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.chapterend.VisibilityListener
import app.common.RxBus
import com.hk.draberex.bean.CommentedStatus
import com.hk.draberex.bean.NovelInfo
import com.hk.draberex.bean.rxbus.NovelEvaluateSuccessEvent
import com.hk.zalratec.R
import com.hk.zalratec.databinding.LayoutBookEvaluateBinding
import kotlin.math.floor
import ad.util.gone
import ad.util.setClickDebounced
import ad.util.visible
class BookEvaluateLayout(val mContext: Context, val attributeSet: AttributeSet?) : FrameLayout(mContext, attributeSet, 0), VisibilityListener {
    private val binding: LayoutBookEvaluateBinding = DataBindingUtil.inflate(
        LayoutInflater.from(mContext),
        R.layout.layout_book_evaluate,
        this,
        true
    )
    /**
     * Starts as FINISH, so taps are ignored until setRatingInfo stores another status.
     */
    private var status: CommentedStatus = CommentedStatus.FINISH

    override fun onVisibilityChanged(isVisible: Boolean) {
        binding.rootLayout.setEnableCanClick(!isVisible)
        binding.tvTitle.setEnableCanClick(!isVisible)
        binding.scoreText.setEnableCanClick(!isVisible)
        binding.fenText.setEnableCanClick(!isVisible)
    }

    fun showScore(score: Double, status: CommentedStatus, isPopRxBus: Boolean) {
        // Pivoting at the current width makes the 0.5 scale shrink the bar toward its right edge.
        binding.ratingBar.setPivotX((binding.ratingBar.getWidth().toFloat()))
        binding.ratingBar.setScaleX(0.5f)
        binding.ratingBar.setScaleY(0.5f)
        this.status = status
        if (isPopRxBus) {
            RxBus.getInstance().post(NovelEvaluateSuccessEvent(status))
        }

        // A zero score leaves the previous text and stars as they were; otherwise 7.84 shows as
        // "7.8" and floor passes 7 to setRating.
        if (score != 0.0) {
            binding.scoreText.setText(String.format("%.1f", score))
            binding.ratingBar.setRating(
                10,
                floor(score).toInt(),
                4
            )
        }
        binding.fenText.setText("分")

        if (status == CommentedStatus.COMPLETE_SCORE) {
            binding.tvTitle.setText("评论本书")
            binding.tvTitle.visible()
        } else {
            binding.tvTitle.gone()
        }

        binding.tvTitle.gone()
        binding.scoreNoticeText.setText("已点评本书")
        binding.scoreNoticeText.setEnableCanClick(false)
    }

    fun setRatingInfo(status: CommentedStatus, novel: NovelInfo?, position: Int) {
        this.status = status
        // With a null novel the safe call gives null, which is not equal to 0.0, so this branch
        // runs and the elvis sets empty text; only a real zero rating shows the notice.
        if (novel?.rating_score != 0.0) {
            binding.scoreText.setText(novel?.let { String.format("%.1f", it.rating_score) } ?: "")
        } else {
            binding.scoreText.setText("")
            binding.fenText.setText("评分人数不足")
        }
        // Each star tap passes its index, which becomes a default score of index + 1, so index 3
        // opens the dialog preset to 4.
        binding.ratingBar.setClick { index -> retryEvaluate(novel, position, index) }
        binding.ratingBar.setRating(
            10,
            0,
            4
        )

        binding.root.setClickDebounced {
            if (this.status != CommentedStatus.FINISH) showEvaluateDialog(
                0,
                novel,
                position
            )
        }
    }

    /**
     * The parameter named count carries the page position, and the one named position carries the
     * star index.
     */
    private fun retryEvaluate(novel: NovelInfo?, count: Int, position: Int) {
        if (this.status != CommentedStatus.FINISH) showEvaluateDialog(
            (position + 1),
            novel,
            count
        )
    }

    private fun showEvaluateDialog(defaultScore: Int, novel: NovelInfo?, position: Int) {
        object : BookRatingDialog(
            mContext,
            defaultScore,
            position,
            novel?.id,
            status
        ) {
            override fun commitSuccess(score: Int, status: CommentedStatus) {
                // Uses the novel's existing average; only when it is 0.0 or the novel is null does
                // the submitted score show, so submitting 8 gives 8.0.
                var score2 = novel?.rating_score ?: 0.0
                if (score2 == 0.0) {
                    score2 = 1.0 * score
                }
                this@BookEvaluateLayout.showScore(score2, status, true)
            }
        }.show()
    }
}
