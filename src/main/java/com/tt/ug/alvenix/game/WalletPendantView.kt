/*
 * Shows a reward amount in a rolling-digit text view inside an inflated layout. Amounts come from
 * getDisplayRmb() divided by 100 and are formatted with two decimals. updateReward first sizes the
 * wrapper to the measured width of the new amount. It then builds the old and new strings, jumps
 * to the old one and rolls to the new one, and optionally wobbles the whole view. Clicking the
 * view opens a schema page and reports a click event.
 */
package com.tt.ug.alvenix.game

import com.tt.ug.le.game.AlveNixConfigManager
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.bytedance.ug.luckycat_pangle_sdk.R
import com.bytedance.ug.sdk.luckycat.api.callback.CurrentRewardData
import com.bytedance.ug.sdk.luckycat.api.model.SchemaModel
import com.bytedance.ug.sdk.luckycat.impl.widget.rollingtextview.RollingTextView
import com.bytedance.ug.sdk.luckycat.utils.Logger

import org.json.JSONObject

import java.text.DecimalFormat

class WalletPendantView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs) {

    companion object {
        private const val TAG = "WalletPendantView"

        private const val ANIMATION_DURATION = 500L
    }

    var mCurrentRewardData: CurrentRewardData? = null

    /**
     * Always two decimals and at least one integer digit: 1234 / 100f gives "12.34" and 5 / 100f
     * gives "0.05".
     */
    private val amountFormat = DecimalFormat("#0.00")

    init {
        val root = LayoutInflater.from(context)
            .inflate(R.layout.pangrowth_alvenix_wallet_pendant, null, false);
        addView(root)

        // Sets a 500 ms roll, a downward scroll strategy and the starting text "0.00".
        // buildAmountTexts later reads that text back as the old amount.
        findViewById<RollingTextView>(R.id.pangrowth_wallet_tv_amount).apply {
            animationDuration = ANIMATION_DURATION
            e(Alphabets.DIGITS)

            charStrategy = CharStrategies.forDirection(ScrollMode.SCROLL_DOWN)
            text = "0.00"
        }

        // Each click opens the page built from this schema model. It then reports
        // withdraw_widget_click with an empty JSON object.
        setOnClickListener {
            val schemaModel = SchemaModel.Builder()
                .setPageType(9)
                .setHideBar(true)
                .setHideStatusBar(true)
                .setNeedEncode(false)
                .setEnterFrom("wallet_pendant")
                .build()
            AlveNixManager.getInstance().openSchemaModel(context, schemaModel)

            AlveNixConfigManager.getInstance().reportAppLogEvent(
                "withdraw_widget_click",
                JSONObject()
            )
        }
    }

    private fun measureAmountWidth(
        currentRewardData: CurrentRewardData
    ): Int {
        // A fresh Paint is given only the rolling view's text size. The width is the measured
        // advance of the formatted amount.
        val paint = Paint()
        paint.textSize = this.findViewById<RollingTextView>(R.id.pangrowth_wallet_tv_amount)
            .textSize
        // Uses the same division and format as buildAmountTexts, so the measured string matches
        // the displayed one.
        val amountStr = amountFormat.format(currentRewardData.getDisplayRmb() / 100f)
        return paint.measureText(amountStr, 0, amountStr.length).toInt()
    }

    fun updateReward(
        currentRewardData: CurrentRewardData, withAnimation: Boolean, doWobble: Boolean
    ) {
        Logger.d(TAG, "setCurrentReward $currentRewardData $withAnimation $doWobble")
        // The wrapper's params are replaced on every call, even when the text turns out unchanged
        // below. The new params are fixed to the measured width and centered vertically.
        val amountWidth: Int = measureAmountWidth(currentRewardData)
        findViewById<FrameLayout>(R.id.fl_wrapper)
            .apply { layoutParams = LinearLayout.LayoutParams(amountWidth, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER_VERTICAL } }
            .requestLayout()
        val amountTexts = buildAmountTexts(currentRewardData)
        Logger.d(TAG, "after format $amountTexts")
        val (oldAmount, newAmount) = amountTexts
        // Identical strings skip both the text update and the wobble.
        if (oldAmount == newAmount) {
            Logger.d(TAG, "same text, no anim")
            return
        }

        // 先无动画地设置旧文本，再切换到新文本
        findViewById<RollingTextView>(R.id.pangrowth_wallet_tv_amount).apply {
            f(oldAmount, false)
            f(newAmount, withAnimation)
        }
        // The wobble runs only when the amount text actually changed.
        if (doWobble) {
            // Shrinks to 0.9, grows to 1.1 and holds, then returns to 1.0, while rocking ±10° nine
            // times within 1000 ms.
            playWobbleAnimation(
                view = this,
                firstScale = 0.9f,
                secondScale = 1.1f,
                wobbleAngle = 10f,
                duration = 1000L
            )
        }
    }

