/*
 * Draws the chapter-end overlay entries onto a page Canvas: a red-packet panel with three reward
 * slots, a comment entry, an urge-update button and a welfare banner. Each draw function takes its
 * target RectF from the caller and picks deep or light theme resources through SettingManager. It
 * decodes its bitmaps and builds its paints on every call, so no drawing state is kept between
 * calls. rectArea and paddingValue are computed lazily on first access, and createTextPaint
 * derives text paints from a caller's base paint.
 */
@file:JvmName("ChapterEndPainter")

package com.hk.zalratec.widget.page

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import androidx.core.graphics.toColorInt

import com.hk.draberex.bean.CommentedStatus
import com.hk.draberex.bean.UrgeMoreInfo
import com.hk.zalratec.R
import com.hk.zalratec.module.read.SettingManager
import com.hk.zalratec.module.read.setting.PageStyle
import com.hk.zalratec.sqlite.entry.Chapter
import app.common.AppSession
import app.common.DisplayUtils
import app.image.ScreenUtils
import ad.util.toPx
import ad.util.getColorLegacy
import app.redpacket.IntegralTaskManager
import com.dalreto.base.BaseAppManager

/**
 * Banner rect spanning the screen width minus a 20dp margin on each side, with a height of
 * 150/1005 of its width; e.g. a 1080px screen with a 60px margin gives width 960 and height about
 * 143.3, i.e. RectF(60, 0, 1020, 143.3).
 */
private val rectLazy = lazy {
    val translateX = 20.toPx().toFloat()
    val w = ScreenUtils.getScreenWidth() - translateX * 2
    val h = 150
    RectF(translateX, 0F, translateX + w, w / 1005 * h)
}

val rectArea: RectF get() = rectLazy.value

private val paddingLazy = lazy { 15.toPx() }

val paddingValue: Int get() = paddingLazy.value

/**
 * Unlike paddingValue, this is evaluated eagerly when the file's top-level values are initialised.
 */
val paddingDp: Int = 95.toPx()

/**
 * Draws a rounded panel with a centred title, a row of three icons and a label under each icon.
 * Slot states come from IntegralTaskManager.isShowIndexEqual with indices 1, 2 and 4; a matching
 * slot shows the alternate icon, the claimed label and selTextPaint.
 */
