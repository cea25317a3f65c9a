/*
 * Stacks three book covers with diagonal offsets and, every five seconds, moves the unshifted
 * cover to the most offset spot with a short slide while the others step forward. setData fills
 * the cards, reports the current book's name and starts the timer; its disposable is kept so a
 * later setData or detaching the view can stop it. The cards list holds the stacking order, and
 * getAnimation reads each card's index in it, so the list is rotated only after the animations are
 * built.
 */
package com.hk.zalratec.module.bookshelf

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.google.android.material.imageview.ShapeableImageView
import com.hk.draberex.bean.NovelInfo
import com.hk.zalratec.R
import com.hk.zalratec.databinding.LayoutDailyRecCoverBinding

import ad.util.loadImagePlaceholder
import ad.util.toPx
import observer.BaseObserver

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * 每日推书书封
 */
class DailyRecBookCover(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    /**
     * With o for this value, cards at indexes 0, 1 and 2 sit at 2o, o and 0 on both axes.
     */
    var offsetValue = 5.toPx().toFloat()
    var disposable: Disposable? = null


    private val binding = DataBindingUtil.inflate<LayoutDailyRecCoverBinding>(
        LayoutInflater.from(context),
        R.layout.layout_daily_rec_cover,
        this,
        true
    )
    /**
     * Must follow binding, since Kotlin runs initializers in order and init then positions these
     * cards.
     */
    var cards = mutableListOf(
        binding.ivNovelImg1, binding.ivNovelImg2, binding.ivNovelImg3
    )

    init {
        cards.forEachIndexed { index: Int, shapeableImageView: ShapeableImageView ->
            shapeableImageView.translationX = (2 - index) * offsetValue
            shapeableImageView.translationY = (2 - index) * offsetValue
        }

    }

    fun getAnimation(
        view: View
    ): Animator {
        val set = AnimatorSet()
        // Cards at index 0 and 1 each move one step toward zero; the last card, and any view not
        // in cards (index -1), jumps from 0 to 2o, where it sits after rotation.
        when (cards.indexOf(view)) {
            0 -> set.playTogether(
                ObjectAnimator.ofFloat(
                    view,
                    "translationX",
                    offsetValue * 2,
                    offsetValue
                ),
                ObjectAnimator.ofFloat(
                    view,
                    "translationY",
                    offsetValue * 2,
                    offsetValue
                )
            )

            1 -> set.playTogether(
                ObjectAnimator.ofFloat(
                    view,
                    "translationX",
                    offsetValue,
                    0f
                ),
                ObjectAnimator.ofFloat(
                    view,
                    "translationY",
                    offsetValue,
                    0f
                )
            )

            else -> {
                set.playTogether(
                    ObjectAnimator.ofFloat(
                        view,
                        "translationX",
                        0f,
                        offsetValue * 2
                    ),
                    ObjectAnimator.ofFloat(
                        view,
                        "translationY",
                        0f,
                        offsetValue * 2
                    )
                )
            }
        }
        return set
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposable?.dispose()
    }

    fun setData(
        list: List<NovelInfo>,
        workCallBack: () -> Boolean,
        bookChangeListener: ((bookName: String) -> Unit)
    ) {
        // With fewer than three books nothing changes, and any earlier timer keeps running.
        if (list.size < 3) {
            return
        }

        // The NovelInfo is stored as a tag so it travels with its card when the stack rotates.
        cards.forEachIndexed { index: Int, shapeableImageView: ShapeableImageView ->
            shapeableImageView.loadImagePlaceholder(list[index].image_url, 2, R.drawable.ic_book_default)
            shapeableImageView.setTag(R.id.id_key_tag, list[index])
        }

        val bookName = list[2].name
        bookChangeListener(bookName)
        // Stops an earlier timer so repeated calls do not stack rotations.
        disposable?.dispose()
        // The first tick comes 5 seconds after subscribing, and ticks are handled on the main
        // thread because they touch views.
        Observable.interval(5L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<Long>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    this@DailyRecBookCover.disposable = d
                }

                override fun onNext(t: Long) {
                    // A false result skips this tick without stopping the timer.
                    if (workCallBack()) {
                        val animation = AnimatorSet()
                        animation.duration = 200L
                        animation.interpolator = AccelerateInterpolator()
                        animation.playTogether(
                            getAnimation(binding.ivNovelImg1),
                            getAnimation(binding.ivNovelImg2),
                            getAnimation(binding.ivNovelImg3)
                        )
                        animation.start()
                        // Example: cards [A, B, C] become [C, A, B]; C moves to child index 0 so
                        // it is drawn beneath the others, and B's name is reported.
                        cards.removeLastOrNull()?.let { view ->
                            cards.add(0, view)
                            (view.parent as? ViewGroup)?.removeView(view)
                            val bookNovel = view.getTag(R.id.id_key_tag) as? NovelInfo
                            addView(view, 0)
                            cards.lastOrNull()?.getTag(R.id.id_key_tag)
                                .let { it as? NovelInfo }?.let { info ->
                                    bookChangeListener(info.name)
                                }
                        }
                    }
                }
            })
    }
}
