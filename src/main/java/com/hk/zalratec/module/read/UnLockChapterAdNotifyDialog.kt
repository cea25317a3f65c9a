/*
 * Dialog offering to unlock reading by watching a video ad: either a number of minutes when
 * unlockDuration is non-zero, or a chapter count read from preferences. The close button, the
 * watch button and the optional countdown all lead to toWatch, which reports the outcome with
 * unlockCount to callBack and then dismisses. Every dismiss reports a close event to Analytics.
 * When showTiming is set, a five-second countdown updates the button label on the main thread, and
 * its completion counts as choosing to watch.
 */
package com.hk.zalratec.module.read

import android.content.Context
import android.os.Bundle
import app.common.PreferenceHelper
import com.hk.zalratec.R
import com.hk.zalratec.databinding.DialogNotifyUnlockChapterAdBinding
import com.dalreto.base.ui.base.dialog.BindingDialog
import ad.util.setClickDebounced
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import analytics.Analytics
import event.DialogAction

/**
 * showTiming:是否需要弹窗计时
 * unlockCount:默认为3
 */
class UnLockChapterAdNotifyDialog(
    mContext: Context,
    private val showTiming: Boolean = false,
    val unlockDuration: Int,
    val callBack: (watched: Boolean, unlockCount: Int) -> Unit
) : BindingDialog<DialogNotifyUnlockChapterAdBinding>(mContext) {
    override val layoutId: Int
        get() = R.layout.dialog_notify_unlock_chapter_ad

    override val widthRate: Float
        get() = 0.8f

    /**
     * Read once, when the dialog is constructed, falling back to 3 when the key is missing.
     */
    private val unlockCount = PreferenceHelper.getInstance().getInt("key_ad_unlock_chapter_count", 3)
    /**
     * Length of the countdown in seconds, which is also the number of interval ticks taken.
     */
    private val downTime = 5L

    /**
     * times starts at 5 and drops by one before each label update, so the label reads 4s down to
     * 0s. take(5) then completes, and onComplete calls toWatch(true). The subscription is handed
     * to addReqDisposable.
     */
    private fun startTimer() {
        var times = downTime
        Observable.interval(1, 1, TimeUnit.SECONDS).take(times).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onNext(aLong: Long) {
                    times -= 1
                    if (unlockDuration != 0) {
                        binding.tvWatchAd.setText("免费继续阅读(${times}s)")
                    } else {
                        binding.tvWatchAd.setText("免费解锁新章节(${times}s)")
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    addReqDisposable(d)
                }

                override fun onError(e: Throwable) {
                    toWatch(false)
                }

                override fun onComplete() {
                    toWatch(true)
                }
            })
    }

    /**
     * Only watched=true is reported as a click. callBack gets unlockCount even in minutes mode.
     */
    private fun toWatch(watched: Boolean) {
        if (watched) {
            Analytics.report("video_unlock_chapter_dialog", DialogAction.click)
        }
        callBack.invoke(watched, unlockCount)
        dismiss()
    }

    /**
     * Overridden so that every close path, including toWatch, reports a close event.
     */
    override fun dismiss() {
        Analytics.report("video_unlock_chapter_dialog", DialogAction.close)
        super.dismiss()
    }

    override fun init(savedInstanceState: Bundle?) {
        Analytics.report("video_unlock_chapter_dialog", DialogAction.show)
        // For example, unlockDuration 10 shows 继续阅读 / 10 / 分钟. With 0 and the default count, it
        // shows 解锁后续 / 3章 / 内容.
        if (unlockDuration != 0) {
            binding.tvUnlockPrefix.setText("继续阅读")
            binding.tvUnlockValue.setText(unlockDuration.toString())
            binding.tvUnlockSuffix.setText("分钟")
        } else {
            binding.tvUnlockPrefix.setText("解锁后续")
            binding.tvUnlockValue.setText(unlockCount.toString() + "章")
            binding.tvUnlockSuffix.setText("内容")
        }
        binding.imClose.setClickDebounced {
            toWatch(false)
        }
        binding.btnToWatchAd.setClickDebounced {
            toWatch(true)
        }
        // Without the timer, the same label is shown with no seconds suffix.
        if (showTiming) {
            startTimer()
        } else {
            if (unlockDuration != 0) {
                binding.tvWatchAd.setText("免费继续阅读")
            } else {
                binding.tvWatchAd.setText("免费解锁新章节")
            }
        }
    }

}