fun drawRedPacket(canvas: Canvas, rechargeRect: RectF, extPaint: Paint) {

    val corner = 14.toPx()
    val isDeep = SettingManager.getInstance().isDeepTheme

    val p = Paint()
    // The deep theme takes precedence over the gray page style; any other style uses the light
    // translucent colour.
    p.color =
        if (isDeep) "#19FFFFFF".toColorInt() else if (SettingManager.getInstance().pageStyle == PageStyle.THEME_GRAY) BaseAppManager.getInstance().application.getColorLegacy(R.color.white
        ) else
            "#4cFFFFFF".toColorInt()
    canvas.drawRoundRect(rechargeRect, corner.toFloat(), corner.toFloat(), p)

    val textPaint = Paint().also {
        it.color = BaseAppManager.getInstance().application.getColorLegacy(if (isDeep) R.color.color_999999 else R.color.color_333333
        )
        // The corner radius in pixels doubles as the title text size.
        it.textSize = corner.toFloat()
        it.style = extPaint.style
        it.isAntiAlias = true
    }

    // title "恭喜您：获得现金红包，可立即提现"
    val title = "恭喜您：获得现金红包，可立即提现"
    var metrics = textPaint.fontMetrics
    var baseline = rechargeRect.top + 25.toPx()
    val bound = Rect()
    textPaint.getTextBounds(title, 0, title.length, bound)
    val textWidth = bound.width().toFloat()
    // Centres the title horizontally: half the rect width minus half the measured text width,
    // offset by the rect's left edge.
    val startX = rechargeRect.width() / 2 - textWidth / 2 + rechargeRect.left
    // metrics.top is negative, so subtracting bottom + top moves the text down from baseline by
    // the magnitude of top minus bottom.
    canvas.drawText(title, startX, baseline - (metrics.bottom + metrics.top), textPaint)

    //draw the setp
    baseline += 35.toPx()

    val bitmapFirst = BitmapFactory.decodeResource(
        AppSession.getInstance().context.resources,
        if (isDeep) R.mipmap.ic_red_dark else R.mipmap.ic_red
    )
    val bitmap = BitmapFactory.decodeResource(
        AppSession.getInstance().context.resources,
        R.mipmap.ic_red_yl_dark
    )
    val padding = 10.toPx()
    // Splits the inner width into three equal slots and centres the icon in the first one; e.g.
    // width 960 with 30px padding gives step 300, and a 90px icon starts at left + 135, then at
    // left + 435 and left + 735.
    val step = (rechargeRect.width() - padding * 2) / 3f
    val startPoint = (step - bitmapFirst.width) / 2f + rechargeRect.left + padding

    var sourcebitmap = bitmapFirst
    if (IntegralTaskManager.isShowIndexEqual(1)) {
        sourcebitmap = bitmap
    }
    canvas.drawBitmap(sourcebitmap, startPoint, baseline, null)

    sourcebitmap = bitmapFirst
    if (IntegralTaskManager.isShowIndexEqual(2)) {
        sourcebitmap = bitmap
    }
    canvas.drawBitmap(sourcebitmap, startPoint + step, baseline, null)

    sourcebitmap = bitmapFirst
    if (IntegralTaskManager.isShowIndexEqual(4)) {
        sourcebitmap = bitmap
    }
    canvas.drawBitmap(sourcebitmap, startPoint + step * 2, baseline, null)

    // Only bitmapFirst's size drives the layout, whichever bitmap was drawn.
    baseline += bitmapFirst.height + 6.toPx()

    val unSelTextPaint = createTextPaint(
        textPaint,
        12.toPx(),
        false,
        color = (if (isDeep) "#CC2232" else "#FF3549").toColorInt()
    )
    val selTextPaint = createTextPaint(
        textPaint,
        12.toPx(),
        false,
        color = (if (isDeep) "#961B27" else "#80FF3549").toColorInt()
    )
    baseline = baseline - (metrics.bottom + metrics.top)
    // All three labels are centred using the measured width of the unclaimed text, whichever text
    // is actually drawn.
    unSelTextPaint.getTextBounds("领现金", 0, 3, bound)


    //selected
    canvas.drawText(
        if (IntegralTaskManager.isShowIndexEqual(1)) "已领取" else "领现金",
        rechargeRect.left + padding + (step - bound.width()) / 2,
        baseline,
        if (IntegralTaskManager.isShowIndexEqual(1)) selTextPaint else unSelTextPaint
    )
    canvas.drawText(
        if (IntegralTaskManager.isShowIndexEqual(2)) "已领取" else "领现金",
        rechargeRect.left + padding + (step - bound.width()) / 2 + step,
        baseline,
        if (IntegralTaskManager.isShowIndexEqual(2)) selTextPaint else unSelTextPaint
    )
    canvas.drawText(
        if (IntegralTaskManager.isShowIndexEqual(4)) "已领取" else "领现金",
        rechargeRect.left + padding + (step - bound.width()) / 2 + step * 2,
        baseline,
        if (IntegralTaskManager.isShowIndexEqual(4)) selTextPaint else unSelTextPaint
    )
}

/**
 * Draws the comment background at rechargeRect's top-left, sized to rectArea, and a label
 * vertically centred in rechargeRect, 20dp from its left edge. The label asks for a rating when
 * status is UN_COMMENTED and invites a comment otherwise.
 */
fun drawCommentEntry(canvas: Canvas, rechargeRect: RectF, chapter: Chapter, textPaint: Paint, status: CommentedStatus) {

    val resId =
        if (SettingManager.getInstance().isDeepTheme) R.mipmap.chapter_end_comment_dark else R.mipmap.chapter_end_comment_light

    val bitmap =
        BitmapFactory.decodeResource(AppSession.getInstance().context.resources, resId)

    val matrix = Matrix()
    // The target size comes from rectArea, not from rechargeRect.
    matrix.postScale(
        rectArea.width() / (bitmap.width - 0), //not alowed keep ratio scal
        rectArea.height() / (bitmap.height - 0)
    )
    val bitmapResized = Bitmap.createBitmap(
        bitmap,
        0,
        0,
        bitmap.width,
        bitmap.height,
        matrix,
        false
    )
    canvas.drawBitmap(bitmapResized, rechargeRect.left, rechargeRect.top, null)

    val paint = createTextPaint(textPaint, DisplayUtils.dpToPx(14f), false)
    val metrics = paint.fontMetrics
    // Subtracting half of bottom + top places the midpoint of the glyph extents on centerY, which
    // centres the text vertically.
    val baseline = rechargeRect.centerY() - (metrics.bottom + metrics.top) / 2
    canvas.drawText(
        if (status == CommentedStatus.UN_COMMENTED) "给本书打分" else "评论本书",
        rechargeRect.left + 20.toPx(),
        baseline,
        paint
    )
}

