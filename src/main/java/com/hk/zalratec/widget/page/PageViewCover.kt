/*
 * Draws a text-selection overlay over a page of laid-out characters: a highlight behind the
 * selected range, a draggable pin at each end and an action popup rendered into a bitmap. setData
 * must run first, because its call to refreshStyle creates the pin rects, pin bitmaps and arrow
 * bitmaps that draw and onTouchEvent read through lateinit fields; it then places the pins and,
 * after a post, the popup. Touch handling moves startIndex and endIndex as a pin is dragged across
 * character bounds, hides the popup while the finger is down and rebuilds it on release. Chosen
 * actions reach the host only through operaCallBack.
 */
package com.hk.zalratec.widget.page

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import ad.util.getColorLegacy
import ad.util.toPx
import app.common.DensityUtils
import app.common.ToastUtils
import app.layout.CharacterBox
import com.hk.zalratec.R
import com.hk.zalratec.module.read.SettingManager
import com.hk.zalratec.module.read.setting.PageStyle

class PageViewCover(val mContext: Context, attrs: AttributeSet?) : View(mContext, attrs) {
    private val textPaint = Paint().apply {
        isAntiAlias = true
        textSize = 11.toPx().toFloat()
    }
    private val popBgPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }
    private val bitmapPaint = Paint()
    private val highlightPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }
    private val pinPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        strokeWidth =  DensityUtils.dpToPx(2).toFloat()
    }

    /**
     * Inclusive indices into srcShowChars for the selected range; -1 means no selection, which
     * layoutPins, getOperaText and draw check before indexing.
     */
    private var startIndex = -1
    private var endIndex = -1
    var pinW =  DensityUtils.dpToPx( 12).toFloat()
    /**
     * Set in refreshStyle to one text line of the reader font plus pinW, so a pin spans a
     * character row plus its round head.
     */
    private var pinHeight = 0f
    private lateinit var startPin: RectF
    private lateinit var endPin: RectF
    private lateinit var startPinBitmap: Bitmap
    private lateinit var endPinBitmap: Bitmap
    /**
     * Gesture mode flags set on ACTION_DOWN and cleared on UP or CANCEL; a drag that crosses the
     * other pin swaps startMove and endMove.
     */
    var startMove = false
    var endMove = false
    var clickPop = false
    private lateinit var arrowBitmapDown: Bitmap
    private lateinit var arrowBitmapUp: Bitmap
    var halfPinW = pinW / 2
    var popBitmap: Bitmap? = null
    private var popItems: List<Pair<String, Int>>
    var operaCallBack: OperaCallBack? = null

    /**
     * Default items; refreshStyle replaces this list on each setData.
     */
    init {
        popItems =   listOf(
            "复制" to R.mipmap.press_copy,
            "错字反馈" to R.mipmap.press_question,
            "分享" to R.mipmap.press_share
        )
    }

    private val popHeight = 62.toPx().toFloat()
    private val popWidth = 134.toPx().toFloat()
    private val popRadius = 9.toPx().toFloat()
    private val popItemPadding = 14.toPx().toFloat()
    private val bottomGap = 5.toPx().toFloat()
    private val arrowGap = 3.toPx().toFloat()

    /**
     * Bitmap height leaves room for the arrow and a bottom margin, in dp before conversion 62 + 3
     * + 5 = 70.
     */
    private val popTotalHeight = popHeight + arrowGap + bottomGap

    var popRect = RectF()
    var srcShowChars = mutableListOf<CharacterBox>()
    /**
     * With isUp the up arrow is drawn at the top and the bubble starts below it, otherwise the
     * bubble starts at y 0 and the down arrow hangs under it. The result is also stored in
     * popBitmap, which draw paints at popRect.
     */
    private fun createPopBitmap(isUp: Boolean): Bitmap {
        val bitmap = Bitmap.createBitmap(popWidth.toInt(), popTotalHeight.toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        var curY = 0f

        if (isUp) {
            canvas.drawBitmap(
                arrowBitmapUp,
                (bitmap.width - arrowBitmapUp.width) / 2f,
                arrowGap,
                bitmapPaint
            )
            curY += arrowGap + arrowBitmapUp.height
        }
        val rect = RectF(0f, curY, popWidth, popHeight + curY)
        canvas.drawRoundRect(rect, popRadius, popRadius, popBgPaint)

        val itemHorizontalPadding = 5.toPx()
        // Items share the width left after 5 dp of padding per side; for example (134 - 10) / 2 =
        // 62 dp per slot with two items.
        val itemWidth = (popWidth - itemHorizontalPadding * 2) / popItems.size.toFloat()
        val itemY = curY + 11.toPx()

        popItems.forEachIndexed { index, pair ->
            val bm = BitmapFactory.decodeResource(mContext.resources, pair.second)
            val bitmapX = itemHorizontalPadding + index*itemWidth + (itemWidth - bm.width.toFloat())/2f
            canvas.drawBitmap(bm,bitmapX,itemY, bitmapPaint)

            val textX =  itemHorizontalPadding - 1.toPx() + index*itemWidth + (itemWidth - textPaint.measureText(pair.first))/2f
            // ascent() is negative, so subtracting it puts the label's top 7 dp below the icon.
            canvas.drawText(pair.first, textX,  itemY + bm.height + 7.toPx() -textPaint.ascent(), textPaint)
        }

        if (!isUp) {
            canvas.drawBitmap(
                arrowBitmapDown,
                (bitmap.width - arrowBitmapDown.width) / 2f,
                curY + popHeight,
                bitmapPaint
            )
        }

        popBitmap = bitmap
        return bitmap
    }

    /**
     * Needs pinHeight, so it only gives a useful size after refreshStyle sets it. The start pin
     * has its head at the top with the stem going down, the end pin the reverse.
     */
    private fun createPinBitmap(isStart: Boolean): Bitmap {
        val bitmap = Bitmap.createBitmap(pinW.toInt(), pinHeight.toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        if (isStart) {
            canvas.drawCircle(halfPinW, halfPinW, halfPinW, pinPaint)
            canvas.drawLine(halfPinW, halfPinW, halfPinW, pinHeight, pinPaint)
        } else {
            canvas.drawCircle(halfPinW, pinHeight - halfPinW, halfPinW, pinPaint)
            canvas.drawLine(halfPinW, 0f, halfPinW, pinHeight - halfPinW, pinPaint)
        }
        return bitmap
    }

    var downX = 0
    var downY = 0

    /**
     * Finds the tapped slot by splitting popWidth evenly over popItems from popRect.left, then
     * dispatches by label; the text is taken from the current range at tap time.
     */
    private fun performOperaClick() {
        val gap = popWidth / popItems.size
        popItems.forEachIndexed { index, pair ->
            if (downX > (popRect.left + index * gap) && downX < (popRect.left + (index + 1) * gap)) {
                val data = getOperaText()
                when(pair.first){
                    "复制" -> {
                        operaCallBack?.copy(data)
                        operaCallBack?.close()
                    }
                    "分享" -> {
                        operaCallBack?.share(data)
                        operaCallBack?.close()
                    }
                    "错字反馈" -> {
                        // Feedback proceeds only when the index difference is at most 5; otherwise
                        // a toast is shown and the overlay stays open.
                        if (endIndex - startIndex <= 5){
                            operaCallBack?.feedback(data)
                            operaCallBack?.close()
                        } else {
                            ToastUtils.showShortToast("最多选中五个字进行反馈")
                        }
                    }
                }
            }

        }
    }
    /**
     * Reads width and height, so it must run after layout; setData posts it for that reason. The
     * popup is centred horizontally in the view.
     */
    private fun refreshPopup(){
        val value = getPopStyle()
        createPopBitmap(value.first)
        val left = (width - popWidth) / 2f
        popRect = RectF(left, value.second, left + popWidth, value.second + popTotalHeight)
        invalidate()
    }
    /**
     * The start pin's stem sits on the first character's left edge and rises from its bottom; the
     * end pin's stem sits on the last character's right edge and hangs from its top.
     */
    private fun layoutPins() {
        if (startIndex == -1 || endIndex == -1) return

        val start = srcShowChars[startIndex]
        val end = srcShowChars[endIndex]
        val startBounds = start.bounds
        val endBounds = end.bounds

// 更新起始 pin Rect
        startPin.right = startBounds.left + halfPinW
        startPin.left = startPin.right - pinW
        startPin.bottom = startBounds.bottom
        startPin.top = startPin.bottom - pinHeight

// 更新结束 pin Rect
        endPin.left = endBounds.right - halfPinW
        endPin.right = endPin.left + pinW
        endPin.top = endBounds.top
        endPin.bottom = endPin.top + pinHeight
    }

    /**
     * Returns an empty string for no or inverted range. A character with selected set is followed
     * by a line break and, unless it is the last in range, a full-width space.
     */
    private fun getOperaText(): String {
        val sb = StringBuilder()
        if (startIndex == -1 || endIndex == -1 || startIndex > endIndex){
            return ""
        }
        for (i in startIndex..endIndex) {
            val cb = srcShowChars[i]
            sb.append(cb.character)
            if (cb.selected) {
                sb.append("\n")
                if (i != endIndex){
                    sb.append('　')
                }
            }
        }
        return sb.toString()
    }

    /**
     * Returns (isUp, top). Prefers above the first character if it clears the status bar, else
     * below the last character if it fits in the view, else above the last character. Example:
     * start top 300, popTotalHeight 140, status bar 60 gives 100 > 0, so the popup goes above at
     * top 160.
     */
    private fun getPopStyle(): Pair<Boolean, Float> {
        val topPopY = srcShowChars[startIndex].bounds.top - popTotalHeight - DensityUtils.getStatusBarHeight()
        val bottomPopY = srcShowChars[endIndex].bounds.bottom + popTotalHeight
        val topPopY2 = srcShowChars[endIndex].bounds.top - popTotalHeight

        return if (topPopY > 0) {
            false to (srcShowChars[startIndex].bounds.top - popTotalHeight)
        } else if (bottomPopY < height.toFloat()) {
            true to (srcShowChars[endIndex].bounds.bottom + arrowGap)
        } else {
            false to topPopY2
        }
    }

    /**
     * Reads page style and font size from SettingManager and rebuilds all style-dependent paints
     * and bitmaps; it must run before any draw or touch because it initializes the lateinit
     * fields.
     */
    private fun refreshStyle() {
        val realPageStyle = SettingManager.getInstance().realPageStyle
        val tempPaint = Paint().apply { textSize = SettingManager.getInstance().readFontSize.toFloat() }
        // For example, a line height of 40 px with pinW 24 px gives a 64 px pin.
        pinHeight = tempPaint.descent() - tempPaint.ascent() + pinW
        startPin = RectF(0f, 0f, pinW, pinHeight)
        endPin = RectF(0f, 0f, pinW, pinHeight)

        highlightPaint.color = mContext.getColorLegacy(realPageStyle.fontBgColor)
        pinPaint.color = mContext.getColorLegacy(realPageStyle.pinColor)
        startPinBitmap = createPinBitmap(true)
        endPinBitmap = createPinBitmap(false)

         popBgPaint.color = mContext.getColorLegacy(R.color.color_444444 )

        // Blue and night themes get dark icon variants with light grey labels; both branches list
        // only copy and share.
        if (realPageStyle == PageStyle.THEME_BLUE || realPageStyle == PageStyle.THEME_NIGHT){
            textPaint.color = mContext.getColorLegacy(R.color.color_cccccc)
            popItems = listOf(
                "复制" to R.mipmap.press_copy_dark, "分享" to R.mipmap.press_share_dark
            )
        } else {
            textPaint.color = mContext.getColorLegacy(R.color.white )
            popItems = listOf(
                "复制" to R.mipmap.press_copy, "分享" to R.mipmap.press_share
            )
        }
        arrowBitmapDown = BitmapFactory.decodeResource(mContext.resources, R.mipmap.arrow_pop_down)
        arrowBitmapUp = BitmapFactory.decodeResource(mContext.resources, R.mipmap.arrow_pop_up)
    }

    /**
     * Any exception, such as pins not yet initialized before setData, is printed and whatever was
     * already drawn for the frame is kept.
     */
    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        try {
            if (startIndex != -1 && endIndex != -1) {
                for (i in startIndex..endIndex) {
                    canvas.drawRect(srcShowChars[i].bounds, highlightPaint)
                }
            }
            canvas.drawBitmap(startPinBitmap, startPin.left, startPin.top, bitmapPaint)
            canvas.drawBitmap(endPinBitmap, endPin.left, endPin.top, bitmapPaint)
            popBitmap?.let { canvas.drawBitmap(it, popRect.left, popRect.top, bitmapPaint)}
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    /**
     * Copies chars into this view's own list; refreshStyle runs first so pinHeight is known before
     * layoutPins.
     */
    fun setData(chars: List<CharacterBox>, startIndex: Int, endIndex: Int) {
        refreshStyle()
        this.srcShowChars.clear()
        this.srcShowChars.addAll(chars)
        this.startIndex = startIndex
        this.endIndex = endIndex
        layoutPins()
        invalidate()

        // Deferred so that width and height come from a finished layout pass.
        post {
            refreshPopup()
        }

    }

    /**
     * Takes the offered sizes whatever the measure mode.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measureWidth = MeasureSpec.getSize(widthMeasureSpec)
        val measureHeight = MeasureSpec.getSize(heightMeasureSpec)
        // 应用最终的尺寸
        setMeasuredDimension(measureWidth, measureHeight)
    }

    /**
     * Returns true for every event so the whole gesture stays with this view.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A hit on the start pin wins over the end pin and popup where their areas
                // overlap.
                if (startPin.expandWidth().contains(x.toFloat(), y.toFloat())) {
                    startMove = true
                } else if (endPin.expandWidth().contains(x.toFloat(), y.toFloat())) {
                    endMove = true
                } else if (popRect.contains(x.toFloat(), y.toFloat())) {
                    clickPop = true
                }
                // The popup stays hidden while the finger is down or moving, and is rebuilt on
                // release.
                popBitmap = null
                downX = x
                downY = y
            }
            MotionEvent.ACTION_MOVE -> {
                popBitmap = null
            }
            // A popup tap dispatches an action, the end of a drag shows the popup again, and a tap
            // elsewhere asks the host to close.
            MotionEvent.ACTION_UP -> {
                when{
                    clickPop -> {
                        performOperaClick()
                    }
                    startMove || endMove -> {
                        // 移动的时抬起更新数据
                        refreshPopup()
                    }
                    else -> {
                        // 点击空白，关闭选字的bg
                        operaCallBack?.close()
                    }
                }
                startMove = false
                endMove = false
                clickPop = false
            }
            MotionEvent.ACTION_CANCEL -> {
                if (startMove || endMove || clickPop) {
                    refreshPopup()
                }
                startMove = false
                endMove = false
                clickPop = false
            }
        }

        when {
            startMove -> {
                val anchorCharacter = srcShowChars[startIndex]
                for (index in srcShowChars.indices) {
                    val characterBox = srcShowChars[index]
                    // The first character containing the finger wins; the pin's own anchor
                    // character is skipped so resting on it changes nothing.
                    if (characterBox.bounds.contains(x.toFloat(), y.toFloat()) && anchorCharacter !== characterBox){
                        val oldEnd = endIndex
                        startIndex = index
                        // dragged past the end pin: the start pin takes over as end pin
                        if (index > oldEnd){
                            // Example: start 2, end 5, finger on 8 gives start 6 and end 8, and
                            // the drag continues as the end pin.
                            endIndex = index
                            startIndex = oldEnd + 1
                            endMove = true
                            startMove = false
                        }
                        break
                    }
                }
                layoutPins()
                invalidate()

            }
            endMove -> {
                val anchorCharacter = srcShowChars[endIndex]
                for (index in srcShowChars.indices) {
                    val characterBox = srcShowChars[index]
                    if (characterBox.bounds.contains(x.toFloat(), y.toFloat()) && anchorCharacter !== characterBox){
                        val oldStart = startIndex
                        endIndex = index
                        // dragged before the start pin: the end pin takes over as start pin
                        if (oldStart > index){
                            // Example: start 4, end 7, finger on 1 gives start 1 and end 3, and
                            // the drag continues as the start pin.
                            startIndex = index
                            endIndex = oldStart - 1
                            startMove = true
                            endMove = false
                        }
                        break
                    }
                }
                layoutPins()
                invalidate()
            }
        }
        return true
    }
}
