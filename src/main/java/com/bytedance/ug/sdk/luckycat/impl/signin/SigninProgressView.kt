/*
 * Draws a multi-day sign-in track as two rows of day items joined by a side connector, with a
 * progress bar and a row of dots for each row. bindDays must run first: it stores the rewards and
 * works out which day was signed last. It then inflates one item per day, puts the first half left
 * to right in the top row and the rest reversed in the bottom row, and sets both bars' starting
 * progress. signIn then moves that state on by one day, redraws every item through refreshDayItems
 * and animates the bar the new day falls on. Each day is worth 10 progress units.
 */
package com.bytedance.ug.sdk.luckycat.impl.signin

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color.parseColor
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.bytedance.ug.luckycat_pangle_sdk.R
import com.bytedance.ug.sdk.luckycat.utils.UIUtils
import com.tt.ug.alvenix.game.DayReward
import com.tt.ug.alvenix.game.RedUtils

public class SigninProgressView : FrameLayout {
    private val days = mutableListOf<DayReward>()
    /**
     * Zero-based position of today in days; it stays -1 until bindDays runs, so signIn does
     * nothing before then.
     */
    private var todayIndex = -1
    /**
     * Holds the zero-based index of the latest signed day rather than a count, so -1 means nothing
     * is signed; for example, todayIndex 2 and not yet signed gives 1.
     */
    private var signedCount = -1
    private var signedToday: Boolean = false
    /**
     * Number of days in the top row, set by bindDays; the top bar covers exactly these days.
     */
    private var columnCount = -1
    /**
     * Created lazily by findCachedViewById.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Kept in the same order as days, because refreshDayItems reads days[index] for each view.
     */
    private val dayViews = arrayListOf<View>()
    /**
     * Kept only so that bindDays can detach the old dots before it builds new ones.
     */
    private val dotViews = arrayListOf<View>()

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
    ) : super(context, attrs) {
        // The inflated layout fills this frame and supplies the rows, dot rows, bars and connector
        // that later lookups expect.
        addView(
            LayoutInflater.from(context)
                .inflate(R.layout.pangrowth_alvenix_dialog_singnin_progress, null, false),
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        )
        // Clearing the outline provider leaves these views with no outline, so they cast no
        // elevation shadow.
        findViewById<View>(R.id.pangrowth_alvenix_signin_v_1)?.outlineProvider = null
        findViewById<View>(R.id.pangrowth_alvenix_signin_v_2)?.outlineProvider = null
        findViewById<View>(R.id.pangrowth_alvenix_signin_v_side)?.outlineProvider = null
    }


    /**
     * Animates from the bar's current progress to the target over half a second, so a bar that has
     * already been moved starts from where it is.
     */
    private fun animateProgress(pb: ProgressBar, to: Int) {
        val animator = ValueAnimator.ofInt(pb.progress, to)
        animator.addUpdateListener {
            pb.progress = it.animatedValue as Int
            invalidate()
        }
        animator.duration = 500L
        animator.start()
    }

    /**
     * Redraws every day item from days, todayIndex and signedToday: amount text, day label and
     * icon. It is called again after each sign-in, so it has to set every property in every branch
     * rather than only the changed ones.
     */
    private fun refreshDayItems() {
        dayViews.forEachIndexed { index, dayView ->
            val day = index + 1

            val tvAmount = dayView.findViewById<TextView>(R.id.pangrowth_alvenix_signin_day_item_tv_amount)

            // Cash and rmb rewards are formatted by RedUtils and given a yuan suffix, while other
            // types show the raw amount.
            if (listOf("cash", "rmb").contains(days[index].getType())) {
                tvAmount?.text = "${RedUtils.formatAmount(days[index].getAmount())}元"
            } else {
                tvAmount?.text = "${days[index].getAmount()}"
            }

            // Only today's item gets a status label, "signed today" or "can sign today"; every
            // other item shows its one-based day number.
            if (index == todayIndex) {
                if (signedToday) {
                    tvAmount?.setTextColor(parseColor("#FF4242"))
                    dayView.findViewById<TextView>(R.id.pangrowth_alvenix_signin_day_item_tv_day)
                        ?.apply {
                            text = "今日已签"
                            setTextColor(parseColor("#FF4242"))
                        }
                } else {
                    tvAmount?.setTextColor(parseColor("#8C655680"))
                    dayView.findViewById<TextView>(R.id.pangrowth_alvenix_signin_day_item_tv_day)
                        ?.apply {
                            text = "今日可签"
                            setTextColor(parseColor("#8C655680"))
                        }
                }
            } else {
                tvAmount?.setTextColor(parseColor("#8C655680"))
                dayView.findViewById<TextView>(R.id.pangrowth_alvenix_signin_day_item_tv_day)
                    ?.apply {
                        text = "${day}天"
                        setTextColor(parseColor("#8C655680"))
                    }
            }

            dayView.findViewById<View>(R.id.pangrowth_alvenix_signin_day_item_v_icon)
                ?.let { icon ->
                    val isRed = listOf("cash", "rmb").contains(days[index].getType())
                    // The last day always gets a gift icon, whichever day is today, and that check
                    // comes before the today check.
                    if (index == days.size - 1) {
                        icon.background = (if (isRed) {
                            context.getDrawable(R.drawable.alvenix_sign_in_progress_icon_gift)
                        } else {
                            context.getDrawable(R.drawable.pangrowth_alvenix_signin_icon_gift)
                        })
                        // Enlarge the last day's gift icon once it has been laid out
                        viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                            // The listener runs once after layout, so width and height are known,
                            // and then removes itself. Scaling by 1.4 around the bottom centre
                            // keeps the enlarged icon sitting on its baseline. Each refresh adds
                            // one more such listener.
                            override fun onPreDraw(): Boolean {
                                icon.scaleX = 1.4f
                                icon.scaleY = 1.4f
                                icon.pivotX = (icon.width / 2f)
                                icon.pivotY = icon.height.toFloat()
                                viewTreeObserver.removeOnPreDrawListener(this)
                                return true
                            }
                        })
                    } else if (index == todayIndex) {
                        // Cash and rmb days use the packet icon whether or not they are today;
                        // only coin days get a separate icon for today.
                        if (isRed) {
                            icon.background = (context.getDrawable(R.drawable.alvenix_sign_in_progress_icon_packet))
                        } else {
                            icon.background = (context.getDrawable(R.drawable.pangrowth_alvenix_signin_icon_coin_today))
                        }
                    } else {
                        if (isRed) {
                            icon.background = (context.getDrawable(R.drawable.alvenix_sign_in_progress_icon_packet))
                        } else {
                            icon.background = (context.getDrawable(R.drawable.pangrowth_alvenix_signin_icon_coin))
                        }
                    }
                }
        }
    }

    /**
     * Colours the rounded connector between the rows red once any bottom-row day is signed, and
     * light otherwise.
     */
    private fun updateSideBackground() {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.cornerRadius = UIUtils.dip2Px(context, 4f).toFloat()
        // The test is true when signedCount is at least columnCount; with a top row of 3,
        // signedCount 3 (the fourth day) turns it red.
        if (signedCount - (columnCount - 1) > 0) {
            drawable.setColor(parseColor("#FF4242"))
            findViewById<View>(R.id.pangrowth_alvenix_signin_v_side).background = drawable
        } else {
            drawable.setColor(parseColor("#FFE8CB"))
            findViewById<View>(R.id.pangrowth_alvenix_signin_v_side).background = drawable
        }
    }

    /**
     * Marks today as signed, redraws the items, and animates whichever bar today's day sits on;
     * the three branches cover the last top-row day, the first bottom-row day, and every other
     * day.
     */
    public fun signIn() {
        if (todayIndex < 0) {
            return
        }
        // The branches below compare against the count before this sign-in
        val previousCount = signedCount++
        signedToday = true
        refreshDayItems()
        // Today is the last top-row day. The bar stops at 7 units into that day's slot rather than
        // filling completely; with columnCount 3 and todayIndex 2, this gives min(30, 27) = 27.
        if (previousCount == columnCount - 2) {
            val progress = minOf((todayIndex + 1) * 10, (columnCount - 1) * 10 + 7)
            animateProgress(
                findCachedViewById(R.id.pangrowth_alvenix_signin_pb_1) as ProgressBar,
                progress
            )
        } else if (previousCount == columnCount - 1) {
            (findCachedViewById(R.id.pangrowth_alvenix_signin_pb_1) as ProgressBar).progress =
                (findCachedViewById(R.id.pangrowth_alvenix_signin_pb_1) as ProgressBar).max
            // Today is the first bottom-row day, so the top bar is filled to its max, the
            // connector turns red, and the bottom bar grows; with columnCount 3 and todayIndex 3,
            // it animates to 10.
            updateSideBackground()
            val progress = maxOf(todayIndex - (columnCount - 1), 0) * 10
            animateProgress(
                findCachedViewById(R.id.pangrowth_alvenix_signin_pb_2)!! as ProgressBar,
                progress
            )
        } else {
            // Any other day: the bar is picked by which row todayIndex falls in, and the progress
            // is worked out the same way bindDays does it.
            val pb = findCachedViewById(
                if (todayIndex >= columnCount) R.id.pangrowth_alvenix_signin_pb_2 else R.id.pangrowth_alvenix_signin_pb_1
            ) as ProgressBar
            val progress = if (todayIndex >= columnCount) {
                maxOf(todayIndex - (columnCount - 1), 0) * 10
            } else {
                (todayIndex + 1) * 10
            }
            animateProgress(pb, progress)
        }

    }

    /**
     * Rebuilds the whole track. signedCount becomes todayIndex if today is already signed, and
     * todayIndex - 1 if not.
     */
    public fun bindDays(days: List<DayReward>, todayIndex: Int, signed: Boolean) {
        this.days.clear()
        this.days.addAll(days)
        this.todayIndex = todayIndex
        this.signedCount = todayIndex - if (signed) {
            0
        } else {
            1
        }
        this.signedToday = signed
        val count = this.days.size
        (dayViews + dotViews).forEach { (it.parent as? ViewGroup)?.removeView(it) }
        // Any day and dot views from an earlier call were detached above, so rebinding does not
        // duplicate rows.
        dotViews.clear()
        dayViews.clear()
        this.days.forEach {
            dayViews.add(
                LayoutInflater.from(context).inflate(R.layout.pangrowth_alvenix_signin_day_item, null, false)
            )
        }
        // Labels and icons are filled in before the views are attached; the gift icon's scaling
        // waits for the pre-draw pass.
        refreshDayItems()
        // First half of the days goes into the top row
        val children = dayViews.subList(0, dayViews.size / 2)
        // With an odd number of days the top row gets the smaller half; for example, 7 days give 3
        // on top and 4 below.
        val firstColumnCount = children.size
        columnCount = firstColumnCount
        val ll1 = findViewById<LinearLayout>(R.id.pangrowth_alvenix_signin_ll_1)
        children.forEachIndexed { index, view ->
            ll1.addView(view, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
                weight = 1f
            })
            val dotItemLp = LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
                weight = 1f
                gravity = Gravity.CENTER_VERTICAL
            }
            val dot =
                LayoutInflater.from(context).inflate(R.layout.pangrowth_alvenix_signin_dot_item, null, false)
            findViewById<LinearLayout>(R.id.pangrowth_alvenix_signin_ll_dot_1)?.addView(
                dot, dotItemLp
            )
            dotViews.add(dot)
            // Each day view gets a matching weighted dot in the dot row, so days and dots line up
            // column by column.
            view.bringToFront()
            view.findViewById<TextView>(R.id.pangrowth_alvenix_signin_day_item_tv_day)?.apply {
                // Only when today is the last top-row day is its label shifted left by 9dp.
                if (index == children.size - 1 && index == todayIndex) {
                    translationX = -UIUtils.dip2Px(context, 9f)
                } else {
                    translationX = 0f
                }
            }
        }
        findViewById<ProgressBar>(R.id.pangrowth_alvenix_signin_pb_1)?.apply {
            max = children.size * 10
            // With 3 top days and signedCount 2, progress is 30, which is not above the max of 30,
            // so it is capped at 27. With signedCount 3 it goes above the max and is set to 30,
            // the full bar.
            val progress = (signedCount + 1) * 10
            if (progress > max) {
                this.progress = max
            } else {
                this.progress = minOf(progress, (children.size - 1) * 10 + 7)
            }
        }
        // Second half goes into the bottom row in reverse order
        val children2 = dayViews.subList(dayViews.size / 2, dayViews.size).reversed()
        // The bottom row is filled in reversed order, so its first added view is the final day.
        val secondColumnCount = children2.size
        val ll2 = findViewById<LinearLayout>(R.id.pangrowth_alvenix_signin_ll_2)
        children2.forEachIndexed { index, view ->
            ll2.addView(view, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
                weight = 1f
            })
            val dotItemLp = LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
                weight = 1f
                gravity = Gravity.CENTER_VERTICAL
            }
            val dot =
                LayoutInflater.from(context).inflate(R.layout.pangrowth_alvenix_signin_dot_item, null, false)
            findViewById<LinearLayout>(R.id.pangrowth_alvenix_signin_ll_dot_2)?.addView(
                dot, dotItemLp
            )
            dotViews.add(dot)
            view.bringToFront()
        }
        findViewById<ProgressBar>(R.id.pangrowth_alvenix_signin_pb_2)?.apply {
            max = children2.size * 10
            // Counts the signed bottom-row days: with 3 top days and signedCount 4, this gives 20.
            progress = maxOf(signedCount - (children.size - 1), 0) * 10
        }
        updateSideBackground()
    }

    // Looks up a view by id, caching the result
    fun findCachedViewById(id: Int): View? {
        if (viewCache == null) {
            viewCache = hashMapOf()
        }
        var view = viewCache?.get(id)
        // A cached null also counts as a miss, so ids that are missing are looked up again on each
        // call.
        if (view == null) {
            view = findViewById(id)
            viewCache?.put(id, view)
        }
        return view
    }
}