/**
 * Draws nothing when info is null. Otherwise it draws the button bitmap at natural size at the
 * rect's top-left, the urge label centred 45dp below the top, and the count with its suffix 20dp
 * lower.
 */
fun drawUrgeEntry(canvas: Canvas, rechargeRect: RectF, info: UrgeMoreInfo?)  {
    if (info == null) return
    //背景
    val bitmap =
        BitmapFactory.decodeResource(
            BaseAppManager.getInstance().application.resources,
            R.mipmap.ic_urgebutton
        )
    val matrix = Matrix()
    matrix.setTranslate(rechargeRect.left, rechargeRect.top)
    canvas.drawBitmap(bitmap, matrix, null)

    //文本:已催\催更
    val strValue = if (info.hasUrge) "已催" else "催更"
    val paint = Paint().apply {
        color =
            BaseAppManager.getInstance().application.getColorLegacy(if (SettingManager.getInstance().isDeepTheme) R.color.white70 else R.color.white
            )
        textAlign = Paint.Align.CENTER
        textSize = 24.toPx().toFloat()
        isAntiAlias = true
        isSubpixelText = true
    }
    canvas.drawText(
        strValue,
        rechargeRect.left + rechargeRect.width() / 2,
        rechargeRect.top + 45.toPx(), paint
    )

    //次数
    val str = "${info.urgeCount}次"
    val paint2 = Paint().apply {
        color =
            BaseAppManager.getInstance().application.getColorLegacy(if (SettingManager.getInstance().isDeepTheme) R.color.white70 else R.color.white
            )
        textAlign = Paint.Align.CENTER
        textSize = 12.toPx().toFloat()
        isAntiAlias = true
        isSubpixelText = true
    }
    canvas.drawText(
        str,
        rechargeRect.left + (rechargeRect.width() + 3.toPx()) / 2,
        rechargeRect.top + 45.toPx() + 20.toPx(), paint2
    )
}

/**
 * Draws the welfare banner at the rect's top-left, stretching its width and height independently
 * to IntegralTaskManager.wideBannerRect.
 */
fun drawWelfareEntry(canvas: Canvas, rechargeRect: RectF, extPaint: Paint) {

    val resId = if (SettingManager.getInstance().isDeepTheme) R.mipmap.ic_chapter_end_welfare_dark else R.mipmap.ic_chapter_end_welfare_light

    val bitmap = BitmapFactory.decodeResource(AppSession.getInstance().context.resources, resId)

    val matrix = Matrix()
    matrix.postScale(
        IntegralTaskManager.wideBannerRect.width() / (bitmap.width - 0), //not allowed keep ratio scal
        IntegralTaskManager.wideBannerRect.height() / (bitmap.height - 0)
    )

    val bitmapResized = Bitmap.createBitmap(
        bitmap,
        0,
        0,
        bitmap.width,
        bitmap.height,
        matrix,
        false
    )
    canvas.drawBitmap(bitmapResized, rechargeRect.left, rechargeRect.top, null)
}

/**
 * Copies the style from textPaint and applies the given size. A color of 0 means inherit
 * textPaint's colour, so fully transparent black cannot be requested; isThick, true by default,
 * swaps in a bold variant of textPaint's typeface.
 */
fun createTextPaint(
    textPaint: Paint, textSize: Int, isThick: Boolean = true, color: Int = 0
): Paint {
    val paint = Paint()
    paint.color = if (color == 0) textPaint.color else color
    paint.textSize = textSize.toFloat()
    paint.style = textPaint.style
    if (isThick) {
        paint.typeface = Typeface.create(textPaint.typeface, Typeface.BOLD)
    }
    paint.isAntiAlias = true

    return paint
}