    private fun buildAmountTexts(currentRewardData: CurrentRewardData): Pair<String, String> {
        // 获取当前显示的文本
        var oldAmount = this.findViewById<RollingTextView>(R.id.pangrowth_wallet_tv_amount).text.toString()
        val newAmountInt = currentRewardData.getDisplayRmb()
        val newAmount = amountFormat.format(newAmountInt / 100f)
        // 长度不一致时，旧文本改为与新文本同格式的全 0 文本（保留小数点）
        if (oldAmount.length != newAmount.length) {
            // Example: an old value of "9.99" and a new value of "10.00" differ in length, so the
            // old value becomes "00.00" and every digit rolls from 0.
            oldAmount = newAmount.toCharArray().map { if (it == '.') '.' else '0' }.joinToString("")
        }
        return oldAmount to newAmount
    }

    private fun playWobbleAnimation(
        view: View?, // 要执行动画的目标视图
        firstScale: Float,    // 中途的缩放因子 (triggered at 1/4)
        secondScale: Float,   // 第二步缩放因子 (triggered at 1/2, 3/4)
        wobbleAngle: Float, // 抖动角度 (单位：度)
        duration: Long        // 总动画时长
    ) {
        // A null target does nothing.
        if (view == null) return

        // 定义缩放动画序列：1.0（初始/结束） -> firstScale -> secondScale -> secondScale -> 1.0
        val scaleXHolder = PropertyValuesHolder.ofKeyframe(
            View.SCALE_X,
            Keyframe.ofFloat(0f, 1f),         // 开始时缩放比例为 1.0
            Keyframe.ofFloat(0.25f, firstScale), // 1/4 时为 firstScale
            Keyframe.ofFloat(0.5f, secondScale), // 1/2 时为 secondScale
            Keyframe.ofFloat(0.75f, secondScale), // 3/4 时保持 secondScale
            Keyframe.ofFloat(1f, 1f)          // 结束时缩放比例回到 1.0
        )

        val scaleYHolder = PropertyValuesHolder.ofKeyframe(
            View.SCALE_Y,
            Keyframe.ofFloat(0f, 1f),
            Keyframe.ofFloat(0.25f, firstScale),
            Keyframe.ofFloat(0.5f, secondScale),
            Keyframe.ofFloat(0.75f, secondScale),
            Keyframe.ofFloat(1f, 1f)
        )

        // 定义抖动动画序列：围绕 0 度抖动
        // 抖动设计为快速左右摆动几次
        val rotationHolder = PropertyValuesHolder.ofKeyframe(
            View.ROTATION,
            Keyframe.ofFloat(0f, 0f),
            Keyframe.ofFloat(0.1f, -wobbleAngle),
            Keyframe.ofFloat(0.2f, wobbleAngle),
            Keyframe.ofFloat(0.3f, -wobbleAngle),
            Keyframe.ofFloat(0.4f, wobbleAngle),
            Keyframe.ofFloat(0.5f, -wobbleAngle),
            Keyframe.ofFloat(0.6f, wobbleAngle),
            Keyframe.ofFloat(0.7f, -wobbleAngle),
            Keyframe.ofFloat(0.8f, wobbleAngle),
            Keyframe.ofFloat(0.9f, -wobbleAngle),
            Keyframe.ofFloat(1f, 0f) // 抖动要回到中立位置
        )

        // 将所有 PropertyValuesHolder 应用到同一个动画上，实现组合动画
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            scaleXHolder,
            scaleYHolder,
            rotationHolder
        )

        // Keyframe fractions scale with this duration: at 1000 ms each rotation step lasts 100 ms,
        // and the scale peaks at 250 ms and 500 ms.
        animator.duration = duration
        animator.start()
    }
}
